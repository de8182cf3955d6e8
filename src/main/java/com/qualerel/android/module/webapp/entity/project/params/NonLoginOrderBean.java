/*
 * One stored order for guest users, identified by projectTag together with orderMainId. isErrOrder
 * rejects records that lack either key, orderEquals matches two records on both keys, and update
 * merges the non-empty fields of a newer copy into this one.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 免登录客户端存储合并后的List<NonLoginOrderBean>，order，网络接口返回参数
 */
public class NonLoginOrderBean implements Serializable{
    public String projectTag;//业务标识
    public String linkMobile;//联系手机号
    public String orderMainId;//订单Id
    //以下为json返回后新添加
    public String totalPrice;//订单总价
    public String mainTitle;//主标题
    public String orderStateCode;
    public String orderStateDesc;
    public String createDate;//创建时间
    public String travelDate;//出行时间
    public String jumpUrl;//跳转链接

    /**判断数据是否有效*/
    public boolean isErrOrder(){
        // Returns true when either key is null or empty. For example, projectTag "x" with an empty
        // orderMainId is an error.
        return (TextUtils.isEmpty(projectTag) || TextUtils.isEmpty(orderMainId));
    }

    /**判断两个对象是否同等，我们认为根据projectTag,orderMainId可以定位此记录*/
    public boolean orderEquals(NonLoginOrderBean inOrder){
        // A record with an empty key never matches anything, not even itself, so records without
        // keys are never merged as duplicates.
        if(inOrder == null) return false;
        if(TextUtils.isEmpty(projectTag) || TextUtils.isEmpty(inOrder.projectTag)) return false;
        if(TextUtils.isEmpty(orderMainId) || TextUtils.isEmpty(inOrder.orderMainId)) return false;
        if(!projectTag.equals(inOrder.projectTag) ) return false;
        if(!orderMainId.equals(inOrder.orderMainId) ) return false;
        return true;
    }

    /**根据网络接口更新可用的数据*/
    public void update(NonLoginOrderBean inOrder){
        // Only non-empty incoming values overwrite stored ones, so a partial response cannot blank
        // existing fields. inOrder must not be null.
        if(!TextUtils.isEmpty(inOrder.projectTag)) projectTag = inOrder.projectTag;
        if(!TextUtils.isEmpty(inOrder.linkMobile)) linkMobile = inOrder.linkMobile;
        if(!TextUtils.isEmpty(inOrder.orderMainId)) orderMainId = inOrder.orderMainId;
        if(!TextUtils.isEmpty(inOrder.totalPrice)) totalPrice = inOrder.totalPrice;
        if(!TextUtils.isEmpty(inOrder.mainTitle)) mainTitle = inOrder.mainTitle;
        if(!TextUtils.isEmpty(inOrder.orderStateCode)) orderStateCode = inOrder.orderStateCode;
        if(!TextUtils.isEmpty(inOrder.orderStateDesc)) orderStateDesc = inOrder.orderStateDesc;
        if(!TextUtils.isEmpty(inOrder.createDate)) createDate = inOrder.createDate;
        if(!TextUtils.isEmpty(inOrder.travelDate)) travelDate = inOrder.travelDate;
        if(!TextUtils.isEmpty(inOrder.jumpUrl)) jumpUrl = inOrder.jumpUrl;


    }
}
