/*
 * One contact: a name, a main mobile and further numbers held as a set.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import java.util.Set;

public class ContactObject {
    public String contactName;// 姓名
    public String mobile;//手机号
    public Set<String> phones;// 其他手机号
}
