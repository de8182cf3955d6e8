/*
 * Result object built on BaseCBObject that pairs a status string with a list of ContactObject
 * entries.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.ArrayList;

public class GetAllContactsCBData extends BaseCBObject {
    public String status; // 授权状态
    public ArrayList<ContactObject> contactList; // 联系人信息列表
}
