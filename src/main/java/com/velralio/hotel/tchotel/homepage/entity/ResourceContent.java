/*
 * Serializable wrapper holding a single public text field named content.
 */
package com.velralio.hotel.tchotel.homepage.entity;

import java.io.Serializable;

/**
 * 内容资源（如首页早订提示文案）。
 */
public class ResourceContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content;
}
