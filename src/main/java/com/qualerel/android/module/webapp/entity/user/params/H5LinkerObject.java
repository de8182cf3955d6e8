/*
 * Serializable, cloneable contact or traveler with a list of certificates. It has two notions of
 * sameness. equals matches on linkerId and isChild and, as a side effect, copies the other
 * object's usedIndex into this one. compare checks personal details and the certificate list
 * instead and changes no state.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.lib.core.encode.json.IgnoreField;

import java.io.Serializable;
import java.util.ArrayList;

public class H5LinkerObject implements Serializable, Cloneable {

    public String type;    //联系人类型  	 【N-乘机人|I-投保人|L-常用联系人 V-签证申请人】
    public String linkerId; //联系人编号
    public String phone;
    public String mobile;
    public String email;
    public String sex;    //性别    【0:未知|1:男|2:女|3女士(宾馆用)|4先生(宾馆用)】
    public String nationality;//国籍
    public String linkerName;//联系人名称
    public String birthday;//生日
    public String isChild;//是不是儿童 1-是儿童；0-非儿童
    public String isDefault;
    public String englishName;
    public String age;
    @IgnoreField
    public String isChildInFlight; //是否是儿童的判断；0-非儿童；1-儿童；
    public String defaultCertType;
    public String projectId;
    public String comPassangerName;
    public String takeAddress;
    public String goOffAddress;
    public String invoice;
    public String products;
    public String useDateLast;
    public String licenceTime;
    public String comPassangerCard;

    /**
     * Starts empty rather than null, though compare still handles a null list if one is assigned.
     */
    public ArrayList<H5CretListObject> cretList = new ArrayList<H5CretListObject>();
    public int usedIndex = 0;
    public boolean useable = true;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final H5LinkerObject other = (H5LinkerObject) obj;
        // When both ids are null this counts as a match, and isChild is not checked.
        if (this.linkerId == null) {
            if (other.linkerId != null) {
                return false;
            }
        } else if (!this.linkerId.equals(other.linkerId)) {
            return false;
        } else if (this.linkerId.equals(other.linkerId)) {
            if (this.isChild == null) {
                if (other.isChild != null) {
                    return false;
                }
            } else if (!this.isChild.equals(other.isChild)) {
                return false;
            }
        }

        // 匹配成功时同步对方的使用编号
        this.usedIndex = other.usedIndex;
        return true;
    }

    /**
     * Null-safe field-by-field match on birthday, certificate list, isChild, linkerName and sex.
     * linkerId and the contact fields are not checked, so records with different ids can still
     * compare equal.
     */
    public boolean compare(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        H5LinkerObject other = (H5LinkerObject) obj;

        if (this.birthday == null) {
            if (other.birthday != null) {
                return false;
            }
        } else if (!this.birthday.equals(other.birthday)) {
            return false;
        }

        if (this.cretList == null) {
            if (other.cretList != null) {
                return false;
            }
        } else if (!this.cretList.equals(other.cretList)) {
            return false;
        }

        if (this.isChild == null) {
            if (other.isChild != null) {
                return false;
            }
        } else if (!this.isChild.equals(other.isChild)) {
            return false;
        }

        if (this.linkerName == null) {
            if (other.linkerName != null) {
                return false;
            }
        } else if (!this.linkerName.equals(other.linkerName)) {
            return false;
        }

        if (this.sex == null) {
            if (other.sex != null) {
                return false;
            }
        } else if (!this.sex.equals(other.sex)) {
            return false;
        }
        return true;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same cretList instance and a
     * change to one list shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
