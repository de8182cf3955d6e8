/*
 * Groups server-supplied text and link entries, each a CopyWritingObject holding a tip and a URL,
 * under one field per use. Every field starts as an empty object, so unless something replaces it
 * with null, reading its tips or url gives null instead of throwing.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class CopyWritingList implements Serializable {

    public CopyWritingObject globalDefaultShareUrlV760 = new CopyWritingObject();
    public CopyWritingObject memberPrivilegeV760 = new CopyWritingObject();
    public CopyWritingObject noVerificationCodeTipsV760 = new CopyWritingObject();
    public CopyWritingObject payErrorHelp = new CopyWritingObject();
    public CopyWritingObject favouriteHyOpen = new CopyWritingObject();
    public CopyWritingObject trustHost = new CopyWritingObject();
    public CopyWritingObject webHttps = new CopyWritingObject();
    public CopyWritingObject travelConsultantPlatform = new CopyWritingObject();
    public CopyWritingObject dialogOrder = new CopyWritingObject();
    public CopyWritingObject aboutTc = new CopyWritingObject();
    public CopyWritingObject privacyStatement = new CopyWritingObject();
    public CopyWritingObject dataLevel = new CopyWritingObject();
    public CopyWritingObject eLongLoginUrl = new CopyWritingObject();
    public CopyWritingObject loginSlideVerifyUrl = new CopyWritingObject();
    public CopyWritingObject helpFeedback = new CopyWritingObject();
    public CopyWritingObject privacyPolicyUrl = new CopyWritingObject();
    public CopyWritingObject trustInternalHost = new CopyWritingObject();
    public CopyWritingObject slideVerifyUrl = new CopyWritingObject();

    /**
     * url
     */
    public String getUrl(CopyWritingObject copyWritingObject) {
        // Returns null both for a null entry and for an entry whose url was never set, so a caller
        // cannot tell these two cases apart.
        return copyWritingObject == null ? null : copyWritingObject.url;
    }

    /**
     * tips文案
     */
    public String getTips(CopyWritingObject copyWritingObject) {
        // Uses the same null handling as getUrl, applied to tips.
        return copyWritingObject == null ? null : copyWritingObject.tips;
    }


}
