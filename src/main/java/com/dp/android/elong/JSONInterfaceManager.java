/*
 * Builds the JSON request objects sent to the server from one cached public header. The first
 * build call loads the header string from the LocalHeader preferences, asks
 * ApplicationUtils.reportHeader to produce it if it is absent, then parses it and caches it under
 * the Header key. Each build call starts from a clone of that cache, sets SessionToken from the
 * current user, and then adds per-request flags and the key.
 */
package com.dp.android.elong;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.ApplicationUtils;
import com.velralio.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class JSONInterfaceManager {
    public static class JSONDef {
        private HashMap<String, Item> items = new HashMap<String, Item>();
    }

    public static class Item {

    }

    private static JSONObject publicHeader;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Creates the cache on first use. If this runs before any build call, initPublicHeader later
     * finds a non-null cache and does not load Header, which buildSessionHeader needs.
     */
    public static final void putPublicAttr(String key, Object value) {
        if (publicHeader == null) {
            publicHeader = new JSONObject();
        }
        publicHeader.put(key, value);
    }

    private static void initPublicHeader() {
        if (publicHeader != null) {
            return;
        }
        Context context = Globals.getContext();
        if (context == null) {
            // Raised before any preference read, because the header cannot be loaded without a
            // context.
            throw new NullPointerException(
                    "JSONInterfaceManager.initSpublicAttrs context is null");
        }
        putPublicAttr(
                "Header",
                getLocalHeader(context));
    }

    /**
     * 获取本地的header数据
     */
    private static JSONObject getLocalHeader(Context context) {
        SharedPreferences pref = context.getSharedPreferences("LocalHeader",
                Context.MODE_PRIVATE);
        String headerStr = pref.getString("header", null);
        if (headerStr == null) {
            // Gives reportHeader one chance to write the preference, then reads it once more
            // without a further check.
            ApplicationUtils.reportHeader(Globals.getContext());
            headerStr = pref.getString("header", null);
        }
        JSONObject header;
        try {
            header = JSON.parseObject(headerStr);
        } catch (JSONException e) {
            // Parse errors surface as NullPointerException carrying the parser message, so that is
            // what callers must catch.
            throw new NullPointerException(
                    "JSONInterfaceManager.getLocalHeader " + e.getMessage());
        }
        return header;
    }

    /**
     * Reads the stored header afresh on each call without touching the cache. Unlike
     * getLocalHeader it never calls reportHeader, so a missing header throws at once.
     */
    public static JSONObject readLocalHeader() {
        Context context = Globals.getContext();

        SharedPreferences pref = context.getSharedPreferences("LocalHeader",
                Context.MODE_PRIVATE);
        String headerStr = pref.getString("header", null);
        if (headerStr == null) {
            throw new NullPointerException(
                    "JSONInterfaceManager.getLocalHeader null");
        }
        JSONObject header;
        try {
            header = JSON.parseObject(headerStr);
        } catch (JSONException e) {
            throw new NullPointerException(
                    "JSONInterfaceManager.getLocalHeader " + e.getMessage());
        }
        return header;
    }

    public static final JSONObject buildSessionHeader() {
        initPublicHeader();
        // Starting from a clone keeps the per-request keys that the build methods add out of the
        // cached top-level object.
        JSONObject object = (JSONObject) publicHeader.clone();
        if (StringUtils.isNotEmpty(User.getInstance().getSessionToken())) {
            JSONObject header = (JSONObject) object.get("Header");
            header.put("SessionToken",
                    User.getInstance().getSessionToken());
            object.put("Header", header);
        } else {
            // Writes an empty token rather than leaving the key out, so every request carries
            // SessionToken.
            JSONObject header = (JSONObject) object.get("Header");
            header.put("SessionToken", "");
            object.put("Header", header);
        }
        return object;
    }

    /**
     * Adds the login state to the session header, where the post and get builders add isGetRequest
     * instead.
     */
    public static final JSONObject buildLoginRequest() {
        JSONObject object = buildSessionHeader();
        try {
            object.put("isLogin",
                    User.getInstance().isLogin());
            object.put("wrapperId", "ika0000000");
            object.put("isNewJavaApi", true);
            object.put("Key", AppConstants.secretKey);
        } catch (JSONException e) {
            // On failure the object is still returned after logging, filled only as far as it got.
            LogWriter.logError(
                    "JSONInterfaceManager",
                    "",
                    e);
        }
        return object;
    }

    public static final JSONObject buildPostRequest() {
        JSONObject object = buildSessionHeader();
        try {
            object.put("isNewJavaApi", true);
            object.put("isGetRequest", false);
            object.put("Key", AppConstants.secretKey);

        } catch (JSONException e) {
            LogWriter.logError(
                    "JSONInterfaceManager",
                    "",
                    e);
        }
        return object;
    }

    public static final JSONObject buildGetRequest() {
        JSONObject object = buildSessionHeader();
        try {
            object.put("isNewJavaApi", true);
            // Only this value separates a get request from buildPostRequest.
            object.put("isGetRequest", true);
            object.put("Key", AppConstants.secretKey);

        } catch (JSONException e) {
            LogWriter.logError(
                    "JSONInterfaceManager",
                    "",
                    e);
        }
        return object;
    }
}
