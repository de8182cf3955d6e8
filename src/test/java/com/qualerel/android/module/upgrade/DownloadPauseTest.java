/*
 * Starts a download from a local server that holds its answer until a latch is released. The
 * download is paused by the key from its first event while the request is still waiting, and only
 * then may the server send a 64 KB body. After about a second of idling, no event may be
 * ON_COMPLETED and the saved file must not have the full length. The latch is what puts the pause
 * before any data arrives.
 */
package com.qualerel.android.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Route download.pause: a download paused by its key stops and never completes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPauseTest {

    @Test
    public void pausedDownloadDoesNotComplete() throws Exception {
        // Only the length of this body is checked, at the end.
        byte[] apk = new byte[64 * 1024];
        // Released just after the pause is routed; until then the server's handler blocks.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/app.apk", exchange -> {
            // The wait is capped at 5 seconds so the handler cannot hang if the latch is never
            // released; an interrupt falls through to answering.
            try {
                answer.await(5, TimeUnit.SECONDS);  // the server answers only once the pause is asked
            } catch (InterruptedException ignored) {
            }
            // A plain 200 with the full length. Only the pause can keep the file from being
            // written out completely.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        host.start();
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "upgrade");
        JsonObject info = new JsonObject();
        info.addProperty("url", "http://127.0.0.1:" + host.getAddress().getPort() + "/app.apk");
        info.addProperty("fileName", "app.apk");
        info.addProperty("savePath", folder.getPath());
        info.addProperty("threadCount", 1);
        List<DownloadEntity> events = new CopyOnWriteArrayList<>();
        URLBridge.createInnerRouter("download", "start").withExtras(extra("loaderInfo", info.toString()))
                .withCallback(new Callback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        events.add(new Gson().fromJson(json, DownloadEntity.class));
                    }

                    @Override
                    public boolean onError(RouterException e) {
                        throw new AssertionError(e);
                    }
                }).openContext(app);
        // One idle delivers the start event, which carries the key the pause route needs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadEntity.ON_STARTED, events.get(0).getStatus());

        // The pause is routed before the latch is released, so it reaches the downloader while the
        // request is still blocked on the server.
        URLBridge.createInnerRouter("download", "pause").withExtras(extra("upgradeKey", events.get(0).getKey())).openContext(app);
        answer.countDown();
        // Twenty rounds of 50 ms give any late progress or completion event time to arrive before
        // the checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.stop(0);

        for (DownloadEntity event : events) {
            assertFalse(event.getStatus() == DownloadEntity.ON_COMPLETED);
        }
        // File.length is 0 for a missing file, so this passes whether the file was never created
        // or stopped short of 65536 bytes.
        assertFalse(new File(folder, "app.apk").length() == apk.length);
    }

    /**
     * Wraps one string under the key the route reads from its extras.
     */
    private static Bundle extra(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
