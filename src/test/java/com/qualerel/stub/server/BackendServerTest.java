package com.qualerel.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in's own rules, through HTTP on loopback in the app's wire formats. */
public class BackendServerTest {

    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Next Thursday after today: its stay of three nights has one weekday and two weekend nights. */
    private static LocalDate thursday() {
        LocalDate d = LocalDate.now(HotelDesk.ZONE).plusDays(1);
        while (d.getDayOfWeek() != DayOfWeek.THURSDAY) {
            d = d.plusDays(1);
        }
        return d;
    }

    @Test
    public void hotelListIsFilteredSortedAndPaged() throws Exception {
        String in = thursday().toString();
        String out = thursday().plusDays(1).toString();
        JSONObject all = api("hotelListV4", new JSONObject().fluentPut("CityID", "0101").fluentPut("CheckInDate", in)
                .fluentPut("CheckOutDate", out).fluentPut("OrderBy", 1).fluentPut("PageSize", 2).fluentPut("PageIndex", 1));
        assertEquals(5, all.getIntValue("HotelCount"));
        // price ascending (268, 460, 499, 588, 880), second page of two
        assertEquals(Arrays.asList("90101005", "90101004"), ids(all));
        assertEquals(499, all.getJSONArray("HotelList").getJSONObject(0).getIntValue("LowestPrice"));

        JSONObject filtered = api("hotelListV4", new JSONObject().fluentPut("CityID", "0101").fluentPut("CheckInDate", in)
                .fluentPut("CheckOutDate", out).fluentPut("StarCode", "4,5").fluentPut("HighestPrice", 600).fluentPut("OrderBy", 101));
        assertEquals(Arrays.asList("90101004", "90101005"), ids(filtered));

        JSONObject keyword = api("hotelListV4", new JSONObject().fluentPut("CityID", "0101").fluentPut("CheckInDate", in)
                .fluentPut("CheckOutDate", out).fluentPut("IntelligentSearchText", "后海"));
        assertEquals(Arrays.asList("90101002"), ids(keyword));

        JSONObject past = api("hotelListV4", new JSONObject().fluentPut("CityID", "0101")
                .fluentPut("CheckInDate", LocalDate.now(HotelDesk.ZONE).minusDays(2).toString()));
        assertTrue(past.getBooleanValue("IsError"));
    }

    @Test
    public void detailPricesFollowTheDates() throws Exception {
        JSONObject detail = api("getHotelDetailWithoutProductV6", new JSONObject().fluentPut("HotelId", "90101001")
                .fluentPut("CheckInDate", "/Date(" + thursday().atStartOfDay(HotelDesk.ZONE).toInstant().toEpochMilli() + "+0800)/")
                .fluentPut("CheckOutDate", thursday().plusDays(3).toString()));
        JSONObject product = detail.getJSONArray("roomTypes").getJSONObject(0).getJSONArray("products").getJSONObject(0);
        JSONArray days = product.getJSONArray("dayPrices");
        assertEquals(Arrays.asList(880, 980, 980), Arrays.asList(days.getJSONObject(0).getIntValue("Price"),
                days.getJSONObject(1).getIntValue("Price"), days.getJSONObject(2).getIntValue("Price")));
        assertEquals(2840, product.getJSONObject("priceInfo").getIntValue("subTotal"));
    }

    @Test
    public void orderIsCheckedPricedAndTakesTheRooms() throws Exception {
        JSONObject order = new JSONObject().fluentPut("HotelId", "90101001")
                .fluentPut("RoomInfo", new JSONObject().fluentPut("RatePlanID", "90101001-2-1"))
                .fluentPut("ArriveDate", thursday().toString()).fluentPut("LeaveDate", thursday().plusDays(3).toString())
                .fluentPut("RoomCount", 2).fluentPut("ConnectorMobile", "13800138000");

        JSONObject tooMany = api("generateHotelOrderV2", order.clone().fluentPut("GuestNames", Arrays.asList("甲", "乙", "丙", "丁", "戊")));
        assertEquals("GUESTS", tooMany.getString("ErrorCode"));
        JSONObject stale = api("generateHotelOrderV2", order.clone().fluentPut("GuestNames", Arrays.asList("甲", "乙")).fluentPut("TotalPrice", 7680));
        assertEquals("PRICE_CHANGED", stale.getString("ErrorCode"));

        order.put("GuestNames", Arrays.asList("甲", "乙"));
        JSONObject made = api("generateHotelOrderV2", order.clone().fluentPut("TotalPrice", 8080));
        assertTrue(made.getBooleanValue("IsSucceed"));
        assertEquals(8080, made.getIntValue("TotalPrice")); // (1280 + 1380 + 1380) x 2 rooms
        JSONObject again = api("generateHotelOrderV2", order.clone().fluentPut("RoomCount", 1).fluentPut("GuestNames", Arrays.asList("丙")));
        assertEquals("SOLD_OUT", again.getString("ErrorCode")); // the type has two rooms, both taken
        JSONObject later = api("generateHotelOrderV2", order.clone().fluentPut("ArriveDate", thursday().plusDays(3).toString())
                .fluentPut("LeaveDate", thursday().plusDays(4).toString()));
        assertEquals(made.getLongValue("OrderNo") + 1, later.getLongValue("OrderNo"));
    }

    @Test
    public void loginChecksTheCodeSentToThatMobile() throws Exception {
        JSONObject sms = new JSONObject().fluentPut("action", "login").fluentPut("areaCode", "86").fluentPut("mobile", "13912345678");
        assertEquals("0000", gateway("sendsms", sms).getString("rspCode"));
        String code = server.lastSmsCode("13912345678");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("3003", gateway("checksms", sms.clone().fluentPut("verifyCode", wrong)).getString("rspCode"));
        JSONObject checked = gateway("checksms", sms.clone().fluentPut("verifyCode", code));
        String sign = checked.getJSONObject("body").getString("sign");

        JSONObject login = gateway("loginbysms", new JSONObject().fluentPut("areaCode", "86").fluentPut("mobile", "13912345678")
                .fluentPut("verifyCode", code).fluentPut("signKey", sign)).getJSONObject("body");
        assertEquals("13912345678", login.getString("mobile"));
        assertFalse(login.getString("memberToken").isEmpty());
        JSONObject home = gateway("homeindex", new JSONObject().fluentPut("memberId", login.getString("memberId")).fluentPut("cityId", "0201"));
        assertTrue(home.getJSONObject("body").getJSONArray("notice").getJSONObject(0).getString("title").contains(login.getString("loginName")));
        // the code is spent by the login
        assertEquals("3002", gateway("loginbysms", new JSONObject().fluentPut("mobile", "13912345678")
                .fluentPut("verifyCode", code).fluentPut("signKey", sign)).getString("rspCode"));
    }

    // --------------------------------------------------------------------------------------------

    private static JSONArray list(JSONObject o, String key) {
        return o.getJSONArray(key);
    }

    private static java.util.List<String> ids(JSONObject list) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (Object o : list(list, "HotelList")) {
            ids.add(((JSONObject) o).getString("HotelId"));
        }
        return ids;
    }

    /** A mobile API call as ProcessPostBody sends it: req=AES(json), answered in gzip. */
    private static JSONObject api(String action, JSONObject params) throws Exception {
        byte[] body = ("req=" + URLEncoder.encode(BackendServer.encrypt(params.toJSONString()), "UTF-8")).getBytes(StandardCharsets.UTF_8);
        byte[] reply = post("/hotel/" + action, body, "application/x-www-form-urlencoded", null, null);
        return JSON.parseObject(new String(BackendServer.gunzip(reply), StandardCharsets.UTF_8));
    }

    /** A gateway call, signed as RequestHead and SecureStrategyV4 sign it; returns response {header,body}. */
    private static JSONObject gateway(String service, JSONObject body) throws Exception {
        String time = String.valueOf(System.currentTimeMillis());
        String[] parts = {"AccountID=android-travel", "ReqTime=" + time, "ServiceName=" + service, "Version=1"};
        JSONObject header = new JSONObject().fluentPut("version", "1").fluentPut("accountID", "android-travel")
                .fluentPut("serviceName", service).fluentPut("reqTime", time)
                .fluentPut("digitalSign", BackendServer.md5(String.join("&", parts) + "YOUR_ACCOUNT_SIGN_KEY"));
        String json = new JSONObject().fluentPut("request", new JSONObject().fluentPut("header", header).fluentPut("body", body)).toJSONString();
        String[] signs = new String[1];
        byte[] reply = post("/tcspeed/member/" + service, json.getBytes(StandardCharsets.UTF_8), "application/json",
                BackendServer.md5(json + "YOUR_REQUEST_SIGN_KEY"), signs);
        String text = new String(reply, StandardCharsets.UTF_8);
        assertEquals(BackendServer.md5(text + "YOUR_RESPONSE_SIGN_KEY"), signs[0]);
        JSONObject response = JSON.parseObject(text).getJSONObject("response");
        return response.getJSONObject("header").fluentPut("body", response.getJSONObject("body"));
    }

    private static byte[] post(String path, byte[] body, String type, String reqdata, String[] replySign) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (reqdata != null) {
            c.setRequestProperty("secver", "4");
            c.setRequestProperty("reqdata", reqdata);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
        if (replySign != null) {
            replySign[0] = c.getHeaderField("reqdata");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        return bytes.toByteArray();
    }
}
