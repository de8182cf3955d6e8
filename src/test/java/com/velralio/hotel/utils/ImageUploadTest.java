/*
 * Tests the hotel image upload code under Robolectric. The first test runs ImageUploader against a
 * local HTTP server that records the request body and answers with fixed JSON. It checks the
 * parsed answer and how the body starts. The second test runs UpLoadImageAsyncTask on an image
 * whose file does not exist. It checks the listener calls: one start, then one failed finish
 * carrying the reason text.
 */
package com.velralio.hotel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.velralio.hotel.entity.HotelUploadImageEntity;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUploadTest {

    @Test
    public void uploaderSendsItsParamsAndImageToItsUrlAndReturnsTheAnswer() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Port 0 takes a free port. The handler copies the whole request body into received before
        // it replies.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            exchange.getRequestBody().transferTo(received);
            byte[] answer = "{\"IsError\":false,\"ImgUrl\":\"img/1.jpg\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            JSONObject params = new JSONObject();
            params.put("HotelId", "90001");
            ImageUploader uploader = new ImageUploader(params,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/upload", null);

            // Any bitmap will do here, since only the start of the body is checked.
            JSONObject result = uploader.upload(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

            assertEquals("img/1.jpg", result.getString("ImgUrl"));
            // ISO-8859-1 maps each byte to one char, so the binary image bytes after the params do
            // not break decoding.
            String body = new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
            // The body starts with the params' JSON length as three digits, then the JSON itself;
            // a 40-char JSON starts with 040. params is read after upload, so it already holds the
            // checkSum the uploader added.
            assertTrue(body.startsWith(String.format("%03d", params.toString().length()) + params));
            assertTrue(params.containsKey("checkSum"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void taskReportsItsStartAndAMissingImageAsAFailedUpload() throws Exception {
        List<String> calls = new ArrayList<>();
        List<JSONObject> results = new ArrayList<>();
        ArrayList<HotelUploadImageEntity> images = new ArrayList<>();
        images.add(new Gson().fromJson("{\"typeId\":\"1\",\"typeName\":\"外观\",\"url\":\"file:///no/such/room.jpg\"}",
                HotelUploadImageEntity.class));
        UpLoadImageAsyncTask task = new UpLoadImageAsyncTask(RuntimeEnvironment.getApplication(), images,
                new UpLoadImageAsyncTask.UpLoadStateListener() {
                    @Override
                    public void uploadStart() {
                        calls.add("start");
                    }

                    @Override
                    public void uploadFinish(JSONObject result) {
                        results.add(result);
                    }

                    @Override
                    public void uploadOneImageFinish(JSONObject result, String url) {
                    }
                });

        // get() blocks until the background work ends. Idling the main looper then delivers the
        // listener calls posted to the main thread.
        task.execute(new JSONObject());
        task.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        assertEquals(1, results.size());
        assertFalse(results.get(0).getBooleanValue("isSuccess"));
        assertEquals("文件/no/such/room.jpg未找到", results.get(0).getString("ReasonDes"));
    }
}
