/*
 * Pairs a tag category code with a display name and an optional untyped payload; the constants are
 * the category codes stored in type.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 筛选项
 *
 */
public class FilterTagType implements Serializable {
    public static final int FILTER_TAG_TYPE_FILTER = 0;
    public static final  int FILTER_TAG_TYPE_AREA = 1;
    public static final int FILTER_TAG_TYPE_BUSNIESS_LEISURE = 2;
    public static final int FILTER_TAG_TYPE_NEAR = 111;


    private int type;
    private String tagName;
    /**
     * The payload is typed as Object, so callers must cast it; serializing this tag also requires
     * the payload to be Serializable, or Java serialization throws NotSerializableException.
     */
    private Object obj;

    /**
     * Leaves type at 0, which equals FILTER_TAG_TYPE_FILTER, and leaves name and payload null.
     */
    public FilterTagType() {
    }

    /**
     * Leaves the payload null.
     */
    public FilterTagType(int type, String tagName){
        this.type = type;
        this.tagName = tagName;
    }

    public FilterTagType(int type, String tagName, Object obj) {
        this.type = type;
        this.tagName = tagName;
        this.obj = obj;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
