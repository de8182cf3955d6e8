/*
 * Serializable error code, message and flag beside a content list, all public fields keeping their
 * capitalized names.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class ContentResourceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public String ErrorCode;

    public String ErrorMessage;

    public boolean IsError;

    public List<ResourceContent> contentList;
}
