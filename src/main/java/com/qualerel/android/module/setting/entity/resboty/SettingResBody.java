/*
 * Holds the settings response, split into a dynamic part and a static part. The dynamic part holds
 * switches, customer status, the startup image, forced-update notices, red-point polling, sampling
 * config and timers. The static part holds the config version, share info, project matching,
 * service switches, push text, screen capture, trusted hosts and copywriting. None of these fields
 * has an initial value, so each stays null unless set, and most values are strings that callers
 * must null-check and parse.
 */
package com.qualerel.android.module.setting.entity.resboty;

import android.text.TextUtils;

import com.qualerel.android.module.setting.entity.obj.AssistantRedPointObject;
import com.qualerel.android.module.setting.entity.obj.Coie;
import com.qualerel.android.module.setting.entity.obj.CopyWritingList;
import com.qualerel.android.module.setting.entity.obj.OnlineServiceSwitchObj;
import com.qualerel.android.module.setting.entity.obj.ProjectEmcObject;
import com.qualerel.android.module.setting.entity.obj.ProjectMatchObject;
import com.qualerel.android.module.setting.entity.obj.PushInfoObject;
import com.qualerel.android.module.setting.entity.obj.ScreenCaptureObj;
import com.qualerel.android.module.setting.entity.obj.ShareInfoObject;
import com.qualerel.android.module.setting.entity.obj.SwitchObject;
import com.qualerel.android.module.setting.entity.obj.ThirdWebTrustHost;
import com.qualerel.android.module.setting.entity.obj.TrendConfig;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingResBody implements Serializable {

    public ConfigDynamic dynamicModel; //动态数据
    public ConfigStatic staticModel; //静态数据

    /**
     * Both nested classes implement Serializable, so a SettingResBody can be serialized together
     * with its dynamicModel and staticModel.
     */
    public static class ConfigDynamic implements Serializable {
        private static final String CUSTOMER_NEW = "0"; //新用户

        public SwitchObject switchList; //各个开关
        public String customer; //1 老用户，0 新用户
        public Coie startupImage; //启动图
        public ArrayList<ProjectEmcObject> projectEmergencyNoticeList; //项目升级相关的强制更新
        public AssistantRedPointObject jARedPoint; // 服务小红点
        public String redPacketRedirectUrl; // 红包url
        public TrendConfig trendConfig; // 采样配置
        public String popImageTimes; // 运营启动图展示次数
        public String locationActiveTime; // 定位超时时间，用于startup 定位加载框显示时间

        public boolean isNewCustomer() {
            // Returns true only when customer is exactly "0". A null customer, "1" or any other
            // value such as " 0" counts as not new, because TextUtils.equals returns false for
            // null compared with a non-null string.
            return TextUtils.equals(CUSTOMER_NEW, customer);
        }

    }

    public static class ConfigStatic implements Serializable {
        public String version; //配置版本号

        public ShareInfoObject shareInfo; //各页面分享信息

        public ArrayList<ProjectMatchObject> projectMatchers; //projectMatcherList

        public ArrayList<OnlineServiceSwitchObj> onlineServiceSwitchList; //onlineServiceSwitchList

        public PushInfoObject modifyNickNamePushInfo; //modifyNickNamePushInfo

        public ScreenCaptureObj screenCapture; //screenCapture截屏开关

        public ThirdWebTrustHost thirdWebTrustHost; //H5需要注入的白名单列表配置

        /**
         * Holds text and links per use; unlike the fields inside CopyWritingList, this reference
         * starts null.
         */
        public CopyWritingList writeList;
    }

}
