/*
 * Appends nine GenInterceptor entries to the given list in the order written. Each entry has a
 * name, a target class name and false as its third argument.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.util.List;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.InterceptorDefineInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class InterceptorDefine_2cc5d05e5e7bdc0d1f2574a0f398c0aa {
    private InterceptorDefine_2cc5d05e5e7bdc0d1f2574a0f398c0aa() {
    }

    public static void init(List<GenInterceptor> interceptorList) {
        interceptorList.add(new GenInterceptor("hotelsubmitcomment", "com.velralio.hotel.route.interceptor.HotelCommentInterceptor", false));
        // This name is added again below with a different class. A List keeps both entries, so the
        // list ends up holding two "transferroom" interceptors, in this order.
        interceptorList.add(new GenInterceptor("transferroom", "com.velralio.hotel.route.interceptor.OrderManagerHotelListInterceptor", false));
        interceptorList.add(new GenInterceptor("popularranklist", "com.velralio.hotel.route.interceptor.HotelRenQiRankingInterceptor", false));
        // "hoteldetail" and, two lines down, "hotellist" are the same strings that hotel routes in
        // RouterRegister_84d95e8ebb25389c8c2e1d5b12c9621e pass to GenRouterInterceptor.
        interceptorList.add(new GenInterceptor("hoteldetail", "com.velralio.hotel.route.interceptor.HotelDetailInterceptor", false));
        interceptorList.add(new GenInterceptor("orderflow", "com.velralio.hotel.route.interceptor.HotelOrderFlowInterceptor", false));
        interceptorList.add(new GenInterceptor("hotellist", "com.velralio.hotel.route.interceptor.HotelListInterceptor", false));
        interceptorList.add(new GenInterceptor("transferroom", "com.velralio.hotel.route.interceptor.HotelTransferRoomInterceptor", false));
        // Names are compared as exact strings, and this one is written in camel case, unlike the
        // rest of this file.
        interceptorList.add(new GenInterceptor("refundDetail", "com.velralio.hotel.route.interceptor.HotelRefundInterceptor", false));
        interceptorList.add(new GenInterceptor("ordertradedetail", "com.velralio.hotel.route.interceptor.HotelOrderTradeInterceptor", false));
    }

}
