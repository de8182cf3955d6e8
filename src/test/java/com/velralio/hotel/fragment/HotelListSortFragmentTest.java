package com.velralio.hotel.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.HotelSearchParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotelListSortFragmentTest {
    private BackendServer backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void experiment() throws Exception {
        backend = BackendServer.start().install();
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelSearchParam param = new HotelSearchParam();
        param.CityName = "上海";
        param.CityID = "0201";
        Bundle bundle = new Bundle();
        bundle.putString("pageOpenEvent", "hotelListPage");
        bundle.putBoolean("isGlobal", false);
        bundle.putBoolean("isGat", false);
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("search_type", 0);
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isSearchByMyLocation", false);
        bundle.putString("HotelSearchParam", new Gson().toJson(param));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHotelListActivity.class);
        intent.putExtras(bundle);
        NewHotelListActivity activity = Robolectric.buildActivity(NewHotelListActivity.class, intent).setup().get();
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
        System.out.println("RESP " + activity.getHotelListResponse());
        System.out.println("PARAM " + com.alibaba.fastjson.JSON.toJSONString(activity.getSearchParam()));
        if (activity.getHotelListResponse() != null) System.out.println("COUNT " + activity.getHotelListResponse().getHotelList());
    }
}
