/*
 * Runs a local HTTP server serving a small package body and starts the download.start route
 * against it with one thread. The test then polls, idling the main looper, until a completed or
 * later status arrives. Progress comes as JSON strings decoded into DownloadEntity events. The
 * first event must be ON_STARTED, the last ON_COMPLETED, and the saved file must equal the served
 * bytes. The completed path then goes to app.install, which must start a view intent for an APK
 * through a content URI.
 */
package com.qualerel.android.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualerel.android.module.upgrade.entity.DownloadEntity;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.call.Callback;
import com.qualerel.urlroute.exception.RouterException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes download.start and app.install: the package is fetched to the given folder with progress
 * events (request without headers, from a server answering 206 to Range), then the installer is
 * asked to open it through the app's file provider.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadInstallTest {

    @Test
    public void downloadCompletesThenInstallerOpensThePackage() throws Exception {
        // The 13 bytes of this text are the whole served file.
        byte[] apk = "package bytes".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port; the URL below is built from the port actually
        // bound.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/app.apk", exchange -> {
            // Answers the Range asked ("bytes=from-" or "bytes=from-to") with 206 and that part.
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-", -1);
            int from = Integer.parseInt(range[0]);
            // An open end means up to the last byte. For "bytes=0-" with the 13-byte body, from is
            // 0 and to is 12, so 13 bytes are sent.
            int to = range[1].isEmpty() ? apk.length - 1 : Integer.parseInt(range[1]);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            // The length given is the size of the range only: to - from + 1, which is 13 for the
            // full body.
            exchange.sendResponseHeaders(206, to - from + 1);
            exchange.getResponseBody().write(apk, from, to - from + 1);
            exchange.close();
        });
        host.start();
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "upgrade");
        // This is the loaderInfo JSON the route reads; savePath and fileName together name the
        // target file.
        JsonObject info = new JsonObject();
        info.addProperty("url", "http://127.0.0.1:" + host.getAddress().getPort() + "/app.apk");
        info.addProperty("fileName", "app.apk");
        info.addProperty("savePath", folder.getPath());
        info.addProperty("threadCount", 1);

        // Callbacks may arrive off the test thread, so a copy-on-write list lets the loop below
        // read it while callbacks append.
        List<DownloadEntity> events = new CopyOnWriteArrayList<>();
        URLBridge.createInnerRouter("download", "start").withExtras(extra("loaderInfo", info.toString()))
                .withCallback(new Callback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        events.add(new Gson().fromJson(json, DownloadEntity.class));
                    }

                    @Override
                    public boolean onError(RouterException e) {
                        // Any route error fails the test at once.
                        throw new AssertionError(e);
                    }
                }).openContext(app);
        // Up to 100 rounds of 50 ms, with an idle of the main looper each round so that posted
        // callbacks are delivered.
        for (int i = 0; i < 100 && !finished(events); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.stop(0);

        // The last event's path names the file that was written; both the byte check and the
        // install use it.
        DownloadEntity last = events.get(events.size() - 1);
        assertEquals(DownloadEntity.ON_STARTED, events.get(0).getStatus());
        assertEquals(DownloadEntity.ON_COMPLETED, last.getStatus());
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(last.getPath()).toPath())));

        // The install route gets the same path the download reported, not one built from savePath
        // and fileName.
        URLBridge.createInnerRouter("app", "install").withExtras(extra("filePath", last.getPath())).openContext(app);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A content scheme shows the package was handed over through a provider URI rather than a
        // file URI.
        assertEquals("content", installer.getData().getScheme());
    }

    /**
     * Wraps one string under the key the route reads from its extras.
     */
    private static Bundle extra(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Any status numbered at or above ON_COMPLETED ends the wait, so the loop also stops on
     * statuses after it.
     */
    private static boolean finished(List<DownloadEntity> events) {
        return !events.isEmpty() && events.get(events.size() - 1).getStatus() >= DownloadEntity.ON_COMPLETED;
    }
}
