/*
 * Callback data with a result (status, desc, msg) and a response carrying a uuid. Both fields are
 * created with the object, so they start non-null, and the non-static inner classes need an
 * enclosing instance to construct.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class SubscribeAuthCBData extends BaseCBObject {
    public AuthResult result = new AuthResult();
    public AuthResp response = new AuthResp();

    public class AuthResult {
        public String status; // 0开启 1不开启 -1未操作
        public String desc;
        public String msg;
    }

    public class AuthResp {
        public String uuid;
    }
}
