/*
 * Drives PermissionsDispatcher against a Robolectric activity for the camera permission. The first
 * test follows the full path: requestPermissions shows a rationale dialog, and clicking its right
 * button makes the activity request the permission with the same code. The answer passed to
 * onRequestPermissionsResult then reaches the listener as PermissionConfig.granted. The second
 * test asks with the rationale flag false and refuses twice: the first refusal reports denied and
 * the second deniedAlways. checkPermissionStates then also gives deniedAlways, so the refusal is
 * kept between requests.
 */
package com.qualerel.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.qualerel.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsDispatcherTest {

    /**
     * Holds the arrays from the last callback, so the assertions see what the dispatcher handed
     * on.
     */
    static class Answer implements PermissionListener {
        String[] permissions;
        int[] results;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            this.permissions = permissions;
            this.results = grantResults;
        }
    }

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void explainsThenAsksSystemAndHandsOnTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsDispatcher dispatcher = new PermissionsDispatcher();
        Answer answer = new Answer();

        dispatcher.requestPermissions(activity, CAMERA, 7, answer);
        // Idling runs anything the dispatcher posted to the main looper, so the dialog is there
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // the rationale dialog comes first and names the camera's use
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView desc = dialog.findViewById(R.id.tv_dialog_content_mid);
        // The expected text is built by getPermissionUsageDesc from the camera's label rather than
        // written out, so the test follows that helper's wording.
        assertEquals(PermissionUtils.getPermissionUsageDesc("相机"), desc.getText().toString());
        // Confirming the rationale is what leads to the system request checked next.
        dialog.findViewById(R.id.tcw__dialog_button_right).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);

        // Granting in the shadow application makes the platform's own permission check agree with
        // the result passed in next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric records the request but does not answer it, so the result is delivered by
        // hand with the same code, 7.
        dispatcher.onRequestPermissionsResult(7, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(CAMERA, answer.permissions);
        assertArrayEquals(new int[]{PermissionConfig.granted}, answer.results);
    }

    @Test
    public void refusalIsDeniedFirstAndDeniedAlwaysOnceRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsDispatcher dispatcher = new PermissionsDispatcher();
        Answer answer = new Answer();
        int[] refused = {PackageManager.PERMISSION_DENIED};

        dispatcher.requestPermissionsWithRationale(activity, CAMERA, 8, answer, false);
        // clone gives each call its own array, so if the dispatcher or listener keeps or rewrites
        // one, the next call still starts from PERMISSION_DENIED.
        dispatcher.onRequestPermissionsResult(8, CAMERA, refused.clone());
        assertArrayEquals(new int[]{PermissionConfig.denied}, answer.results);

        dispatcher.requestPermissionsWithRationale(activity, CAMERA, 8, answer, false);
        dispatcher.onRequestPermissionsResult(8, CAMERA, refused.clone());
        // The same refusal a second time is reported as deniedAlways, not denied.
        assertArrayEquals(new int[]{PermissionConfig.deniedAlways}, answer.results);
        // A fresh check, with no request in flight, must also give deniedAlways, so the refusal is
        // stored and not only passed through.
        assertArrayEquals(new int[]{PermissionConfig.deniedAlways},
                dispatcher.checkPermissionStates(activity, CAMERA));
    }
}
