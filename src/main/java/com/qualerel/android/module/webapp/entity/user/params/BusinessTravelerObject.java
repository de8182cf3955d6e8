/*
 * Serializable traveler record in which every field, age and birthday included, is a string, so
 * callers must parse numbers and dates themselves.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessTravelerObject implements Serializable {

    public String type;
    public String linkerId;
    public String mobile;
    public String chineseName;
    public String certType;
    public String certNo;
    public String certNoHidden;
    public String certActiveTime;
    public String birthday;
    public String sex;
    public String age;
    public String familyName;
    public String firstName;
    public String nationality;
}
