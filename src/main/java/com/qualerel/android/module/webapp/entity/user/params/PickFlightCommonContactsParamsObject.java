/*
 * Params for choosing flight passengers: ticket counts, date, arrival code and type filters as
 * strings, two nested serializable groups, and the already selected linkers.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PickFlightCommonContactsParamsObject extends BaseParamsObject {
    /**
     * 用户分类筛选
     * N-乘机人，K-常用联系人。
     */
    public String cTypes;

    /**
     * true需要校验手机号   false不校验手机
     */
    public String isNeedMobile;

    /**
     * 婴儿票价开关
     */
    public String babyTicketSwitch;
    /**
     * 儿童票总量
     */
    public String childTicketNum;
    public String ticketNum;
    public String ticketNumType;
    public String flyDate;
    public String arrCode;
    public String sellTiecketType;
    public String spkey;
    public String useOtherCardType; //乘机人使用其他证件明细文案
    public FlightPassengerInfo flightPassengerInfo;
    /**
     * Nested serializable block whose fields all default to empty strings, so unset values read as
     * blank rather than null.
     */
    public static class FlightPassengerInfo implements Serializable {
        public String FOEShapeType = "";
        public String ptl = "";
        public String acm = "";
        public String ccm = "";
        public String axm = "";
        public String cxm = "";
    }

    public IDCardLimitInfo idCardLimitInfo;
    /**
     * Unlike FlightPassengerInfo, these fields have no defaults and stay null until set.
     */
    public static class IDCardLimitInfo implements Serializable {
        public String agesegment; //	多个使用''回车''分隔
        public String passFlightInfo; //	多个使用''回车''分隔
        public String province;
    }

    /**
     * The same H5LinkerObject type that the pick-contacts params and result use.
     */
    public ArrayList<H5LinkerObject> selContactList;
}
