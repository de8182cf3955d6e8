/*
 * Holds the popup shared by this package's navigation listeners and provides an installed-app
 * check and coordinate conversion helpers.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import com.velralio.utils.map.GPSUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelNavigationUtils {

    /**
     * Each listener checks it for null and isShowing before dismissing it, and
     * NavigationPopupDismissListener sets it back to null.
     */
    public static PopupWindow popupWindow;

    /**
     * 判断应用是否安装了
     *
     * @param input 包名
     */
    public static boolean isAppInstalled(Context context, String input) {
        PackageManager pmanager = context.getPackageManager();
        // Reads every installed package and looks for an exact package-name match.
        List<PackageInfo> packages = pmanager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (null != packages) {
            for (int i = 0; i < packages.size(); i++) {
                String pn = packages.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(input);
    }

    public static String convertLongitude(double lon, double lat) {
        // Latitude is passed before longitude. Each of the two methods runs the full conversion on
        // its own.
        double[] gcj02 = GPSUtil.bd09ToGcj02(lat, lon);

        return "" + gcj02[0];
    }

    public static String convertLatitude(double lon, double lat) {
        double[] gcj02 = GPSUtil.bd09ToGcj02(lat, lon);

        return "" + gcj02[1];
    }
}
