package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * h5打开点评云页面的参数
 */
public class OpenCommentCenterParams extends BaseParamsObject {

    /** 请求类型
     */
    public String reqFrom;

    /**
     * 跳转位置
     */
    public String homeId;

}
