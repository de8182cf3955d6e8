/*
 * Configures contact options for one project and page: display and link flags, a target URL, and a
 * list of service entries that starts empty.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 联系客服开关---获取对应的projectTag值
 */
public class OnlineServiceSwitchObj implements Serializable {

    public ArrayList<ServiceSwitchListObj> serviceSwitchList = new ArrayList<>();
    public String projectTag;//项目tag
    public String pageTag;//当前页面对应的tag标识
    public String isDisplay;//是否显示：1-是，默认是，0-否
    public String isLink;//是否需要链接：1-是，默认是，0-否
    public String url;//链接里的地址

}
