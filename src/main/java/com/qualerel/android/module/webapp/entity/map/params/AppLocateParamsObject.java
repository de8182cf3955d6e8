package com.qualerel.android.module.webapp.entity.map.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * Locate parameters; every flag is a string, such as "0" or "1".
 */
public class AppLocateParamsObject extends BaseParamsObject {

    /**
     * 点击i定位图标时，是否显示弹框： 0-显示弹框 1--不显示弹框
     */
    public String locationAlert;

    /**
     * 是否使用进页面就需要定位服务定位的地址，否，则失败时没返回时，不给默认，别用这个；是，则不管什么状态都会有个默认地址
     * <p>
     * 是，则使用定位地址，后台如果定位失败，则使用默认地址；
     * 否时，需App按后台定位没来时，不给默认的情形处理；
     */
    public String isNeedDefault;

    /**
     * <pre>
     * 回调方法名字，采用系列回调，因为点击“定位”按钮后，返回，和 系统回退按钮返回，不可以做成返回前一个页面=---这样想在那个页面第一次打开时，也会做定位，so。
     * 正确处理是当前页调 定位，然后，如果点击定位按钮，就拿onClick回调就好，用来执行下一页面的定位，如果 点击 系统回退，拿onLeave回调就好。
     * also，如果回调发现没这个字段，就默认定位到当前控件上，不前进
     */
    public String changeCallBack;

    /**
     * <pre>
     * 活跃定位方式，“交通定位” 0，还是sdk定位1 ，前者偏差小，但耗时多；后者有偏差，但快。然后app sdk内部，有时候就算是传0，也只是不用缓存，仍然拿sdk定位。
     */
    public String showType;

    /**
     * 是否是国外城市的定位 1
     */
    public String cacheType;

    /**
     * 接口定位超时时间    3
     */
    public String timeoutInterval;
}
