package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * Comment page parameters from H5; every value, including the loginCheck flag, is a string and may
 * be null.
 */
public class H5CallCommentParamsObject extends BaseParamsObject {
    public String orderId;//订单主单号
    public String loginCheck;//是否校验登录态
    public String projectTag;//关联产品/项目标识
    public String resourceId;//用于对于产品获取评论列表
    public String productType;//产品细分类型
    public String resourceName;//名称
    public String resourceImg;//图片
    public String resourcePrice;//价格
    public String resourceList;//标签集合
    public String dpAlert;//点评提示
    public String orderFrom;//订单来源
    public String orderSerialId;//子单号
    public String trackProjectId;//页面打点使用
    public String dbId;//dbid，跟随主单
    public String hiddenLineComment;//线路评论是否隐藏
    public String orderDPPrice;//价格
    public String commentComeFrom;//评论入口来源
}
