/*
 * Runs cache operations against one file whose path is rebuilt by getFilePath on every call from
 * the state set by chained setters: timeout, storage location, optional preset_forever subfolder,
 * group and file name. The constructor stacks the operation objects once: a JSON or object-stream
 * BaseCache at the core, optionally wrapped by memory reader, writer and deleter, with writes
 * optionally routed through a WriteQueue. The readX2 methods wrap the chosen reader in a fresh
 * TimeoutReader, while the async helpers and stream methods bypass the memory layer and queue.
 */
package com.qualerel.cache;

import android.content.Context;

import com.qualerel.cache.op.IDeleter;
import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.IWriter;
import com.qualerel.cache.op.async.AsyncReader;
import com.qualerel.cache.op.async.AsyncWriter;
import com.qualerel.cache.op.memory.MemoryDeleter;
import com.qualerel.cache.op.memory.MemoryReader;
import com.qualerel.cache.op.memory.MemoryWriter;
import com.qualerel.cache.op.process.BaseCache;
import com.qualerel.cache.op.process.JsonCache;
import com.qualerel.cache.op.process.ObjectCache;
import com.qualerel.cache.op.process.TimeoutReader;
import com.qualerel.cache.op.process.WriteQueue;
import com.qualerel.cache.path.IPathGetter;
import com.qualerel.cache.path.InnerPathGetter;
import com.qualerel.cache.path.SdCardPathGetter;
import com.qualerel.cache.strategy.IDeleteStrategy;
import com.qualerel.cache.wrapper.CacheNameFactory;
import com.qualerel.cache.wrapper.CachePathFactory;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 缓存操作类，提供文件读写功能，可以进行写缓存，读缓存，删除缓存等操作；
 * 可以直接保存Object，对象可以是String, Byte, Stream, 自定义对象
 * CacheHandler请尽量不要保存在变量里去复用
 *
 */
public class CacheHandler {

    final private Context context;
    private String fileName;
    private String groupName;
    /**
     * Starts at -1; setForever stores -2 and setTimeout any value. The current value goes into the
     * built file name and into each TimeoutReader.
     */
    private long timeout = -1;
    /**
     * Codes read by pathFactory: 1 internal, 2 SD card, anything else (default 3) picks the SD
     * card when mounted, otherwise internal storage.
     */
    private int storageType = 3;
    // 写入时的默认目录
    private String subDirectory;
    private final BaseCache baseCache;
    private IDeleter deleter;
    private IReader reader;
    private IWriter writer;

    private final static CacheNameFactory nameFactory = new CacheNameFactory();
    /**
     * Returns null only for type 2 when external storage is not mounted, which makes getFilePath
     * return null.
     */
    private final static CachePathFactory pathFactory = new CachePathFactory() {
        @Override
        public IPathGetter getPathGetter(int type) {
            IPathGetter pathGetter;
            switch (type) {
                // 内部存储
                case 1: {
                    pathGetter = new InnerPathGetter();
                    break;
                }
                // SDCard存储
                case 2: {
                    if (isExternalStorageMounted()) {
                        pathGetter = new SdCardPathGetter();
                    } else {
                        return null;
                    }
                    break;
                }
                default:
                    if (isExternalStorageMounted()) {
                        pathGetter = new SdCardPathGetter();
                    } else {
                        pathGetter = new InnerPathGetter();
                    }
                    break;
            }
            return pathGetter;
        }
    };

    CacheHandler(Context context, boolean needQueue, boolean needMemoryCache,
                 Format format) {
        this.context = context.getApplicationContext();

        BaseCache baseCache;
        // OBJ_JSON falls through to JsonCache along with default; only OBJ_STREAM selects
        // ObjectCache.
        switch (format) {
            case OBJ_JSON:
            default:
                baseCache = new JsonCache();
                break;
            case OBJ_STREAM:
                baseCache = new ObjectCache();
                break;
        }

        IReader reader;
        IWriter writer;
        IDeleter deleter;

        // All three memory wrappers share the same baseCache.
        if (needMemoryCache) {
            reader = new MemoryReader(baseCache);
            writer = new MemoryWriter(baseCache);
            deleter = new MemoryDeleter(baseCache);
        } else {
            reader = baseCache;
            writer = baseCache;
            deleter = baseCache;
        }

        // The queue wraps whichever writer was chosen above, memory or plain, so it is the
        // outermost writer.
        if (needQueue) {
            writer = new WriteQueue(writer);
        }

        this.baseCache = baseCache;
        this.reader = reader;
        this.writer = writer;
        this.deleter = deleter;
    }

    /**
     * 禁用超时，永久缓存
     */
    public CacheHandler setForever() {
        setTimeout(-2);
        return this;
    }

    /**
     * 设置缓存失效期,有默认失效期时, 不需要单独设置
     *
     * @param timeoutInMilliseconds 毫秒
     */
    public CacheHandler setTimeout(long timeoutInMilliseconds) {
        this.timeout = timeoutInMilliseconds;
        return this;
    }

    /**
     * 设置永久缓存---保存时，缓存不会被删除
     */
    public CacheHandler setPresetForever() {
        this.subDirectory = "preset_forever";
        return this;
    }

    /**
     * 把缓存存在内部(安装目录)
     */
    public CacheHandler useInnerStorage() {
        this.storageType = 1;
        return this;
    }

    /**
     * 把缓存存在SDCard上
     */
    public CacheHandler useSdCardStorage() {
        this.storageType = 2;
        return this;
    }

    /**
     * 根据SDCard是否可用，自动选择存储的位置
     */
    public CacheHandler useAutoStorage() {
        this.storageType = 3;
        return this;
    }

    /**
     * 设置缓存所属组以及具体的文件名
     * 在同一个应用的存储空间内，有两个概念：groupName(组名)，fileName(文件名)；
     * (groupName/fileName)可以唯一的确定一个数据文件，
     * 可以通过 SharedPreferences 来参考这个两个名字的概念。
     * 例如SharedPreferences.getDefaultSharedPreferences(context)，
     * getName()----获得名字，等同于这里的groupName，而key等同于这里的fileName
     */
    public CacheHandler setPaths(String groupName, String fileName) {
        this.groupName = groupName;
        this.fileName = fileName;
        return this;
    }

    public CacheHandler setGroupName(String groupName) {
        return setPaths(groupName, fileName);
    }

    public CacheHandler setFileName(String fileName) {
        return setPaths(groupName, fileName);
    }

    private File getDirectory(IPathGetter pathGetter) {
        if (pathGetter == null) {
            return null;
        }
        // new File(root, "") resolves to the root itself, so with no subdirectory the directory is
        // the storage root.
        return new File(pathGetter.rootFile(context), subDirectory == null ? "" : subDirectory);
    }

    public String getFilePath() {
        File rootDir = getDirectory(pathFactory.getPathGetter(storageType));
        // SDCard不可用，直接不生成路径
        if (rootDir == null) {
            return null;
        }

        // 如果同路径存在文件而非文件夹，删除此文件
        if (rootDir.exists() && rootDir.isFile()) {
            // A plain file at the directory path would block creating files beneath it; the result
            // of delete is not checked.
            rootDir.delete();
        }

        // Example: SD card root, subDirectory preset_forever and group user give
        // root/preset_forever/user/ followed by the name the factory builds from fileName and
        // timeout.
        return buildPath(rootDir, groupName, nameFactory.buildCacheName(fileName, timeout));
    }

    /**
     * 创建一个异步写对象，自定义一些异步写动作
     */
    public AsyncWriter newAsyncWriter() {
        // The path is fixed when the async object is made; later setter calls on this handler do
        // not change it.
        return new AsyncWriter(baseCache, getFilePath());
    }

    /**
     * 创建一个异步读对象，自定义一些异步读动作
     */
    public AsyncReader newAsyncReader() {
        return new AsyncReader(new TimeoutReader(baseCache, timeout),
                getFilePath());
    }

    IDeleter getDeleter() {
        return deleter;
    }

    IReader getTimeoutReader() {
        // Built per call, so it sees the timeout currently set.
        return new TimeoutReader(reader, timeout);
    }

    IWriter getWriter() {
        return writer;
    }

    public boolean deleteCache() {
        return deleteCache(null);
    }

    /**
     * 删除缓存
     */
    public boolean deleteCache(IDeleteStrategy deleteStrategy) {

        // A null strategy is replaced by STRATEGY_DELETE_DEFAULT, so the deleter never receives
        // null.
        return getDeleter().delete(getFilePath(),
                deleteStrategy == null ? IDeleteStrategy.STRATEGY_DELETE_DEFAULT : deleteStrategy);

    }
    ///////存对象

    /**
     * 存储byte[]数据，
     */
    public boolean saveBytes(byte[] bytes) {
        // Null input returns false without computing a path or touching storage, as in the other
        // save methods.
        return bytes != null ? getWriter().writeBytes(getFilePath(), bytes) : false;
    }

    /**
     * 存储String格式的数据
     */
    public boolean saveString(String text) {
        return text != null ? getWriter().writeString(getFilePath(), text) : false;
    }

    /**
     * 存储对象，会存储Object.getClass()获取的类型数据
     */
    public boolean saveObject(Object obj) {
        return obj != null ? saveObject(obj, obj.getClass()) : false;
    }

    /**
     * 存储对象，会存储由type指定的类型数据，
     */
    public boolean saveObject(Object obj, Type type) {
        return obj != null ? getWriter().writeObject(getFilePath(), obj, type) : false;
    }


    public <T> T readObject2(Type type) {
        // The path is null when SD card storage is chosen and not mounted; the reader receives it
        // as is.
        return getTimeoutReader().readObject(getFilePath(), type);
    }


    public String readString2() {
        return getTimeoutReader().readString(getFilePath());
    }

    public byte[] readBytes2() {
        return getTimeoutReader().readBytes(getFilePath());
    }

    public File getFile() {
        // Like the stream methods, this skips the memory layer and write queue and works on the
        // path directly.
        return BaseCache.toFile(getFilePath());
    }

    public OutputStream openOutputStream() {
        return openOutputStream(false);
    }

    public OutputStream openOutputStream(boolean append) {
        return BaseCache.openOutputStream(getFilePath(), append);
    }

    public InputStream openInputStream() {
        return BaseCache.openInputStream(getFilePath());
    }

    // ===================================================================
    // ====================== Utils ==============================
    // ===================================================================

    public static String buildPath(File rootDir, String group, String fileName) {
        // A null group becomes an empty child, so the file sits directly in rootDir: rootDir /a,
        // group null, name b gives /a/b.
        return new File(new File(rootDir, group == null ? "" : group), fileName)
                .getAbsolutePath();
    }

    public static enum Format {
        OBJ_STREAM, OBJ_JSON
    }

}
