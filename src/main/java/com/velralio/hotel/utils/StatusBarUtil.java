package com.velralio.hotel.utils;

import com.velralio.hotel.activity.CitySelectHotelActivity;
import com.velralio.hotel.activity.HotelDetailPopPhotoActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelFacilitiesActivity;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew;
import com.velralio.hotel.activity.HotelSelectEmailActivity;
import com.velralio.hotel.activity.HotelSelectTicketCustomerActivity;
import com.velralio.hotel.activity.HotelSupplyImageActivity;
import com.velralio.hotel.activity.HotelSupplyInfoActivity;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.activity.customer.HotelSelectCustomerNewActivity;
import com.velralio.hotel.activity.hotelorder.HotelOrderHongbaoSelectActivity;
import com.velralio.hotel.activity.hotelorder.HotelOrderRoomCouponSelectActivity;
import com.velralio.hotel.activity.specialneed.GlobalHotelSpecialNeedActivity;
import com.velralio.hotel.base.PluginBaseActivity;

public class StatusBarUtil {


    public static String a(NewHotelListActivity arg0, int arg1) {
        return null;
        // BODY
    }

    public static String applyStatusBarStyle(CitySelectHotelActivity arg0) {
        return null;
        // BODY
    }

    public static String b(HotelOrderRoomCouponSelectActivity arg0) {
        return null;
        // BODY
    }

    public static void initStatusBar(GlobalHotelSpecialNeedActivity arg0) {
        // BODY
    }

    public static void initStatusBar(HotelFacilitiesActivity arg0) {
        // BODY
    }

    public static void initStatusBar(HotelOrderHongbaoSelectActivity arg0) {
        // BODY
    }

    public static void initStatusBar(HotelSelectEmailActivity arg0) {
        // BODY
    }

    public static void initStatusBar(HotelSupplyInfoActivity arg0) {
        // BODY
    }

    public static void setDarkMode(PluginBaseActivity arg0, boolean arg1) {
        // BODY
    }

    public static void setDarkStatusBarText(HotelDetailsActivityNew arg0, boolean arg1) {
        // BODY
    }

    public static void setFitsSystemWindows(HotelDetailsActivityNew arg0, boolean arg1) {
        // BODY
    }

    /** Lets the page's root view keep clear of the status bar (or not). */
    public static void setFitsSystemWindows(NewHotelListActivity arg0, boolean arg1) {
        if (arg0 == null) {
            return;
        }
        android.view.ViewGroup content = (android.view.ViewGroup) arg0.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(arg1);
        }
    }

    public static void setRootViewFitsSystemWindows(HotelOrderActivity arg0, boolean arg1) {
        // BODY
    }

    public static void setStatusBar(HotelSearchKeyWordSelectActivityNew arg0) {
        // BODY
    }

    public static void setStatusBar(HotelSelectCustomerNewActivity arg0) {
        // BODY
    }

    public static void setStatusBarColor(HotelDetailPopPhotoActivity arg0, int arg1) {
        // BODY
    }

    public static void setStatusBarColor(HotelDetailsActivityNew arg0, int arg1) {
        // BODY
    }

    public static void setStatusBarColor(HotelOrderActivity arg0, int arg1) {
        // BODY
    }

    public static void setStatusBarColor(HotelSupplyImageActivity arg0, int arg1) {
        // BODY
    }

    public static void setStatusBarColor(NewHotelListActivity arg0, int arg1) {
        if (arg0 == null) {
            return;
        }
        android.view.Window window = arg0.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(arg1);
    }

    /**
     * Dark (arg1 true) or light status bar text; false when the system cannot change it (before
     * Android 6), so the caller can fall back to a darker bar colour.
     */
    public static boolean setStatusBarDarkText(NewHotelListActivity arg0, boolean arg1) {
        if (arg0 == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return false;
        }
        android.view.View decor = arg0.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (arg1) {
            flags |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static String setStatusBarDarkTheme(HotelOrderActivity arg0, boolean arg1) {
        return null;
        // BODY
    }

    public static void setStatusBarLightMode(HotelDetailPopPhotoActivity arg0, boolean arg1) {
        // BODY
    }

    /**
     * Dark (arg1 true) or light status bar text; false when the system cannot switch it (before
     * Android 6.0).
     */
    public static boolean setStatusBarMode(android.app.Activity arg0, boolean arg1) {
        if (android.os.Build.VERSION.SDK_INT < 23 || arg0 == null || arg0.getWindow() == null) {
            return false;
        }
        android.view.View decor = arg0.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = arg1 ? flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setTranslucent(HotelSelectTicketCustomerActivity arg0) {
        // BODY
    }

    public static void setTranslucentStatus(HotelDetailsActivityNew arg0) {
        // BODY
    }

    public static void setTranslucentStatus(HotelOrderActivity arg0) {
        // BODY
    }

    /** Content is laid out under a transparent status bar. */
    public static void setTranslucentStatus(NewHotelListActivity arg0) {
        if (arg0 == null) {
            return;
        }
        android.view.Window window = arg0.getWindow();
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public static void setTransparent(PluginBaseActivity arg0) {
        // BODY
    }
}
