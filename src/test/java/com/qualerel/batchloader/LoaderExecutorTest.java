/*
 * Checks that the batch loader puts together a file it fetched in byte ranges from a local HTTP
 * server. Each test fills an array with seeded random bytes, starts rangeServer over it, sets up
 * the LoaderExecutor singleton with init or initWithConfig, and calls download. download submits a
 * three-task LoaderInfo and spins on the main looper until onCompleted gives a path. The saved
 * file must then match the content byte for byte. Because the executor is a singleton, each test
 * sets it up again before it submits.
 */
package com.qualerel.batchloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A batch download: the file is fetched in ranges by several tasks and put together whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoaderExecutorTest {

    @Test
    public void downloadsAFileInRanges() throws Exception {
        byte[] content = new byte[100_000];
        // The fixed seed gives the same content on every run, so a failure can be reproduced.
        new Random(7).nextBytes(content);
        HttpServer server = rangeServer(content, 0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            LoaderExecutor.getInstance().init(app);
            String done = download(app, server, "pack.zip");
            File file = new File(app.getFilesDir(), "pack.zip");
            // The callback's path must be the file in getFilesDir named after the URL's last
            // segment, pack.zip.
            assertEquals(file.getAbsolutePath(), done);
            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void oneThreadCompletesOnlyAfterEveryRange() throws Exception {
        byte[] content = new byte[30_000];
        new Random(3).nextBytes(content);
        // With a 300 ms delay on every range whose start is above zero, the later ranges finish
        // well after the first. If completion were reported before they arrived, the file would be
        // incomplete and the comparison below would fail.
        HttpServer server = rangeServer(content, 300); // the later ranges are slow
        try {
            Application app = RuntimeEnvironment.getApplication();
            LoaderConfig config = new LoaderConfig();
            // A pool of one thread makes the three tasks share a single worker instead of running
            // side by side.
            config.setThreadPoolSize(1);
            LoaderExecutor.getInstance().initWithConfig(app, config);
            assertArrayEquals(content, Files.readAllBytes(new File(download(app, server, "one.zip")).toPath()));
        } finally {
            server.stop(0);
        }
    }

    /** Serves the asked range of the content; every range but the first waits laterRangeDelayMs. */
    private static HttpServer rangeServer(byte[] content, long laterRangeDelayMs) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The header reads as "bytes=start-end". Dropping the six characters of "bytes=" and
            // splitting on the dash gives both ends. An open range such as "bytes=20000-" splits
            // to one element, so end falls back to the last index.
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-");
            int start = Integer.parseInt(range[0]);
            int end = range.length > 1 ? Integer.parseInt(range[1]) : content.length - 1;
            // Only ranges starting after byte 0 wait, so the first range always answers at once.
            if (start > 0 && laterRangeDelayMs > 0) {
                try {
                    Thread.sleep(laterRangeDelayMs);
                } catch (InterruptedException ignored) {
                }
            }
            // Content-Range states the inclusive span and the total, for example bytes
            // 100-199/30000.
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            // Both ends are inclusive, so the body length is end - start + 1: the span 100-199
            // sends 100 bytes with status 206.
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(content, start, end - start + 1);
            }
        });
        // A cached pool lets ranges be served at the same time. Without an executor, the server
        // handles exchanges one by one on its dispatcher thread.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** Submits a three-task download of the named file and waits for its completed path. */
    private static String download(Application app, HttpServer server, String name) throws Exception {
        // A one-element array lets the anonymous callback store the path that the polling loop
        // reads.
        final String[] done = new String[1];
        LoaderExecutor.getInstance().submit(new LoaderInfo.Builder()
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/" + name)
                .setSavePath(app.getFilesDir().getAbsolutePath())
                .setThreadCount(3)
                .build(), new LoaderCallback() {
            @Override
            public void onCompleted(String taskKey, String filePath) {
                done[0] = filePath;
            }
        });
        // This waits up to ten seconds, idling the main looper on each pass so callbacks posted to
        // it can run. On timeout done[0] stays null, and the caller's assertions fail.
        for (long end = System.currentTimeMillis() + 10_000; done[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done[0];
    }
}
