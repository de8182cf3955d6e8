/*
 * Share result reported from a web page: a description, a share type matching one of the two
 * constants, and a status.
 */
package com.qualerel.android.module.webapp.entity.navbar.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class ShareInfoFromH5CBData extends BaseCBObject {
    public static final String SHARE_TYPE_PENGYOUQUAN = "pengyouquan";
    public static final String SHARE_TYPE_HAOYOU = "haoyou";

    public String desc;

    // pengyouquan / haoyou
    public String shareType;

    // 成功，success；其他,cancel
    public String status;
}
