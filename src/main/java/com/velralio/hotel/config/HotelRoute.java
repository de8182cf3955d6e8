/*
 * Binds route code strings such as "hotel/hotellist" to the IRouteConfig that opens them. The
 * target is an ActivityConfig entry whose adapter converts the JSON parameters, a RouteConfig
 * entry used directly, or an inline EventRoute with an empty handle body. Two entries reuse a
 * RouteConfig entry's own route path as their code. Callers match a code through getRoute and
 * reach the target through getConfig.
 */
package com.velralio.hotel.config;

import android.os.Bundle;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.entity.EContext;
import com.velralio.common.route.interfaces.EventRoute;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;

/**
 * 描述:酒店路由
 * 
 */
public enum HotelRoute implements IRoute {

	/**
	 * 酒店列表
	 * code = hotel/hotellist
	 */
	HOTEL_LIST("hotel/hotellist",ActivityConfig.HotelListActivity),
	
	/**
	 * 收银台
	 * code = hotel/hotelgotopayment
	 */
	HOTEL_GOTO_HOTELGOTO_PAYMENT("hotel/hotelgotopayment",new EventRoute(){

		@Override
		public void handle(EContext context, Bundle param) { 
			
			//事件路由，实际业务由收银台提供，酒店只进行事件发送
		}
		
	}), 
	
	/**
	 * 酒店提交点评
	 * code = hotel/hotelsubmitcomment
	 */
	MyElongHotelCommentFillinActivity("hotel/hotelsubmitcomment",ActivityConfig.MyElongHotelCommentFillinActivity),
	
	/**
	 * 订单详情
	 * code = hotel/orderdetail
	 */
	HOTEL_ORDER_DETAIL("hotel/orderdetail",new EventRoute(){

		@Override
		public void handle(EContext context, Bundle param) {  
			
			//事件路由，实际业务由订单提供，酒店只进行事件发送
		}
		
	}), 
	
	/**
	 * 酒店详情
	 * code = hotel/hoteldetail
	 */
	HOTEL_DETAIL("hotel/hoteldetail",ActivityConfig.HotelDetailsActivity),
	
	/**
	 * 酒店详情的默认页
	 */
	HoTEL_DETAIL_DEFAULT(RouteConfig.HotelDetailsActivity.getRoutePath(),RouteConfig.HotelDetailsActivity),
	
	
	/**
	 * 转让酒店
	 * code = hotel/transferroom
	 */
	HOTEL_TRANSFER_ROOM("hotel/transferroom",ActivityConfig.HotelTransferRoomFillinActivity),
	
	/**
	 * 订单交易流程
	 * code = hotel/ordertradedetail
	 */
	HOTEL_ORDER_TRADE_DETAIL("hotel/ordertradedetail",ActivityConfig.HotelOrderTradeFlowActivity),
	
	/**
	 * 订单流程
	 * code = hotel/orderflow
	 */
	HOTEL_ORDER_FLOW("hotel/orderflow",ActivityConfig.HotelOrderFlowActivity),
	
	/**
     * 酒店未登录用户查询记录页面
     * 
     * code = hotel/unloginorderlist
     */
    HOTEL_UN_LOGIN_ORDER_LIST("hotel/unloginorderlist", RouteConfig.OrderManagerHotelListActivity),
	
	/**
	 * 热门酒店排行榜
	 * 
	 * code = hotel/popularranklist
	 */
	HOTEL_REN_QI_RANKING_LIST("hotel/popularranklist", ActivityConfig.RenQiRankingListActivity),
	
	/**
	 * 酒店热门排行榜的页面
	 */
	HotelRenQiRankingListActivity(RouteConfig.HotelRenQiRankingListActivity.getRoutePath(), ActivityConfig.RenQiRankingListActivity),

	/**
	 * 酒店-关键字搜索
	 */
	HOTEL_KEYWORD_SELECT(RouteConfig.HotelSearchKeyWordSelectActivityNew.getRoutePath(), RouteConfig.HotelSearchKeyWordSelectActivityNew),
	
	/**
	 * 酒店-图片选择
	 * 
	 * code = hotel/photoSelect
	 */
	HOTEL_PICK_IMAGE("hotel/photoSelect", RouteConfig.MultiImageSelectorActivity),

	/**
	 * 酒店-订单特殊取消申请入口(酒店进)
	 * 
	 * code = hotel/specialapply
	 */
	HOTEL_CANCEL_ORDER_SPECIAL_APPLY("hotel/specialapply", ActivityConfig.CancelOrderSpecialApplyActivity),
	
	/**
	 * 酒店-我的转让订单列表
	 * code = hotel/ordertransferential
	 */
	HOTEL_ORDER_TRANSFERENTIAL("hotel/ordertransferential", RouteConfig.HotelMyTransferentialOrderActivity),
	
	/**
	 * The semicolon ends the constant list so that fields and constructors can follow.
	 */
	;

	/**
	 * route and config are set by both constructors; abKey and abName are set only by the
	 * four-argument one.
	 */
	private IRouteConfig config;
	private String route;
	private String abName;
	private String abKey;

	HotelRoute(String route, IRouteConfig config) {
		this.route = route;
		this.config = config;
	}

	/**
	 * No constant declared here uses this constructor, so each one's abKey and abName stay null.
	 */
	HotelRoute(String route, IRouteConfig config, String abKey, String abName) {
		this.route = route;
		this.config = config;
		this.abKey = abKey;
		this.abName = abName;
	}

	@Override
	public String getRoute() {
		return route;
	}

	@Override
	public IRouteConfig getConfig() {
		return config;
	}

	/**
	 * Returns null for every constant declared here, as does getAbName.
	 */
	@Override
	public String getAbKey() {
		return abKey;
	}

	@Override
	public String getAbName() {
		return abName;
	}


}
