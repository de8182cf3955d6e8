package com.qualerel.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.stub.server.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app in its host. Robolectric creates the real Application
 * from the manifest; this runner starts the backend stand-in, launches the launcher activity from
 * the launcher intent, or opens the URL given in -Dstart.url through the app's own Intent handling,
 * then lets the main looper run, answers permission requests as the system does (granted), plays
 * the user who agrees to the consent dialogs, starts each activity the app asks for, and prints the
 * resumed activity and the texts on its screen. The host's GPS reports the point given in
 * -Dstart.location=latitude,longitude (WGS-84); none given: the device has no fix. Web pages load
 * through the web engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebEngine.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("start.url");
        Intent first = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (url != null && !url.isEmpty()) {
            // Keeps the launcher's component, so the URL goes through the launcher activity's own
            // intent handling.
            first = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setComponent(first.getComponent());
        }
        Activity shown = follow(app, first);
        org.junit.Assert.assertNotNull("no activity resumed", shown);
        System.out.println("== resumed activity: " + shown.getClass().getName());
        for (String text : texts(shown.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }

    /** Starts the intent's activity, then every activity the app starts after it, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Application app, Intent intent) throws Exception {
        // Every permission the manifest requests is granted up front, as if the user had accepted
        // them.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Activity current = null;
        // At most 10 activities in a chain, so activities that keep starting each other still end.
        // The last one built is returned.
        for (int i = 0; intent != null && i < 10; i++) {
            // Needs an explicit component; settle only hands back intents that have one.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup().get();
            intent = settle(app, current);
        }
        return current;
    }

    /** Runs the main looper until the activity starts another one or nothing is left to answer. */
    public static Intent settle(Application app, Activity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest answered = null;
        // Up to 30 rounds of 5 s looper time each, 150 s in all, plus at most 100 ms of real sleep
        // per round.
        for (int round = 0; round < 30; round++) {
            // Reported again every round, so listeners registered later still get a fix.
            gpsFix(app);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are passed over, because follow needs a class name to
            // build.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // Compared by identity: the last request stays returned after it is answered, and it
            // must be answered only once.
            if (request != null && request != answered) {
                answered = request;
                // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every permission is reported granted.
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            } else if (!agree(app)) {
                Thread.sleep(100);  // lets background work post back to the main looper
            }
        }
        // Null when nothing was started within all rounds.
        return null;
    }

    /** The host's GPS provider reports the fix of -Dstart.location, as a device keeps doing while it has one. */
    private static void gpsFix(Application app) {
        String fix = System.getProperty("start.location");
        if (fix == null || fix.isEmpty()) {
            return;
        }
        // Expects "latitude,longitude", e.g. "30.27,120.15". A missing comma or a non-number
        // throws.
        String[] latLng = fix.split(",");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(10);
        // Time and elapsed realtime make the fix current; a location without them counts as
        // incomplete.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /** Taps the agreeing button of a consent dialog that is showing. */
    private static boolean agree(Application app) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        List<String> labels = new ArrayList<>();
        // Looked up by name; a missing resource name gives id 0 and getString throws.
        for (String name : Arrays.asList("launch_privacy_agree", "launch_location_know")) {
            labels.add(app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName())));
        }
        return click(dialog.getWindow().getDecorView(), labels);
    }

    private static boolean click(View view, List<String> labels) {
        // Exact text match. The first match in depth-first order is clicked, and the search stops
        // there.
        if (view instanceof TextView && labels.contains(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), labels)) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
