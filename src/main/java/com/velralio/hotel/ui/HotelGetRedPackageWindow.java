/*
 * Shows a full-screen popup listing the given red packets, and on the receive button requests all
 * unreceived batches in one call. batchNos collects the batch numbers, and receiveAll posts them
 * as BatchNoList through RequestExecutor. Each response callback clears the requesting flag, and
 * the failure paths show a toast. On success every packet is marked received, the popup is
 * dismissed and the return listener is called. The close button only dismisses.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 领红包弹窗：列出可领取的红包，点“一键领取”领取全部未领取的红包，成功后关闭并回调 onRefresh。
 */
public class HotelGetRedPackageWindow extends PopupWindow {

    public interface HotelGetRedPackageListener {
        void onRefresh();
    }

    private final Activity activity;
    /**
     * Held as given, not copied, so the received flags set on success show up in the caller's
     * list; null becomes an empty list.
     */
    private final List<RedPacketInfoInHotelDetail> coupons;
    private HotelGetRedPackageListener returnListener;
    /**
     * True while a receive request is in flight, so repeated taps cannot start a second request;
     * cleared by every callback except ready and doing.
     */
    private boolean requesting;

    public HotelGetRedPackageWindow(Activity activity, List<RedPacketInfoInHotelDetail> coupons) {
        super(activity);
        this.activity = activity;
        this.coupons = coupons == null ? new ArrayList<RedPacketInfoInHotelDetail>() : coupons;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ih_hotel_get_redpackage_window, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Transparent background, so only the inflated layout is visible over the full-screen
        // area.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        LinearLayout list = (LinearLayout) contentView.findViewById(R.id.hotel_get_redpackage_list);
        // One row per packet, showing its amount, name and validity text.
        for (RedPacketInfoInHotelDetail coupon : this.coupons) {
            View item = LayoutInflater.from(activity).inflate(R.layout.ih_hotel_get_redpackage_item, list, false);
            ((TextView) item.findViewById(R.id.hotel_get_redpackage_amount)).setText(coupon.amount);
            ((TextView) item.findViewById(R.id.hotel_get_redpackage_name)).setText(coupon.name);
            ((TextView) item.findViewById(R.id.hotel_get_redpackage_desc)).setText(coupon.validDate);
            list.addView(item);
        }
        contentView.findViewById(R.id.hotel_get_redpackage_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.hotel_get_redpackage_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveAll();
            }
        });
    }

    public void setReturnListener(HotelGetRedPackageListener listener) {
        this.returnListener = listener;
    }

    /** 未领取红包的批次号 */
    List<String> batchNos() {
        List<String> batchNos = new ArrayList<String>();
        for (RedPacketInfoInHotelDetail coupon : coupons) {
            // Already received packets and packets without a batch number are left out, e.g. three
            // packets where one is received and one has a null batchNo give a single entry.
            if (!coupon.received && coupon.batchNo != null) {
                batchNos.add(coupon.batchNo);
            }
        }
        return batchNos;
    }

    private void receiveAll() {
        if (requesting) {
            return;
        }
        List<String> batchNos = batchNos();
        // With nothing left to receive, the popup closes without a request and without calling the
        // return listener.
        if (batchNos.isEmpty()) {
            dismiss();
            return;
        }
        JSONObject param = new JSONObject();
        param.put("BatchNoList", batchNos);
        RequestOption option = new RequestOption();
        option.setJsonParam(param);
        option.setBeanClass(StringResponse.class);
        option.setHusky(HotelAPI.RECEIVE_HOTEL_REDPACKETS);
        // Set just before execute, so the guard covers the whole request.
        requesting = true;
        RequestExecutor.execute(option, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest request) {
            }

            @Override
            public void onTaskDoing(ElongRequest request) {
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
                // A cancelled request only clears the flag and shows no toast.
                requesting = false;
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
                requesting = false;
                DialogUtils.showToast(activity, "领取失败", true);
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                requesting = false;
                DialogUtils.showToast(activity, "领取失败", true);
            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                requesting = false;
                JSONObject result = JSONObject.parseObject(((StringResponse) response).getContent());
                // Success needs an IsError key whose value is false; a missing key or a null parse
                // result counts as failure.
                if (result != null && result.containsKey("IsError") && !result.getBooleanValue("IsError")) {
                    for (RedPacketInfoInHotelDetail coupon : coupons) {
                        // Every packet is marked received, including any that were skipped for
                        // lacking a batch number.
                        coupon.received = true;
                    }
                    DialogUtils.showToast(activity, "领取成功", true);
                    // The popup closes before onRefresh runs.
                    dismiss();
                    if (returnListener != null) {
                        returnListener.onRefresh();
                    }
                } else {
                    DialogUtils.showToast(activity, "领取失败", true);
                }
            }
        });
    }
}
