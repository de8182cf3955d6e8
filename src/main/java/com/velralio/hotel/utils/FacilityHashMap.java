/*
 * Holds three static lookup tables that turn integer facility codes into drawable resource ids for
 * icons. Each table is a HashMap filled once, when the class loads, by an instance initializer of
 * an anonymous subclass, and is then read with get. The tables use separate code spaces, so one
 * number can mean different icons in different tables, and a caller must pick the table that
 * matches where its codes come from.
 */
package com.velralio.hotel.utils;

import com.velralio.android.hotel.R;

import java.util.HashMap;
import java.util.Map;

public class FacilityHashMap {

    /**
     * Codes here are 1 to 31, 34 to 41 and 99995 to 99999. get returns null for any other code,
     * and unboxing that null into an int throws NullPointerException, so callers should check for
     * null first. The field is public and not final, so any caller can add entries or swap the
     * table for all readers.
     */
    public static Map<Integer, Integer> facilityIconMap = new HashMap<Integer, Integer>() {
        {
            // These five codes and their drawables are repeated exactly in detailFacilityIconMap,
            // so both tables resolve them the same way; changing one entry without the other makes
            // the tables diverge.
            put(99995, R.drawable.ih_checkin_thermometry);
            put(99996, R.drawable.ih_staff_thermometry);
            put(99997, R.drawable.ih_no_novel_case);
            put(99998, R.drawable.ih_disinfect);
            put(99999, R.drawable.ih_disinfect_facility);
            put(1, R.drawable.ih_hotel_detail_facility_jiesongji);//接送机
            put(2, R.drawable.ih_hotel_facility_child);//儿童设施
            put(3, R.drawable.ih_hotel_detail_facility_wenquan);//温泉
            put(4, R.drawable.ih_hotel_facility_shatan);//沙滩
            put(5, R.drawable.ih_hotel_facility_huaxue);//滑雪
            put(6, R.drawable.ih_hotel_facility_golf);//高尔夫球场
            put(7, R.drawable.ih_hotel_facility_qianshui);//潜水
            put(8, R.drawable.ih_hotel_facility_shui);//水上乐园
            put(9, R.drawable.ih_hotel_facility_hai);//海景
            put(10, R.drawable.ih_hotel_detail_facility_youyong);//游泳池
            put(11, R.drawable.ih_hotel_detail_facility_jianshen);//健身中心
            put(12, R.drawable.ih_hotel_facility_fengjing);//风景
            put(13, R.drawable.ih_hotel_detail_facility_tingche);
            put(14, R.drawable.ih_hotel_facility_jiahu);
            put(15, R.drawable.ih_hotel_facility_pet);//宠物接待
            put(16, R.drawable.ih_hotel_detail_facility_spa);
            put(17, R.drawable.ih_hotel_detail_facility_yulehuiyi);
            put(18, R.drawable.ih_hotel_detail_facility_xingzhengjiulang);//行政酒廊
            put(19, R.drawable.ih_hotel_detail_facility_canting);
            put(20, R.drawable.ih_hotel_facility_jiezhan);//接站
            put(21, R.drawable.ih_hotel_detail_facility_wifi);
            put(22, R.drawable.ih_hotel_detail_facility_24qiantai);
            put(23, R.drawable.ih_hotel_facility_baskketball);//篮球场
            put(24, R.drawable.ih_hotel_facility_tea);//茶室
            put(25, R.drawable.ih_hotel_facility_welcome);//欢迎水果
            put(26, R.drawable.ih_hotel_detail_facility_jiuba);
            put(27, R.drawable.ih_hotel_facility_pinpang);//乒乓球
            put(28, R.drawable.ih_hotel_facility_xiuxian);//休闲区
            put(29, R.drawable.ih_hotel_detail_facility_bag);//酒店行李
            put(30, R.drawable.ih_hotel_facility_jiaoxing);//叫醒
            put(31, R.drawable.ih_hotel_facility_jiaoche);
            // Key 34 maps to the same drawable as key 1, so both codes show one icon; keys 32 and
            // 33 have no entry.
            put(34, R.drawable.ih_hotel_detail_facility_jiesongji);
            put(35, R.drawable.ih_hotel_facility_xisu);
            put(36, R.drawable.ih_hotel_facility_xiyi); //有洗衣房和洗衣机
            put(37, R.drawable.ih_hotel_facility_24hotshui);//24小时热水
            put(38, R.drawable.ih_hotel_detail_facility_dianti);//电梯
            put(39, R.drawable.ih_hotel_facility_lvyou); //旅游巴士
            put(40, R.drawable.ih_hotel_facility_waibiduihuan);//兑换外币
            put(41, R.drawable.ih_hotel_detail_facility_shangwuzhongxin);//商务中心
        }
    };

    //详情设施图标
    public static Map<Integer, Integer> detailFacilityIconMap = new HashMap<Integer, Integer>() {
        {
            put(99995, R.drawable.ih_checkin_thermometry);
            put(99996, R.drawable.ih_staff_thermometry);
            put(99997, R.drawable.ih_no_novel_case);
            put(99998, R.drawable.ih_disinfect);
            put(99999, R.drawable.ih_disinfect_facility);
            put(110, R.drawable.ih_hotel_detail_facility_wifi); //"免费Wifi"
            put(120, R.drawable.ih_hotel_detail_facility_tingche); //"免费停车位"
            put(130, R.drawable.ih_hotel_detail_facility_jiesongji); //"接送机服务"
            put(140, R.drawable.ih_hotel_detail_facility_canting); //"餐厅"
            put(150, R.drawable.ih_hotel_detail_facility_jianshen); //"免费健身房"
            put(160, R.drawable.ih_hotel_detail_facility_youyong); //"免费游泳池"
            put(170, R.drawable.ih_hotel_detail_facility_kafeiting); //"咖啡厅"
            put(180, R.drawable.ih_hotel_detail_facility_jiuba); //"酒吧"
            put(190, R.drawable.ih_hotel_detail_facility_xingzhengjiulang); //"行政酒廊"
            put(200, R.drawable.ih_hotel_detail_facility_jingguan); //"景观"
            put(210, R.drawable.ih_hotel_detail_facility_spa); //"免费SPA"
            put(220, R.drawable.ih_hotel_detail_facility_zuyu); //"足浴"
            put(230, R.drawable.ih_hotel_detail_facility_sangnayushi); //"桑拿浴室"
            put(240, R.drawable.ih_hotel_detail_facility_wenquan); //"温泉"
            put(250, R.drawable.ih_hotel_detail_facility_yulehuiyi); //"娱乐会议"
            put(260, R.drawable.ih_hotel_detail_facility_shangwuzhongxin); //"商务中心"
            put(270, R.drawable.ih_hotel_detail_facility_huanxingfuwu); //"唤醒服务"
            put(280, R.drawable.ih_hotel_detail_facility_dianti); //"电梯"
            put(290, R.drawable.ih_hotel_detail_facility_bag); //"行李服务"
            put(300, R.drawable.ih_hotel_detail_facility_24qiantai); //"24小时前台"
        }
    };

    // 设施详情图标
    public static Map<Integer, Integer> facilityDetailIconMap = new HashMap<Integer, Integer>() {
        {
            put(8, R.drawable.ih_hotel_facility_detail_wifi);//通用设施-Wi-Fi
            put(5, R.drawable.ih_hotel_facility_detail_tingche);
            put(4, R.drawable.ih_hotel_facility_detail_jiaotongfuwu);
            put(10, R.drawable.ih_hotel_facility_detail_ertongsheshi);
            put(9, R.drawable.ih_hotel_facility_detail_xiuxianyule);
            put(1, R.drawable.ih_hotel_facility_detail_qiantaifuwu);
            put(6, R.drawable.ih_hotel_facility_detail_canyinfuwu);
            put(2, R.drawable.ih_hotel_facility_detail_shangwufuwu);
            put(7, R.drawable.ih_hotel_facility_detail_tongyongsheshi);
            put(3, R.drawable.ih_hotel_facility_detail_qitafuwu);
            // Key 11 is the highest code, so 0 and anything above 11 return null.
            put(11, R.drawable.ih_hotel_facility_detail_jiezhangpay); //"结账支付"
        }
    };

}
