package com.qualerel.cache.op.process;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Description：对象-转换
 */
public class JsonCache extends BaseCache {
    /**
     * HTML escaping is off, so characters such as < and = are stored as they are.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 从指定路径中获取json，并转化为对象
     *
     * @param path 路径
     * @param type 对象类型
     * @param <T>  对象
     * @return 对象
     */
    @Override
    public <T> T readObject(String path, Type type) {
        String json = readString(path);
        if (json == null) {
            return null;
        }
        try {
            // A missing file and malformed JSON both give null, so callers cannot tell them apart.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 将指定对象转化为json，并存储在指定路径中
     *
     * @param path   路径
     * @param object 对象
     * @return 是否存储成功
     */
    @Override
    public boolean writeObject(String path, Object object, Type type) {
        String json;
        try {
            json = gson.toJson(object, type);
        } catch (JsonSyntaxException e) {
            return false;
        }
        return writeString(path, json);
    }
}
