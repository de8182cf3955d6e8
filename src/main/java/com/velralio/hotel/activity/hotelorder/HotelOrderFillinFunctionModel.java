/*
 * Base class for the function modules split out of HotelOrderActivity. Each module holds the
 * activity and reaches resources, price formatting, view lookup and activity launches through thin
 * helpers that delegate to it. The lifecycle hooks are empty here, so a subclass overrides only
 * the steps it takes part in.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Intent;
import android.view.View;

import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;

/**
 * HotelOrderActivity 抽离出的函数模块
 *
 */
public abstract class HotelOrderFillinFunctionModel {

    /**
     * Every helper dereferences this field, so it must be non-null for the module's whole life.
     */
    public HotelOrderActivity activity;
    public String currency = "RMB";
    public String currencySymbol = "¥";

    public HotelOrderFillinFunctionModel(HotelOrderActivity activity) {
        // The currency defaults are assigned again in the constructor; a subclass can override
        // them after calling super.
        this.activity = activity;
        currency = "RMB";
        currencySymbol = "¥";
    }


    /**
     * Looks the id up in the activity's resources, so it needs a valid string resource id or the
     * lookup throws.
     */
    public String getString3(int pId) {
        return activity.getResources().getString(pId);
    }

    public String getFormattedString(int pId, Object... pFormatted) {
        return activity.getResources().getString(pId, pFormatted);
    }


    /**
     * Formatting is delegated to the activity, so every module formats prices the same way the
     * page does.
     */
    public String getPriceString(double pPrice, Object... args) {
        return activity.getPriceString(pPrice, args);
    }


    public String getFormatPrice(double pPrice, Object... args) {
        return activity.getFormartPrice(pPrice, args);
    }


    public View findView(int pId) {
        return activity.findViewById(pId);
    }

    public int getColor2(int pId) {
        return activity.getResources().getColor(pId);
    }

    /**
     * The result is delivered to the activity, not to this module, so the activity must route it
     * back.
     */
    public void startActivityForResult(Intent pIntent, int requestcode) {
        activity.startActivityForResult(pIntent, requestcode);
    }

    /*
     * Life-cycle hooks of a function module. The activity calls them on the concrete module; a
     * module overrides the ones it needs and the others do nothing.
     */
    public void initViews(boolean isRestore) {
    }

    public void bindViews(boolean isUpdate) {
    }

    public void bindClickListener() {
    }

    public void bindClickListeners() {
    }

    public void setListeners() {
    }

    public void loadData() {
    }

    public void requestContentResources() {
    }

    public void refreshAll(boolean isRefresh) {
    }

    public void setPriceRefreshAllowed(boolean allowed) {
    }

    public void fillSubmitParam(HotelOrderSubmitParam param) {
    }

    public void clearState() {
    }

    public void reset() {
    }

    public void release() {
    }
}
