/*
 * Bridge handler that asks for storage write permission on the hosting BaseActivity and, if it is
 * granted, hands the call wrapper to NonLoginOrderTools.syncOrders to change the stored guest
 * orders. Both outcomes reply to the page with a null result, so the reply does not show whether
 * the update ran.
 */
package com.qualerel.android.module.webapp.bridge.project;

import android.Manifest;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.module.webapp.utils.NonLoginOrderTools;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

import java.util.ArrayList;

/**
 * 修改保存的未登录需求订单
 **/

public class UpdateNonLoginOrders extends BaseBridgeFun {

    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callback) {
        ((BaseActivity) env.context).requestPermissions(((BaseActivity) env.context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, ArrayList<String> grantedPermissions) {
                // The sync finishes before the reply, so the page hears back only after syncOrders
                // returns.
                NonLoginOrderTools.getInstance().syncOrders(wrapper);
                callback.onResult(wrapper, null);
            }

            @Override
            public void onDenied(int requestCode, ArrayList<String> deniedPermissions) {
                // A denial skips the sync but still answers, so the page is not left waiting.
                callback.onResult(wrapper, null);
            }
        });
    }
}
