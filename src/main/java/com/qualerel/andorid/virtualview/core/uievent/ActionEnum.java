/*
 * Two hide actions, each holding its string form in a public, non-final field.
 */
package com.qualerel.andorid.virtualview.core.uievent;

public enum ActionEnum {
    HIDE("hide"), // 隐藏视图
    HIDE_FOREVER("hideForever"); // 永久隐藏之后不再显示

    public String name;
    ActionEnum(String name){
        this.name = name;
    }
}
