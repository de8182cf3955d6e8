/*
 * Result for picking contacts: a status string plus H5LinkerObject entries, the same type the pick
 * request params carry as selContactList.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.android.module.webapp.entity.user.params.H5LinkerObject;
import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.ArrayList;

public class PickCommonContactsCBData extends BaseCBObject {
    public String status; // 授权状态
    public ArrayList<H5LinkerObject> contactList; // 常用联系人列表
}
