package com.qualerel.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): runs the app in its host. Robolectric creates the real Application
 * from the manifest; this runner launches the launcher activity from the launcher intent, or opens
 * the URL given in -Dstart.url through the app's own Intent handling, then lets the main looper run,
 * starts each activity the app asks for, and prints the resumed activity and the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("start.url");
        Intent first;
        if (url != null && !url.isEmpty()) {
            first = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            first.setPackage(app.getPackageName());
            first.setClassName(app, launcherActivity(app));
        } else {
            first = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Activity shown = follow(app, first);
        org.junit.Assert.assertNotNull("no activity resumed", shown);
        System.out.println("== resumed activity: " + (shown == null ? "none" : shown.getClass().getName()));
        if (shown != null) {
            for (String text : texts(shown.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
    }

    private static String launcherActivity(Application app) {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
    }

    /** Starts the intent's activity, then every activity the app starts after it, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity follow(Application app, Intent intent) throws Exception {
        Activity current = null;
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        return current;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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
