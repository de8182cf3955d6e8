package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All options are strings. When isCheckContactChineseName is absent, no filtering is applied, and
 * for certListRequired any non-zero value means at least that many certificates are required.
 */
public class PickCommonTravelersParamsObject extends BaseParamsObject {
    /**
     * 界面配置内容
     */
    public String tips;
    public String travelerTypeName;

    /**
     * 系统配置内容
     */
    public String minSelectCount;
    /**
     * The min and max counts are numeric strings.
     */
    public String maxSelectCount;
    public String isMobileSelectable;
    //是否选手机的开关  0为关闭  1为选手机
    public String isCheckContactChineseName;
    public String projectTag;
    //业务标识符 
    // tc-business-flight-ordernew:机票AMT类型
    // tc-business-train-ordertrainplus:火车票AMT
    // tc-business-hybrid-localplay：当地玩乐
    // hy_usercenter_coupon_sendmobile_contacts：优惠券发放-选择已有手机号码
    public String needCheckMobile;
    public String certListOptional;
    public String certListRequired;
    public String cTypes;
    //乘机人证件类型筛选字段

    //isCheckContactChineseName 
    //0 关闭，  显示全部联系人列表，联系人名字要求是中文
    //1 开启 ，只显示名字由  中文构成的联系人
    // 当不传时 ，默认不开启过滤  0 - 关闭，显示所有联系人列表

    //needCheckMobile 
    //0 关闭，只验证手机号的合法性
    //1 开启， 只允许名字包含中文的移动用户通过验证，其余提示【该功能仅支持中国移动的中文用户】

    //certListOptional 
    //0 关闭，只显示联系人下证件类型筛选证件   【默认关闭】
    //1 开启，不仅显示联系人下筛选证件，其余证件也会显示，但是不可选

    //certListRequired
    //0 关闭， 不限制，
    //非0 开启，表示 至少要第int型的该数字的证件，显示出来的证件可否点击，会强制不可点击

    //cTypes  乘机人证件类型筛选字段
    public String isShowPersonalInfo; //是否显示联系人信息 1是显示、0是不显示
    public String isShowEnglishName; //是否显示常用联系人列表 隐藏、显示英文名
    public ArrayList<HashMap<String, Object>> travelers;
}
