/*
 * Serializable pair of a remark and a service phone number.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessSignerRemarkObject implements Serializable {

    public String remark;
    public String servicePhone;

}
