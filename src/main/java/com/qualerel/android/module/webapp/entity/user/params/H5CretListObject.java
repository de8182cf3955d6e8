/*
 * Serializable certificate entry whose identity is only its certNo and certType: equals and
 * hashCode both ignore the name, view, id, linkerId and active time. Lists of these entries
 * compare element by element through equals, which H5LinkerObject.compare relies on.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class H5CretListObject implements Serializable {

    /**
     * certName : 身份证
     * certType : 1-成人票|2-儿童票|3-婴儿票
     * certNo : 11111111
     * certNoView : 1111****1
     * certActiveTime : 2012-1-1
     * id : 1
     * linkerId : 4333333
     */

    public String certName;
    public String certType;
    public String certNo;
    public String certNoView;
    public String certActiveTime;
    public String id;
    public String linkerId;

    /**
     * Null fields add 0, so with both fields null the result is 31*(31*1+0)+0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((certNo == null) ? 0 : certNo.hashCode());
        result = prime * result + ((certType == null) ? 0 : certType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        H5CretListObject other = (H5CretListObject) obj;
        // Null-safe: two null certNos match, while a null and a non-null do not.
        if (certNo == null) {
            if (other.certNo != null)
                return false;
        } else if (!certNo.equals(other.certNo))
            return false;
        if (certType == null) {
            if (other.certType != null)
                return false;
        } else if (!certType.equals(other.certType))
            return false;
        return true;
    }
}
