/*
 * One project group of guest-user orders passed in from H5. Update copies the five descriptive
 * fields, and objEquals compares those same fields to detect duplicates. Neither touches
 * orderList.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import android.text.TextUtils;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.List;

/**
 * 免登录客户端存储合并后的List<NonLoginOrdersParamsObject>，projects，H5传入参数
 */
public class NonLoginOrdersParamsObject extends BaseParamsObject {
    public String projectTag;//业务标识
    public String dataImage;//头图
    public String imagePath;//接口图片地址
    public String projectShowName;//项目显示名称
    public String jumpUrl;//跳转链接
    public List<NonLoginOrderBean> orderList;//订单信息列表（可以根据projectTag,orderMainId存储相应订单）

    public NonLoginOrdersParamsObject(){}
    /**
     * Copies only the descriptive fields, so orderList on the new object starts as null.
     */
    public NonLoginOrdersParamsObject(NonLoginOrdersParamsObject inProject){
        Update(inProject);
    }
    public void Update(NonLoginOrdersParamsObject inProject){//更新除了orderList之外的字段
        projectTag = inProject.projectTag;//业务标识
        dataImage = inProject.dataImage;//头图
        imagePath = inProject.imagePath;//图片地址
        projectShowName = inProject.projectShowName;//项目显示名称
        jumpUrl = inProject.jumpUrl;//H5会传入
    }

    /**自定义equal函数，判断是否重复*/
    public boolean objEquals(Object o){
        if(o == null)return false;
        if(o instanceof NonLoginOrdersParamsObject){
            NonLoginOrdersParamsObject inProject = (NonLoginOrdersParamsObject)o;
            // A match needs all five fields to agree under strEquals; differences in orderList are
            // ignored.
            return (strEquals(inProject.projectTag,projectTag) &&
            strEquals(inProject.dataImage,dataImage) &&
            strEquals(inProject.imagePath,imagePath) &&
            strEquals(inProject.projectShowName,projectShowName) &&
            strEquals(inProject.jumpUrl,jumpUrl)
            );
        }
        return false;
    }
    private boolean strEquals(String str1,String str2){
        // Treats null and empty as the same value: null vs "" gives true, while "" vs "a" gives
        // false.
        if(TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) return true;
        if(!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)){
            return str1.equals(str2);
        }
        return false;
    }
}
