/*
 * Serializable holder of one public tagname string, open for subclassing.
 */
package com.qualerel.simplebridge.base;

import java.io.Serializable;

/**
 * 客户端发送给H5的基础结构对象
 */
public class BaseParamsObject implements Serializable {
    public String tagname;
}
