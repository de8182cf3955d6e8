/*
 * Registers the hotel module's routes with RouteCenter when the component is created. It then
 * starts CPU and memory sampling, but only when PerformanceManager reports that metrics are
 * enabled. onStop does nothing.
 */
package com.velralio.android.hotel.applike;

import com.velralio.common.route.RouteCenter;
import com.velralio.comp_service.applike.IApplicationLike;
import com.velralio.hotel.config.HotelRoute;
import com.velralio.hotel.performance.statistics.PerformanceManager;

public class ApplicationLike implements IApplicationLike
{
    @Override
    public void onCreate()
    {
        RouteCenter.register(HotelRoute.HOTEL_DETAIL);
        
        RouteCenter.register(HotelRoute.HoTEL_DETAIL_DEFAULT);
        
        RouteCenter.register(HotelRoute.HOTEL_KEYWORD_SELECT);
        
        RouteCenter.register(HotelRoute.HOTEL_REN_QI_RANKING_LIST);

        RouteCenter.register(HotelRoute.HotelRenQiRankingListActivity);

        RouteCenter.register(HotelRoute.HOTEL_PICK_IMAGE);

        RouteCenter.register(HotelRoute.HOTEL_CANCEL_ORDER_SPECIAL_APPLY);

        RouteCenter.register(HotelRoute.HOTEL_ORDER_TRANSFERENTIAL);

        // Sampling starts only after every route above is registered, and is skipped entirely when
        // metrics are off.
        if (PerformanceManager.isMetricsEnabled())
        {
            PerformanceManager.initCpuMemSampling();
        }
    }
    
    @Override
    public void onStop()
    {
    
    }
}
