/*
 * Groups share entries into one list per business line: scenery, self-guided travel, hotels,
 * flight status, hotel group buys, domestic and international group tours, cruises and trains.
 * Every list starts empty, so code that iterates a list the response left untouched sees no
 * entries rather than null.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description 各页面分享信息与条件
 */
public class ShareInfoObject implements Serializable {
    public ArrayList<ShareInfoEntity> sceneryShareList = new ArrayList<>(); //景点门票分享列表
    public ArrayList<ShareInfoEntity> selftripShareList = new ArrayList<>(); //自由行分享列表
    public ArrayList<ShareInfoEntity> hotelShareList = new ArrayList<>(); //国内酒店分享列表
    public ArrayList<ShareInfoEntity> flightDynamicShareList = new ArrayList<>(); //国内机票动态分享列表
    public ArrayList<ShareInfoEntity> hotelGroupBuyShareList = new ArrayList<>(); //酒店团购分享列表
    public ArrayList<ShareInfoEntity> holidayShareList = new ArrayList<>(); //国内跟团游分享列表
    public ArrayList<ShareInfoEntity> cruiseShareList = new ArrayList<>(); //邮轮分享列表
    public ArrayList<ShareInfoEntity> trainShareList = new ArrayList<>(); //火车票分享列表
    public ArrayList<ShareInfoEntity> internationalShareList = new ArrayList<>(); //国际跟团游分享列表
}
