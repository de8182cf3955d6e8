/*
 * Opens the app.upgrade route from a set-up settings page under different storage permission
 * states and collects each Integer answer in order. With both permissions granted, the route
 * answers PERMISSION_PASS at once. With them denied, it first shows an explanation dialog and then
 * requests the permissions. The test taps the dialog's button by finding its label in the view
 * tree. It then feeds the permission result back through onRequestPermissionsResult, using the
 * request code and permissions the activity asked for.
 */
package com.qualerel.android.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.android.module.upgrade.bridge.UpgradeBridge;
import com.qualerel.android.setting.SettingActivity;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.call.Callback;
import com.qualerel.urlroute.exception.RouterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route app.upgrade: the upgrade may download only with both storage permissions; it answers
 * PERMISSION_PASS when they are granted and PERMISSION_DENY when the user refuses one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeBridgeTest {

    /**
     * The two storage permissions, in the order the result arrays below follow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * One answer per opened route, in the order askUpgrade was called.
     */
    private final List<Integer> results = new ArrayList<>();

    /**
     * Each call builds a new settings page and opens the route on it, so any permission request is
     * recorded on that activity and can be read back from it.
     */
    private SettingActivity askUpgrade() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        URLBridge.createInnerRouter("app", "upgrade").withCallback(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                results.add(result);
            }

            @Override
            public boolean onError(RouterException e) {
                throw new AssertionError(e);
            }
        }).openContext(activity);
        return activity;
    }

    @Test
    public void grantedStoragePassesAndRefusalDenies() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        askUpgrade();
        // With both permissions granted, the answer comes back before any dialog or system
        // request.
        assertEquals(Integer.valueOf(UpgradeBridge.PERMISSION_PASS), results.get(0));

        shadowOf(app).denyPermissions(STORAGE);
        SettingActivity activity = askUpgrade();
        // the app explains the permissions first; the user confirms, then refuses one of them
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Here a rationale is reported for the refused write permission; the second test covers
        // refusals without one.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        // Only the write permission is refused, which is enough for the route to answer
        // PERMISSION_DENY.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Integer.valueOf(UpgradeBridge.PERMISSION_DENY), results.get(1));
    }

    @Test
    public void permanentRefusalStillAnswersDeny() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // Both rounds refuse both permissions with no rationale set, and each round must still
        // produce exactly one PERMISSION_DENY.
        for (int i = 0; i < 2; i++) {
            SettingActivity activity = askUpgrade();
            // after a refusal without rationale the system is asked again at once
            if (i == 0) {
                tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了");
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        }
        // Exactly two answers, both deny: the second round answered too, and no extra result was
        // sent.
        assertEquals(Arrays.asList(UpgradeBridge.PERMISSION_DENY, UpgradeBridge.PERMISSION_DENY), results);
    }

    /**
     * Depth-first search from the dialog's root view for a TextView whose text equals the label.
     * It clicks the first match and stops there, and returns false when nothing matches.
     */
    private static boolean tap(View view, String label) {
        // contentEquals compares the label with the view's CharSequence without converting it to a
        // String first.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Children are searched in index order, and the search stops at the first child subtree
        // that reports a click.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
