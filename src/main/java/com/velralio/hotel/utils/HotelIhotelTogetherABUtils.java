/*
 * Keeps a static reference to the hotel list activity so other code can finish it, and stores a
 * city white list string in app-wide shared preferences.
 */
package com.velralio.hotel.utils;

import android.content.SharedPreferences;

import com.velralio.base.BaseApplication;
import com.velralio.hotel.activity.NewHotelListActivity;

public class HotelIhotelTogetherABUtils {

    private static NewHotelListActivity activity;

    private static int threshold = 100000000;

    public static void saveCityWhiteList(String testList) {
        // MODE_PRIVATE is read through the field as a static access, so this works even while
        // activity is null; commit writes synchronously.
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("fileName_CityDataUtil", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cityWhiteList", testList);
        editor.commit();
    }

    public static boolean checkCityWhiteList(String cityId) {
        return true;
    }

    public static void setActivity(NewHotelListActivity activity) {
        HotelIhotelTogetherABUtils.activity = activity;
    }

    public static void finishActivity() {
        // Clears the reference after finishing, so a second call does nothing.
        if (activity != null) {
            activity.finish();
            activity = null;
        }
    }

}
