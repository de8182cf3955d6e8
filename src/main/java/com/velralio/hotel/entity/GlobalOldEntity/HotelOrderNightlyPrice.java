/*
 * One night's display row: a date string, a price text and a breakfast note, none of them parsed
 * here.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

public class HotelOrderNightlyPrice implements Serializable {


    /** 每日的入住日期 入住日期格式yyyy-MM-dd */
    public String date;
    /** 每日房价对应的描述 */
    public String priceDesc;
    /** 早餐提示语 */
    public String breakfast;

}
