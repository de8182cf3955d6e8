/*
 * BaseCBObject subclass carrying just a ContactObject list, with no status field.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.ArrayList;

public class GetContactCBData extends BaseCBObject {
    public ArrayList<ContactObject> contactList; // 联系人信息列表
}
