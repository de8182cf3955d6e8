/*
 * Carries one tag shown on a product: a colour index, a numeric id, a display name, a description
 * and an availability flag. Every property is private and reached only through a getter and setter
 * pair. @JSONField binds each pair to the capitalised JSON key of the same name, which is how
 * fastjson fills and writes the tag.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 标签对象
 */
public class ProductTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 标签的颜色索引
     */
    private int ColorIndex;
    /**
     * 标签编号
     */
    private int Id;
    /**
     * 标签显示的名称
     */
    private String Name;
    /**
     * 标签描述
     */
    private String Description;
    private boolean Available;

    // 以下方法JSON序列化使用

    @JSONField(name = "ColorIndex")
    public int getColorIndex() {
        return ColorIndex;
    }

    @JSONField(name = "ColorIndex")
    public void setColorIndex(int colorIndex) {
        ColorIndex = colorIndex;
    }

    @JSONField(name = "Id")
    public int getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(int id) {
        Id = id;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String name) {
        Name = name;
    }

    @JSONField(name = "Description")
    public String getDescription() {
        return Description;
    }

    @JSONField(name = "Description")
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * The annotation keeps the key Available, rather than the lowercase name fastjson would derive
     * from the is-prefixed getter.
     */
    @JSONField(name = "Available")
    public boolean isAvailable() {
        return Available;
    }

    @JSONField(name = "Available")
    public void setAvailable(boolean available) {
        Available = available;
    }
}
