/*
 * Request body for fetching settings: location ids, member id, image size hints and the current
 * config version, plus ad client info built from the Context passed to the constructor.
 */
package com.qualerel.android.module.setting.entity.reqbody;

import android.content.Context;

import com.qualerel.android.global.entity.AdClientInfo;

public class SettingReqBody {
    public String cityId;

    public String memberId;//用户ID

    public String nationId;

    public String provinceId;

    public String imageSizeType;//首页图片尺寸

    public String screenSizeWidth;//首页图片屏幕宽，当动态图片类型返回为2的时候使用

    public String indexConfigVersion;//配置文件版本号，用于增量更新
    public AdClientInfo adClientInfo = null;//广告参数信息

    public SettingReqBody(Context context) {
        adClientInfo = AdClientInfo.build(context);
    }

}
