/*
 * Route interceptor that asks for the runtime permissions listed in its comma-separated value()
 * and continues the chain only if they are granted. Checks run in order: the context must be a
 * BaseActivity and value() must not be empty, or the chain is interrupted at once. The request
 * goes through the activity with request code 0, and the result callback then calls next(), shows
 * a go-to-settings dialog, or interrupts.
 */
package com.qualerel.android.config.intercepts;

import android.text.TextUtils;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.permission.PermissionConfig;
import com.qualerel.permission.PermissionListener;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class PermissionInterceptor extends Interceptor {

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        // The Runnable is the success path; it runs only from the permission result callback.
        requestPermission(invoker, new Runnable() {
            @Override
            public void run() {
                next();
            }
        });
        // Returns BLOCK because the chain resumes through next() or interrupt() from the permission
        // callbacks.
        return STATUS_INTERCEPTOR_BLOCK;
    }

    private void requestPermission(Invoker invoker, final Runnable callback) {
        // Requesting needs a BaseActivity, so any other context ends the route.
        if (!(invoker.getContext() instanceof BaseActivity)) {
            interrupt();
            return;
        }
        final BaseActivity activity = (BaseActivity) invoker.getContext();

        if (TextUtils.isEmpty(value())) {
            interrupt();
            return;
        }


        String[] permissions = value().split(",");
        // Catches a value such as ",": split drops trailing empty strings, so ",".split(",") has
        // length 0.
        if (permissions.length == 0) {
            interrupt();
            return;
        }

        activity.requestPermissions(activity, permissions, 0, new PermissionListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // With fewer results than permissions this returns without calling next() or
                // interrupt().
                if (grantResults == null || grantResults.length < permissions.length) return;
                // Only the first result decides; for "CAMERA,STORAGE" granted then denied, the
                // route still continues.
                if (grantResults[0] == PermissionConfig.granted) {
                    callback.run();
                } else if (grantResults[0] == PermissionConfig.deniedAlways) {
                    //提示用户去设置界面开启权限
                    PermissionUtils.showGotoSettingDialog(activity, permissions, new PermissionUtils.GotoSettingDialogListener() {
                        @Override
                        public void onCancel() {
                            // Cancelling the dialog ends the route.
                            interrupt();
                        }

                        @Override
                        public void onGotoSetting() {
                        }
                    });
                } else if (grantResults[0] == PermissionConfig.denied) {
                    interrupt();
                }
            }
        });
    }
}
