package com.velralio.hotel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUploadTest {

    @Test
    public void uploaderSendsItsParamsAndImageToItsUrlAndReturnsTheAnswer() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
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

            JSONObject result = uploader.upload(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

            assertEquals("img/1.jpg", result.getString("ImgUrl"));
            String body = new String(received.toByteArray(), StandardCharsets.ISO_8859_1);
            assertTrue(body.startsWith(String.format("%03d", params.toString().length()) + params));
            assertTrue(params.containsKey("checkSum"));
        } finally {
            server.stop(0);
        }
    }
}
