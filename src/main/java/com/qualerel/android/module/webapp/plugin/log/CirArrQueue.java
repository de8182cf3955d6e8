/*
 * Fixed-size ring buffer of WebappLog entries. offer writes at tail and poll reads at head, and
 * both wrap to zero at capacity. count tells full from empty, because head equals tail in both
 * cases.
 */
package com.qualerel.android.module.webapp.plugin.log;

/**
 * 循环队列
 */
public class CirArrQueue {
    private WebappLog[] buffer;
    private int head;
    private int tail;
    private int count;
    private int capacity;

    public CirArrQueue() {
        this(3);
    }

    public CirArrQueue(int size) {
        // Sizes of zero or below fall back to a capacity of 3.
        setCapacity(size <= 0 ? 3 : size);
    }

    private void setCapacity(int size) {
        capacity = size;
        buffer = new WebappLog[size];
        head = 0;
        tail = 0;
        count = 0;
    }

    /**
     * 当前对列是否已满
     *
     * @return true 对列已满  false 队列未满
     */
    public boolean isFull() {
        return count == capacity;
    }

    /**
     * 加入队列
     *
     * @return true 加入成功  false 队列已满
     */
    public boolean offer(WebappLog log) {
        if (count == capacity)
            return false;
        else {
            // With capacity 3, three offers move tail to 1, 2, then 3, which is reset to 0; count
            // reaches 3, so the next offer returns false.
            buffer[tail++] = log;
            count++;
            if (tail == capacity)
                tail = 0;
            return true;
        }
    }

    /**
     * 将队列中最老的log取出
     *
     * @return 队列为空时返回null
     */
    public WebappLog poll() {
        if (count == 0)
            return null;
        else {
            count--;
            WebappLog t = buffer[head++];
            if (head == capacity)
                head = 0;
            return t;
        }
    }
}
