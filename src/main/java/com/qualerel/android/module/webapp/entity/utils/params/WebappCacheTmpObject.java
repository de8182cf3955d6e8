/*
 * Serializable wrapper around a string-to-string map, so the whole map can be written and read
 * back as one object.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import java.io.Serializable;
import java.util.HashMap;

/**
 * H5缓存落盘的对象，每个flag一个文件
 */
public class WebappCacheTmpObject implements Serializable {
    public HashMap<String, String> map;
}
