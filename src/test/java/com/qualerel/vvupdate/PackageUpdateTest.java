/*
 * Runs a template update end to end against a local backend stub. Version 1 of package 2001 is
 * stored, the update asks for a newer package, and that package is fetched and installed. The
 * network chain is bound to the application before the loader and the template config are set up,
 * and the status observer collects every report. The test waits for the first status, then checks
 * the saved version. Finally it renders the template with data to find the shown text.
 */
package com.qualerel.vvupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.vvupdate.entity.obj.PackageInfo;
import com.qualerel.vvupdate.utils.StatusReporter;
import com.qualerel.vvupdate.utils.VVConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A template update: the installed version goes to the backend, the newer package it names is
 * downloaded, checked by its md5, unpacked and recorded, and the renderer then shows its template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageUpdateTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Depth-first search that returns the first TextView in the tree, or null when there is none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newerPackageFromTheBackendIsInstalledAndRendered() throws Exception {
        backend = BackendServer.start().install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChainContext.init(activity.getApplication());
        ChainContext.bindWrapperConfig(new WrapperConfig(
                new WrapperConfig.RequestAccount("1.0", "android-travel", "YOUR_ACCOUNT_SIGN_KEY"),
                () -> Map.of("versionType", "android")));
        ChainContext.bindUrlController(path -> "https://api-primary.example/" + path);
        LoaderExecutor.getInstance().init(activity.getApplication());
        final List<StatusReporter.Status> statuses = new ArrayList<>();
        VVConfig.getInstance().init(activity.getApplicationContext())
                .setStatusObserver((status, info, desc) -> statuses.add(status));
        // version 1 is installed
        assertTrue(ConfigHelper.INSTANCE.savePackageInfo(new PackageInfo("MineTitle", "1", "2001")));

        PackageManager.INSTANCE.update(activity, Collections.singletonList("2001"), false);
        // Polls for up to 15 seconds, every 20 ms, and stops at the first status. Idling the main
        // looper on each pass lets callbacks posted there run.
        for (long end = System.currentTimeMillis() + 15_000; statuses.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one status, UPDATE_SUCCESS, is expected; a failure would arrive as some other
        // status and end the wait just as early.
        assertEquals(Collections.singletonList(StatusReporter.Status.UPDATE_SUCCESS), statuses);
        assertEquals("2", ConfigHelper.INSTANCE.getPackage(activity, "2001", false).getVersion());
        // The renderer reads package 2001 from the installed files, so the title it shows proves
        // the new template was unpacked where the renderer looks.
        VVContainer container = new VVRenderer(activity, "2001").getContainer("MineTitle");
        container.loadData("{\"title\":\"常用旅客\"}");
        assertEquals("常用旅客", findText(container.getView()).getText().toString());
    }
}
