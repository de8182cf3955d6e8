/*
 * Holds one tag's sort order, name, text, text colour and background colour as public snake_case
 * fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class TagInfoItem implements Serializable {

    public int sort;
    // 标签内容背景色
    public String tag_background_color;
    // 标签名称
    public String tag_name;
    // 标签内容
    public String tag_text;
    // 标签内容文字色
    public String tag_text_color;
}
