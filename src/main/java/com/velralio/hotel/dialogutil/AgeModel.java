/*
 * Plain data holder for one child-age list entry: the age, its shown label and whether it is
 * selected.
 */
package com.velralio.hotel.dialogutil;

class AgeModel {
    /**
     * 儿童对应年龄
     **/
    int age;
    /**
     * 列表每项对应显示文字
     **/
    String label;
    /**
     * 是否被选中
     **/
    boolean selected;
}
