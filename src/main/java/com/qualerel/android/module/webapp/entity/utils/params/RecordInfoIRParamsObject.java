/*
 * Event-record parameters: product and event identifiers, the recommendation module and algorithm,
 * origin and destination at station, city, nation and domestic-region level, and item, order and
 * destination-date fields. Every field is a string, and eventValue and evertValue are two separate
 * fields.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class RecordInfoIRParamsObject extends BaseParamsObject {
    public String product;
    public String productSub;
    public String eventName;
    public String eventValue;
    public String eventLabel;
    public String eventAction;
    public String recModule;//推荐模块
    public String recAlgorithm;// 算法
    public String stationFrom;//出发地区域
    public String stationTo;//目的地区域
    public String cityFrom; //出发地城市
    public String cityTo; //目的地城市
    public String nationFrom; //出发地国家
    public String nationTo;//目的地国家
    public String geoFrom;//国内出发地区域
    public String geoTo;//国内目的地区域
    public String itemId;
    public String dateTo;//目的地时间
    public String orderId;//订单id
    public String evertValue;
}
