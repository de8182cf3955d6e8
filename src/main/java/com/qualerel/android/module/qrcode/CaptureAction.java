/*
 * Routes open the QR scanner only after the camera permission is granted. When the route's context
 * is a BaseActivity, actEvent requests CAMERA under request code 6667. The listener starts
 * CaptureActivity with the route's bundle once access is granted, or offers the system settings
 * dialog when the result is PermissionConfig.deniedAlways. Any other context, and any other denial
 * result, does nothing.
 */
package com.qualerel.android.module.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.permission.PermissionConfig;
import com.qualerel.permission.PermissionListener;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

public class CaptureAction extends ContextAction {

    @Override
    public void actEvent(Context context, final BridgeData bridgeData) {
        // Only a BaseActivity can run the permission request, so routes fired from a plain Context
        // are dropped silently.
        if (context instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) context;
            activity.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 6667,
                    new PermissionListener() {
                        @Override
                        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            // Only the first grant result is read, because exactly one permission
                            // was requested, and the code must match the 6667 passed above.
                            if (requestCode == 6667 && grantResults != null && grantResults.length > 0) {
                                if (grantResults[0] == PermissionConfig.granted) {
                                    // The bundle and request code are read inside the callback, so
                                    // the scanner starts only after the user has granted CAMERA.
                                    startActivity(activity, bridgeData.getBundle(), removeRequestCode(bridgeData, -1));
                                } else if (grantResults[0] == PermissionConfig.deniedAlways) {
                                    PermissionUtils.showGotoSettingDialog(activity, permissions);
                                }
                            }
                        }
                    });
        }
    }

    private void startActivity(Activity act, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(act, CaptureActivity.class);
        // The route's bundle is forwarded so the scanner can read its "pageTitle" and "needResult"
        // extras; a route's request code starts it for a result (-1: a plain start).
        intent.putExtras(bundle);
        act.startActivityForResult(intent, requestCode);
    }
}
