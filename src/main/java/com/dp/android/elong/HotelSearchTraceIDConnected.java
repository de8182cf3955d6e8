/*
 * Maps each hotel entry point to a fixed pair of strings, an entrance ID and an activity ID, which
 * the constructor sets and the getters read. Only the photo-booking constant carries a non-empty
 * activity ID, and several constants carry an empty entrance ID. Some entrance IDs are shared,
 * such as horderdetail_detail, meethome, messagebox and today_hdetail, so the string alone does
 * not identify which constant was used. The setters change a constant's values for every caller in
 * the process, since each constant is a single shared instance.
 */
package com.dp.android.elong;

/**
 * 各页面跳转到酒店时携带的 entranceId 与 activityId
 */
public enum HotelSearchTraceIDConnected {

    /************* 酒店内部首页 ***************/
    getIdWithHomeToSearch("home2search", ""), // 酒店questlist entranceid

    /**
     * Paired with listtoggle on getIdWithHotelMapToHotelList for the opposite switch direction.
     */
    getIdWithHotelListToHotelMap("maptoggle", ""), // 列表页切换到地图界面 entranceid

    getIdWithLazyToHotelList("lazybooking", ""), // 懒人列表到列表 entranceid

    /**
     * A different string from h5activiy on getIdWithHotelByH5ActivityList; the two are compared as
     * written.
     */
    getIdWithHomeWithH5("h5activity", ""), // 从首页达到 h5entranceid

    getIdWithJiPiaoJiaoChaXiaoShou("flight2hotel", ""), // 机票交叉销售进入其它页面用 otherentranceid
    
    /**
     * Not the same value as other_external on getIdWithOtherLianJie.
     */
    getIdWithOtherH5("otherextenal", ""), // 其它层层跳转连接
    
    getIdWithHotelMapToHotelList("listtoggle",""), // 地图切换到列表	entranceid
    
    getIdWithRecommendByXiangSiHotel("similarity_list",""), // 详情页酒店推荐列表内跳转 entraceid
    
    /**
     * user_collection is a separate value from my_collection on
     * getIdWithMyCollectionToHotelDetails.
     */
    getIdWithHotelCollectionList("user_collection",""), // 收藏列表页	entranceid
    
    /**
     * user_browse is a separate value from my_browsehis on getIdWithHistoryByMyElongBrowse.
     */
    getIdWithHotelHistoryList("user_browse",""), // 浏览记录列表	entranceid
    /**
     * A separate value from lazybooking on getIdWithLazyToHotelList.
     */
    getIdWithHomeToLazyList("home2lazybooking",""), // 我的首页跳转入懒人列表	entranceid
    
    getIdWithPraiseRankList("list_reputation",""), // 好评榜列表页	entranceid
    getIdWithPraiseRankMapList("map_reputation",""), /** 好评榜地图 */
    getIdWithTalentRecommemdList("intelli_recommend",""), // 智能推荐列表页
    getIdWithRecommendListByNear("around_recommend",""), // 周边推荐列表页
    
    /********* 机票 ********/
    getIdWithJiPiaoOrderDetails("flight_detail",""),
    
    // 浏览历史记录跳转到hotelDetails
    getIdWithHistoryByMyElongBrowse("my_browsehis", ""),
    
    getIdWithGuessYouLikeFromHome("guestyourlike",""), //猜你喜欢结果页面

    /************* 订单详情页 *****************/
    getIdWithToHotelByOrderDetails("horderdetail_detail", ""),

    /**
     * Shares orderlist_orderassist with getIdWithOrderListAskHotelDetails below.
     */
    getIdWithToHotelByOrderList("orderlist_orderassist", ""),

    getIdWithHotelDataByOrderFillin("extension", ""), // 订单填写页面传递

    getIdWithUpRoomRecommendByOrderFillin("orderinfo_uproom", ""), // 从订单填写页面到升级房型

    getIdWithOrderListToHotelDetails("orderlist_orderagain", ""), // 订单再预订
    getIdWithOrderListToHotelList("orderlist_take2hotel", ""), // 线上酒店订单列表页 entrance
    /**
     * Same entrance ID as getIdWithToHotelByOrderList, so a receiver that reads only the ID sees
     * these two as one.
     */
    getIdWithOrderListAskHotelDetails("orderlist_orderassist", ""), // 问一问
    
    /**
     * horderdetail_again here and horderdetail_take2hotel below are each unique among all
     * constants.
     */
    getIdWithOrderDetailToHotelDetails("horderdetail_again",""),            //酒店订单详情页------>酒店详情页
    getIdWithOrderDetailTakeMeToHotel("horderdetail_take2hotel",""),        //酒店订单详情页------>酒店列表页
    /**
     * Same entrance ID as getIdWithToHotelByOrderDetails.
     */
    getIdWithOrderDetailCheckHotelDetails("horderdetail_detail",""),        //酒店订单详情页------>查看详情

    /************* 图片详情页 *****************/
    getIdWithHotelDetailByHotelPhoto("picpage_booking", ""),

    /************* 地图详情页 *****************/
    getIdWithHotelDetailByHotelDetailMap("hdetail_map_booking", ""),

    /************* 酒店详情 *******************/
    getIdWithHotelDetailByHotelJinNang("hdetail_booking", ""),

    /************** 酒店 H5 列表页 ************/
    getIdWithHotelByH5ActivityList("h5activiy", ""),

    /************** 酒店 会面首页 ************/
    getIdWithOuYuShouYe("meethome", ""),

    /************** 酒店 其他连接 ************/
    getIdWithOtherLianJie("other_external", ""),

    /************** 酒店 图片预定 ************/
    getIdWithHotelBookByPhoto("picpage_guestroom", "guestroom"),

    /************** 酒店 点评 ****************/
    getIdWithHotelByComment("comment", ""),

    /************** 酒店 订单列表入口 ********/
    getIdWithHotelOrder("order", ""),

	/************** 消息盒子-》酒店详情 ********/
	getIdWithMessageBoxToHotelDetails("messagebox", ""),
	
	/************** 最近订单-》酒店详情 ********/
	getIdWithRecentOrderToHotelDetails("recentorder_hdetail", ""),
	
	/************** 美邀单详情到酒店详情 ********/
	getIdWithMatePostToHotelDetails("straypost_detail", ""),
	
	/************** 个人中心我的收藏入口 ********/
	getIdWithMyCollectionToHotelDetails("my_collection", ""),
	
	/************** 今日住店到酒店详情 ********/
	getIdWithMyHoteOrderCardToHotelDetails("today_hdetail", ""),
	

	/************** 从会面列表进入酒店详情 ********/
	getIdWithMatePostListToHotelDetails("meethome", ""),
	/************** 从点评列表进入酒店详情 ********/
	getIdWithCommentedToHotelDetails("comment_hdetail", ""),
	/************** 从消息盒子进入酒店列表 ********/
	getIdWithMessageBoxToHotelList("messagebox", ""),
	/************** 最近订单->列表 ********/
	getIdWithRecentOrderToHotelList("pCenter_recentorder", ""),
	/************** 今日住店->列表 ********/
	getIdWithMyHoteOrderCardToHotelList("pCenter_todayorder", ""),
	/************** 从个人中心红包介绍进入酒店列表 ********/
	getIdWithRedPacketIntroduceToHotellist("pCenter_bonus", ""),

	/************** 今日住店到酒店列表 ********/
	getIdWithMyHoteOrderCardToHotellist("today_hdetail", ""),

	/************** 最近订单到酒店详情地图 ********/
	getIdWithRecentOrderToHotelDetailsMap("pCenter_recentorder", ""),
	
    /************** 最近订单到推荐酒店 ********/
    getIdWithRecentOrderToRecommendHotel("orderList_recommendbooking", ""),
    
    /************** 未搭乘到酒店详情 ********/
    getIdWithNotTravelToHotelDetailsMap("untrip_hdetail", ""),
	/************** 今日住店到酒店详情地图 ********/
	getIdWithMyHoteOrderCardToHotelDetailsMap("today_hdetail", ""),
	
	/************** 今日出游详情 ********/
	getIdWithTodayOrderToHotelDetails("today_hdetail", ""),
    /************** 未支付订单到酒店详情 **********/
    getIdWithUnPayToHotelDetails("unpaying_hdetail", ""),
    
    /************** 未支付订单到推荐酒店 **********/
    getIdWithUnPayToRecommendHotel("unpayingList_recommendbooking",""),
    
    /************** 退款中订单到酒店详情 **********/
    getIdWitRefundToHotel("refund_hdetail", ""),

    /************** 未搭乘订单到酒店详情 **********/
    getIdWithTuiKuanToHotelDetails("untrip_hdetail", ""),

    /************* 订单填写页 ****************/
    getIdWithOrderFillinAskHotelDetails("", ""),

    /**
     * Empty entrance ID, like the other order fill-in entries around it, so callers get "" from
     * getStrEntraceId.
     */
    getIdWithOrderFillinAskHotelList("", ""),

    getIdWithOrderFillinAskHotelBooking("", ""),

    /**
     * Differs from extension on getIdWithHotelDataByOrderFillin by its onekey_ prefix.
     */
    getIdWithHotelDataByOrderDetails("onekey_extension", ""),

    getIdWithQiChePiaoOrderDetailsToHotelList("autoorderdetailjump", ""), // 汽车票
                                                     // 订单详情
    getIdWithHuoChePiaoOrderDetailsToHotelList("trainorderdetailjump", ""), // 火车票
                                                     // 订单详情
    
    getIdWithHuoChePiaoPaySucessToHotelList("trainorderjump", ""), // 火车票
    
    getIdWithUnKnownToHotel("unkwon", ""),
    /**
     * 首页关键字搜索
     */
    getIdWithHomeSearchKeyWord("homekeyword_hdetail", ""),
    /**
     * 首页目的地搜索进入
     */
    getIdWithHomeSearchKeyWithDestination("homecity_hdetail", ""),
    /**
     * 酒店列表页关键字搜索
     */
    getIdWithHotelSearchKeyWord("listkeyword_hdetail", ""),
    /**
     * 酒店列表页目的搜索
     */
    getIdWithHotelSearchKeyWithDestination("", ""),

    /**
     * Last constant; the semicolon ends the constant list so that the fields and constructor can
     * follow.
     */
    getIdWithHotelDetailByLastPage("booking_progress", ""); 

    /**
     * Both fields start as "", but the constructor always overwrites them, so the getters never
     * show the initialiser value.
     */
    private String strEntraceId = "";
    private String strActivityId = "";

    /**
     * Runs once per constant when the enum class loads, and stores the values through the setters
     * unchanged.
     */
    HotelSearchTraceIDConnected(String nEntranceID, String nActivityID) {
        setStrEntraceId(nEntranceID);
        setStrActivityId(nActivityID);
    }

    public String getStrEntraceId() {
        return strEntraceId;
    }

    /**
     * A change here is seen by every later caller of this constant in the process, including other
     * screens.
     */
    public void setStrEntraceId(String strEntraceId) {
        this.strEntraceId = strEntraceId;
    }

    public String getStrActivityId() {
        return strActivityId;
    }

    /**
     * Same process-wide effect as setStrEntraceId, for the activity ID.
     */
    public void setStrActivityId(String strActivityId) {
        this.strActivityId = strActivityId;
    }
}
