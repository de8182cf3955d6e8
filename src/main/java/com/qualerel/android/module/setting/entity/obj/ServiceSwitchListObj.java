/*
 * Describes one customer-service option, with its icon type, labels, and recommend and red-point
 * flags. Two entries count as equal when their tips match.
 */
package com.qualerel.android.module.setting.entity.obj;

import android.text.TextUtils;

import java.io.Serializable;

public class ServiceSwitchListObj implements Serializable {

    public String type; //icon类型：normal-普通，参考空 tagNormal-标签，参考安全认证 redPoint-小红点，参考我的 cardOnly-卡片，参考不显示icon
    public String tips;//客服操作类型：网络电话、在线客服...
    public String desc;//描述：淘宝700万商家、免费4x1通话...
    public String isRec;//是否推荐：1-是，0-否
    public String isShowRedPoint;//是否显示小红点：1-是，0-否
    public String content;//标签上的文字

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ServiceSwitchListObj serviceInfoObj = (ServiceSwitchListObj) obj;
        // Two different objects whose tips are both null are not equal, even though hashCode gives
        // both 0. Only non-null tips that match, such as "a" and "a", make two entries equal.
        return tips != null && serviceInfoObj.tips != null && TextUtils.equals(tips, serviceInfoObj.tips);
    }

    @Override
    public int hashCode() {
        return tips == null ? 0 : tips.hashCode();
    }
}
