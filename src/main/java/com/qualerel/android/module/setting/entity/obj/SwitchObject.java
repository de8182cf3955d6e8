package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;

public class SwitchObject implements Serializable {

    /**
     * All switches are strings holding "1" or "0". The "default" named in each comment is applied
     * by whoever reads the value, because an absent key leaves the field null.
     */
    public String userBindQQ; //是否开启login页面绑定QQ快捷入口：1-开启（默认）, 0-关闭入口

    public String userBindSina; //是否开启login页面绑定微博快捷入口：1-开启（默认）, 0-关闭入口 ，通过该标记设置渠道屏蔽微博登录入口

    public String userBindWeiXin; //是否开启login页面绑定微信快捷入口：1-开启（默认）, 0-关闭入口

    public String showElongTip; //酒店列表页面代码变更：查看真实价格点击可以跳转浏览器的标识

    public String androidComResSwitch; //点击主城公告提醒查看消息详情是否使用DFileObserver监听技术：1-开启，0-关闭（默认）

    /**
     * This field name is spelled as it stands, and the JSON key must match it exactly.
     */
    public String isOpenAndriondX5; //是否有需要特殊处理的Android4.X的设备，把5.X的x5.ReleaseQbSdk.so文件复制到androidiondX5文件夹下

    public String showPassword; //是否开启显示与隐藏密码：0-关闭显示与隐藏密码（默认），1-开启显示与隐藏密码

    public String contactScanCid; //扫一扫是否登陆：1-是，0-否

    public String contactpassport; //扫一扫id是否正确：1-是，0-否

    public String supportPhone; //扫一扫是否支持手机号码：1-是，0-否

    public String supportEmail; //扫一扫是否支持邮箱：1-是，0-否

    public String saveWebappInstallInfo; //hy版本对比接口，是否根据json更新当前的haiwai插件包（pkgUpdate）：1-开启（默认），0-关闭

    public String hongBaoTuiSongSwitch; //红包数据来源:1 表示推送红包数据，0标识 读取本地

    public String isHyNeedCheck; //打开这个链接进入hy之后，hy是否需要再次检查，以及访问hy的那个接口：1-开启（默认），0-关闭

    public String hyComResourceSwitch; //H5增量及安卓版本升级请求，渠道和版本号一起传递。：1-开启（默认），0-关闭（通用版是0）

    public String supportExoplayer;//是否使用hy的播放器和播放器类型 ：1-开启（默认），0-关闭

    public String isAdOddInit; //是否执行动态广告初始化耗时长的代码 ：1-开启（默认），0-关闭

    public String isShowCommonToast; //通用业务显示 Toast, 是否去除 Weex 和 hy 的 Toast 显示：不显示0 或 需要显示 1（默认显示）

    public String isShowTAComment; //e代表版本是否开启TA数据统计：1- 开启（默认）0-关闭

    public String corpIntroductionV750; //（公司介绍)H5版本：1-开启（默认）0-关闭

    public String flightHybridHome; //g级版本：机票用hybrid
    public String bannerPVEventV832; // bannerPV埋点开关

    public String iMessageV810; // 新im接口调用开关   1开   0  关

}
