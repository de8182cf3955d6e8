/*
 * Puts fifteen routes into the given map, all with Visibility.OUTER and four of them activities.
 * Three of them pass a GenRouterInterceptor naming an interceptor that
 * InterceptorDefine_2cc5d05e5e7bdc0d1f2574a0f398c0aa registers. One key is put twice, so this file
 * leaves fourteen entries in the map.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.GenRouterInterceptor;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.RouterRegisterInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class RouterRegister_84d95e8ebb25389c8c2e1d5b12c9621e {
    private RouterRegister_84d95e8ebb25389c8c2e1d5b12c9621e() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        routerMap.put("hotel.HotelSearchKeyWordSelectActivityNew", new GenRouterEvent("hotel", "HotelSearchKeyWordSelectActivityNew", "com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("hotel.hotelgotopayment", new GenRouterEvent("hotel", "hotelgotopayment", "com.velralio.hotel.route.HotelGoToPayAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.backPage", new GenRouterEvent("hotel", "backPage", "com.velralio.hotel.route.manualtarget.HotelBackActionTarget", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.list", new GenRouterEvent("hotel", "list", "com.velralio.hotel.route.manualtarget.HotelSearchManualTarget", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.details", new GenRouterEvent("hotel", "details", "com.velralio.hotel.route.manualtarget.HotelDetailAManualTarget", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.useruploadimage", new GenRouterEvent("hotel", "useruploadimage", "com.velralio.hotel.route.HotelUploadImageAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.orderdetails", new GenRouterEvent("hotel", "orderdetails", "com.velralio.hotel.route.HotelOrderDetailsAction", RouterType.ACTION, Visibility.OUTER));
        // Keys are case-sensitive, so "hotel.hotelDetail" here and "hotel.hoteldetail" below are
        // two separate entries with different target classes, and "hotel.details" above is a
        // third.
        routerMap.put("hotel.hotelDetail", new GenRouterEvent("hotel", "hotelDetail", "com.velralio.hotel.route.manualtarget.HotelDetailManualTarget", RouterType.ACTION, Visibility.OUTER));
        // This key uses a module string different from the rest of the file. It therefore does not
        // collide with "hotel.searchHotelNewList" below even though the paths match, and the two
        // keys map to different classes.
        routerMap.put("elonghotel.searchHotelNewList", new GenRouterEvent("elonghotel", "searchHotelNewList", "com.velralio.hotel.route.manualtarget.EHotelListAManualTarget", RouterType.ACTION, Visibility.OUTER));
        // This key and the dotted-module key that follows map to the same activity class with the
        // same "hotellist" interceptor name, so both keys reach one target.
        routerMap.put("hotel.hotellist", new GenRouterEvent("hotel", "hotellist", "com.velralio.hotel.activity.NewHotelListActivity", RouterType.ACTIVITY, Visibility.OUTER, new GenRouterInterceptor("hotellist", "")));
        // The module itself contains dots, so the key is the full "com.velralio.android.hotel"
        // followed by ".HotelListActivity".
        routerMap.put("com.velralio.android.hotel.HotelListActivity", new GenRouterEvent("com.velralio.android.hotel", "HotelListActivity", "com.velralio.hotel.activity.NewHotelListActivity", RouterType.ACTIVITY, Visibility.OUTER, new GenRouterInterceptor("hotellist", "")));
        routerMap.put("hotel.searchHotelNewList", new GenRouterEvent("hotel", "searchHotelNewList", "com.velralio.hotel.route.manualtarget.EHotelListManualTarget", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.qrcodehome", new GenRouterEvent("hotel", "qrcodehome", "com.velralio.hotel.route.LiteHotelGoToAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("hotel.hoteldetail", new GenRouterEvent("hotel", "hoteldetail", "com.velralio.hotel.activity.HotelDetailsActivityNew", RouterType.ACTIVITY, Visibility.OUTER, new GenRouterInterceptor("hoteldetail", "")));
        // "hotel.orderdetails" was already put above with HotelOrderDetailsAction, and HashMap.put
        // replaces that entry. After init, the key maps to HotelOrderDetailManualTarget; swapping
        // the two lines would reverse the result.
        routerMap.put("hotel.orderdetails", new GenRouterEvent("hotel", "orderdetails", "com.velralio.hotel.route.manualtarget.HotelOrderDetailManualTarget", RouterType.ACTION, Visibility.OUTER));
    }
}
