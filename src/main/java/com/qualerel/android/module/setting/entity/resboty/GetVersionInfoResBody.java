/*
 * Describes the answer to a version check: whether an upgrade is needed, the latest version and
 * download URL, dialog text and styling, and flags for content encryption and skipping SHA-1
 * checks. upgradeType arrives as a string while the UPGRADE_TYPE constants are ints, so callers
 * must parse it before comparing.
 */
package com.qualerel.android.module.setting.entity.resboty;

import java.io.Serializable;

/**
 * 检查版本更新接口
 */
public class GetVersionInfoResBody implements Serializable {

    /**
     * 不需要更新
     */
    public static final int UPGRADE_TYPE_NONE = 0;
    /**
     * 需要强制更新
     */
    public static final int UPGRADE_TYPE_FORCE = 1;
    /**
     * 需要更新，但不是强制更新
     */
    public static final int UPGRADE_TYPE_NOT_FORCE = 2;
    /**
     * 需要非激活状态的升级框
     */
    public static final int UPGRADE_TYPE_UNACTIVE_DIALOG = 4;

    /**
     * Fixed so that existing serialized forms remain readable after compatible changes.
     */
    private static final long serialVersionUID = 6545846386009116131L;

    public String isNeedUpgrade; //是否已经最新版本

    public String latestVersionNum; //最新版本号

    public String localtionVersionNum; //前端传给后端的versionNumber

    public String downloadUrl; //包下载地址

    public String upgradeTips; //更新提示信息

    public String upgradeType; //更新类型，0:默认不显示升级框，1:显示强制升级框,2：显示非强制升级窗口。

    public String upgradeTitle; //更新框的标题

    public String upgradePicture; //更新框的背景大图

    public String upgradeBtnText; //跳转商店按钮的文字

    public String upgradeBtnTextColor; //跳转商店按钮的背景色:有效颜色、隐藏、默认

    public String contentEncryption; //content内容加密方式

    public String skipVerifySha1; // 是否跳过sha1 校验


}
