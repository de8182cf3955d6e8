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
        new Random(7).nextBytes(content);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-");
            int start = Integer.parseInt(range[0]);
            int end = range.length > 1 ? Integer.parseInt(range[1]) : content.length - 1;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(content, start, end - start + 1);
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            LoaderExecutor.getInstance().init(app);
            final String[] done = new String[1];
            LoaderInfo info = new LoaderInfo.Builder()
                    .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/pack.zip")
                    .setSavePath(app.getFilesDir().getAbsolutePath())
                    .setThreadCount(3)
                    .build();
            LoaderExecutor.getInstance().submit(info, new LoaderCallback() {
                @Override
                public void onCompleted(String taskKey, String filePath) {
                    done[0] = filePath;
                }
            });
            for (long end = System.currentTimeMillis() + 10_000; done[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            File file = new File(app.getFilesDir(), "pack.zip");
            assertEquals(file.getAbsolutePath(), done[0]);
            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void oneThreadCompletesOnlyAfterEveryRange() throws Exception {
        byte[] content = new byte[30_000];
        new Random(3).nextBytes(content);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-");
            int start = Integer.parseInt(range[0]);
            int end = range.length > 1 ? Integer.parseInt(range[1]) : content.length - 1;
            if (start > 0) {
                try {
                    Thread.sleep(300); // the later ranges are slow
                } catch (InterruptedException ignored) {
                }
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            exchange.sendResponseHeaders(206, end - start + 1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(content, start, end - start + 1);
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            LoaderConfig config = new LoaderConfig();
            config.setThreadPoolSize(1);
            LoaderExecutor.getInstance().initWithConfig(app, config);
            final String[] done = new String[1];
            LoaderExecutor.getInstance().submit(new LoaderInfo.Builder()
                    .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/one.zip")
                    .setSavePath(app.getFilesDir().getAbsolutePath())
                    .setThreadCount(3)
                    .build(), new LoaderCallback() {
                @Override
                public void onCompleted(String taskKey, String filePath) {
                    done[0] = filePath;
                }
            });
            for (long end = System.currentTimeMillis() + 10_000; done[0] == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertArrayEquals(content, Files.readAllBytes(new File(done[0]).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
