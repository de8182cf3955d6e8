package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 入住模块信息
 */
public class CheckInModuleInfo implements Serializable {

    public String hotelEmail; //酒店邮箱

    public String checkInNote = ""; //入住说明

    public String checkOutNote = ""; //退房时间

    public String hotelPolicies = ""; //酒店政策

    public String customerTip = ""; //客户选择反馈

    public String roomTypeName; //房型名称

    public String hotelPreference; //酒店偏好

    public String bedInfo; //床型偏好

    public List<String> roomGuests; //主要入住人

    public String smokeInfo; //吸烟偏好

    public String windowInfo; //低楼层和窗户偏好

    public String bathInfo; //浴室和日用品偏好

    public String orderBreakfastInfo; //预定早餐选择

    public String facilitiesTip; //利益点

    private List<ModuleButton> moduleButtons;
}
