/*
 * Location helpers that match a city name against the bundled hotel city list, load that list, and
 * check location providers and permissions. matchCityName calls loadCityData, which reads a raw
 * JSON resource through readRawResource, lets a copy held in preferences replace it, and parses
 * both with Gson. The list it returns is positional, and matchCityName searches the city map at
 * index 0. isLocationEnabled also records an error on the BDLocationManager singleton when every
 * provider it checks is off.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.velralio.LocError;
import com.velralio.common.utils.CommonPrefUtil;
import com.velralio.hotel.CityInfo;
import com.velralio.hotel.HotelCityData;
import com.google.gson.Gson;
import com.qualerel.location.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

class LbsUtils {

    private static final String TAG = LbsUtils.class.getSimpleName();

    /**
     * Strips "市" from the input, then scans each city group for the first entry whose name, cut at
     * the first ASCII or full-width opening parenthesis, starts with that text, and returns the
     * cut name. For example, input "北京市" becomes "北京", and entry "北京(Beijing)" is cut to "北京",
     * which matches, so "北京" is returned. The input comes back unchanged when it is empty, when no
     * data loads, or when nothing matches. An empty string is returned when data loads but its
     * city map is null. With several matches, the map's iteration order decides which one is
     * returned.
     */
    public static final String matchCityName(Context mContext, String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            // replace removes every "市" in the name, not only a trailing one.
            String shortCityName = cityName.replace("市", "").trim();
            ArrayList dataList = loadCityData(mContext, false);
            if (dataList != null && dataList.size() > 0) {
                // Index 0 is the city map that loadCityData adds first; the cast is unchecked, so
                // an element of a different type fails only at this point.
                Map<String, ArrayList<CityInfo>> cityinfos = (Map<String, ArrayList<CityInfo>>) dataList.get(0);
                if (cityinfos != null) {
                    for (Map.Entry<String, ArrayList<CityInfo>> entry : cityinfos.entrySet()) {
                        ArrayList<CityInfo> list = entry.getValue();
                        int count = list.size();
                        for (int i = 0; i < count; i++) {
                            String name = list.get(i).getName();
                            String shortName = name;
                            // The ASCII and full-width parentheses are cut in turn, so a name
                            // holding either kind is shortened before the prefix test.
                            if (name.contains("(")) {
                                shortName = name.substring(0, name.indexOf("("));
                            }
                            if (shortName.contains("（")) {
                                shortName = shortName.substring(0, shortName.indexOf("（"));
                            }
                            if (!TextUtils.isEmpty(shortName) && shortName.startsWith(shortCityName)) {
                                return shortName;
                            }
                        }
                    }
                } else {
                    return "";
                }
            }
        }
        return cityName;
    }

    /**
     * isYujing selects which raw resource and which preference key are used. The preference
     * string, when it is non-empty, replaces the parsed resource entirely rather than merging with
     * it. The method returns [citys, headers, headersIndex] only when headers is non-empty.
     * Otherwise it returns null, including when any exception is thrown, which is logged.
     */
    public static ArrayList loadCityData(Context mContext, boolean isYujing) {
        try {

            HotelCityData hotelCityData = new HotelCityData();
            String cityData = null;
            if (isYujing) {
                cityData = readRawResource(mContext, R.raw.need_ihotel_cities_data);
            } else {
                cityData = readRawResource(mContext, R.raw.need_hotel_cities_data);
            }
            Gson gson = new Gson();
            // readRawResource returns "" rather than null after a read failure, and Gson returns
            // null for empty input, so hotelCityData can be null here; the check below covers
            // that.
            if (cityData != null) {
                hotelCityData = gson.fromJson(cityData, HotelCityData.class);
            }
            String localCityData = null;
            if (isYujing) {
                localCityData = CommonPrefUtil.getString(mContext, "/IHotelCitiesData");
            } else {
                localCityData = CommonPrefUtil.getString(mContext, "/NewHotelCitiesData");
            }

            if (!TextUtils.isEmpty(localCityData)) {
                hotelCityData = gson.fromJson(localCityData, HotelCityData.class);
            }
            if (hotelCityData != null && hotelCityData.getHeaders() != null && hotelCityData.getHeaders().size() > 0) {
                // Callers index this list by position, so the order of the three additions must be
                // kept.
                ArrayList list = new ArrayList();
                list.add(hotelCityData.getCitys());
                list.add(hotelCityData.getHeaders());
                list.add(hotelCityData.getHeadersIndex());
                return list;
            }

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return null;
    }

    /**
     * 读取res/raw里面的文档
     * 
     * @param context
     * @param resId
     *            R.raw.文档
     * @return String;
     * @throws IOException
     */
    public static String readRawResource(Context context, int resId) throws IOException {
        // Sizes the buffer from available() and fills it with a single read, then decodes the
        // bytes as UTF-8. Exceptions while reading are printed and "" is returned, but an
        // IOException from close() in the finally block still propagates to the caller.
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            String result = new String(data, "utf-8");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return "";
    }

    /**
     * 判断定位服务是否可用
     * 
     * @param mContext
     * @return
     */
    public static boolean isLocationEnabled(Context mContext) {
        // Returns false only when both the network and GPS providers are off. A missing
        // LocationManager counts as enabled.
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                BDLocationManager.getInstance().setError(LocError.SystemLimited);
                return false;
            }
        }
        return true;
    }


    public static boolean hasPermission(Context context, String permission) {
        // A null context is treated as if the permission were granted.
        if (context == null) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }
}
