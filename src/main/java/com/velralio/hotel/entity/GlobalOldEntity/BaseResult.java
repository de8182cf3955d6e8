/*
 * Serializable base for results: an error code, an error message and an IsError flag, plus a
 * nested object holding three share URLs. IHotelDetailV2Result extends it and inherits all four
 * fields.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    public GlobalHotelCommonObject globalHotelCommonObject;// 全局配置数据

    /**
     * 功能：存储酒店app分享二维码生成的url。
     */
    public static class GlobalHotelCommonObject implements Serializable {

        /*微信分享二维码生成的app-url*/
        public String screenShotWeiXinUrl;

        /*QQ分享二维码生成的app-url*/
        public String screenShotQQUrl;

        /**
         * 酒店分享小链接
         */
        public String appLiteUrl;

    }
}
