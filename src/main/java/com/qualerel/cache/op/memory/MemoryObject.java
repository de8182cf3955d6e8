/*
 * Pairs a cached value with the millisecond time it was stored, so readers can age it against a
 * timeout.
 */
package com.qualerel.cache.op.memory;

/**
 * Description：缓存对象
 */
public class MemoryObject {
    //缓存的时间戳
    private long timestamp;
    //缓存的内容
    private Object value;

    public MemoryObject(long timestamp, Object value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    /**
     * 获取缓存的对象。
     *
     * @return 缓存的对象
     */
    public Object getValue() {
        return value;
    }

    /**
     * 判断是否过期
     *
     * @param duration 这里的过期：timestamp + duration < System.currentTimeMillis();
     */
    public boolean isExpired(long duration) {
        // A duration of zero or less never expires. Otherwise, a value stored at 1000 and checked
        // at 6001 with duration 5000 has age 5001, which exceeds 5000, so it counts as expired.
        return duration > 0 && (System.currentTimeMillis() - timestamp) > duration;
    }
}
