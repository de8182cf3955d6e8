/*
 * Tips dialog parameters: detail text, a display duration held as a string, and a list of
 * BtnInfoObject buttons.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class ShowTipsDialogParamsObject extends BaseParamsObject {
    /**
     * 需要toast的详细内容
     */
    public String desc;
    /**
     * 显示时长 3/5 默认3
     */
    public String duration;

    /**
     * 按钮列表
     */
    public ArrayList<BtnInfoObject> btnList;
}
