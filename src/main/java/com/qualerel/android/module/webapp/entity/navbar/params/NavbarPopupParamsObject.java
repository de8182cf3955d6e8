/*
 * Parameters for the navbar popup: where it appears and the items it lists.
 */
package com.qualerel.android.module.webapp.entity.navbar.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.List;

/**
 * 右侧弹层参数对象
 */
public class NavbarPopupParamsObject extends BaseParamsObject {

    public String popupLocation;
    public List<PopuplistBean> popupList;

}
