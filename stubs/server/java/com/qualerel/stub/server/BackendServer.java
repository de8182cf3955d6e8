// Backend stand-in (the app's backend cannot be had): a small HTTP service on loopback that answers
// the app's requests in the app's own wire formats, computed from the request and the data files
// in stubs/server/data. See stubs/server/README.md for the endpoints and the protocol.
package com.qualerel.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in. {@link #start()} binds 127.0.0.1 on a free port; {@link #install()} sets
 * the app's setting {@value #PROPERTY} to this server's address, so the app sends every request
 * here. Three request families share the port:
 * <ul>
 * <li>gateway (com.qualerel.netframe): JSON {"request":{"header":{serviceName,...},"body":{...}}},
 * signed with the secver/reqdata headers; answered {"response":{"header":{rspType,rspCode,...},
 * "body":{...}}} with the same headers;</li>
 * <li>mobile API (com.velralio.framework): action = last path segment, parameters in "req=" (AES),
 * a gzip {ct,v,r} envelope, or plain JSON; answered with gzip JSON carrying IsError;</li>
 * <li>HTTP DNS, download and tracking URLs (plain GET/POST).</li>
 * </ul>
 */
public final class BackendServer {

    /** The app's setting: the base URL every host of the app is sent to. */
    public static final String PROPERTY = "app.backend";

    /** Signing keys of the gateway protocol (SecureStrategyV4) and the mobile API (NetConfig). */
    static final String REQUEST_SIGN_KEY = "YOUR_REQUEST_SIGN_KEY";
    static final String RESPONSE_SIGN_KEY = "YOUR_RESPONSE_SIGN_KEY";
    static final String API_KEY = "YOUR_API_KEY";

    private final HttpServer http;
    private final File dataDir;
    final HotelDesk hotels;
    final AccountDesk accounts;
    final AppDesk app;
    /** Requests answered per path, for tracking and for a reader of the log. */
    final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        hotels = new HotelDesk(this);
        accounts = new AccountDesk(this);
        app = new AppDesk(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start() throws IOException {
        return new BackendServer(findDataDir());
    }

    /** Base URL of this server, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app's setting at this server. */
    public BackendServer install() {
        System.setProperty(PROPERTY, url());
        return this;
    }

    public void stop() {
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        http.stop(0);
    }

    /** The code the last SMS to this mobile carried (the stand-in's SMS goes to its log). */
    public String lastSmsCode(String mobile) {
        return accounts.lastCode(mobile);
    }

    /** Runs the stand-in on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start();
        System.out.println("backend stand-in: " + server.url() + "  (run the app with -D" + PROPERTY + "=" + server.url() + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    JSONObject data(String name) {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read data file " + name, e);
        }
    }

    private static File findDataDir() {
        String given = System.getProperty("backend.data");
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) {
                return data;
            }
        }
        throw new IllegalStateException("backend stand-in: stubs/server/data not found");
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** One request as the handlers see it. */
    static final class Call {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The address the request came in on: this machine, as the client reached it. */
        String localAddress() {
            return exchange.getLocalAddress().getAddress().getHostAddress();
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getRawPath();
            call.query = form(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                call.body = readAll(in);
            }
            hits.merge(call.path, 1, Integer::sum);
            route(call);
        } catch (Exception e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(Call call) throws Exception {
        JSONObject gateway = gatewayRequest(call);
        if (gateway != null) {
            answerGateway(call, gateway);
        } else if (call.path.endsWith("/1001/d")) {
            signed(call, envelope(Reply.ok(app.dnsTable(call.localAddress()))));
        } else if (call.path.endsWith("/tcmobileapm/applog")) {
            // a heartbeat sent without the gateway envelope still proves the host answers
            signed(call, envelope(Reply.ok(new JSONObject())));
        } else if (AppDesk.isTracking(call.path)) {
            app.track(call);
            if (looksLikeApi(call)) {
                answerApi(call, "track");
            } else {
                send(call.exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            }
        } else if (call.path.startsWith("/vvpackages/")) {
            byte[] file = app.packageFile(call.path.substring("/vvpackages/".length()));
            send(call.exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
        } else if (call.path.startsWith("/hotelimg/")) {
            byte[] image = hotels.image(call.path);
            send(call.exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
        } else {
            String action = call.path.substring(call.path.lastIndexOf('/') + 1);
            answerApi(call, action);
        }
    }

    // ------------------------------------------------------------------------------------ gateway

    private static JSONObject gatewayRequest(Call call) {
        if (call.body.length == 0 || call.body[0] != '{') {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(call.bodyText());
            JSONObject request = json.getJSONObject("request");
            return request != null && request.getJSONObject("header") != null ? request : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void answerGateway(Call call, JSONObject request) throws IOException {
        JSONObject head = request.getJSONObject("header");
        JSONObject body = request.getJSONObject("body") == null ? new JSONObject() : request.getJSONObject("body");
        String service = head.getString("serviceName");
        Reply reply = checkGatewaySigns(call, head);
        if (reply == null) {
            reply = app.gateway(service == null ? "" : service.toLowerCase(), body, call);
        }
        if (reply == null) {
            reply = Reply.fail("4004", "unknown service " + service);
        }
        log("gateway " + call.path + " " + service + " -> " + reply.code + " " + reply.desc);
        signed(call, envelope(reply));
    }

    /** reqdata = MD5(body + request key); digitalSign = MD5(sorted head fields + account key). */
    private Reply checkGatewaySigns(Call call, JSONObject head) {
        String reqdata = call.header("reqdata");
        if (reqdata != null && !reqdata.equalsIgnoreCase(md5(call.bodyText() + REQUEST_SIGN_KEY))) {
            return Reply.fail("4003", "reqdata signature does not match the body");
        }
        String accountId = head.getString("accountID");
        String signKey = app.accountKey(accountId);
        if (signKey == null) {
            return Reply.fail("4002", "unknown accountID " + accountId + " (stubs/server/data/app.json: gateway.accounts)");
        }
        String[] parts = {
                "Version=" + head.getString("version"),
                "AccountID=" + accountId,
                "ServiceName=" + head.getString("serviceName"),
                "ReqTime=" + head.getString("reqTime")};
        java.util.Arrays.sort(parts);
        String sign = md5(String.join("&", parts) + signKey);
        if (!sign.equalsIgnoreCase(head.getString("digitalSign"))) {
            return Reply.fail("4001", "digitalSign does not match");
        }
        return null;
    }

    private static String envelope(Reply reply) {
        JSONObject header = new JSONObject(true);
        header.put("rspType", reply.ok() ? "0" : "1");
        header.put("rspCode", reply.code);
        header.put("rspDesc", reply.desc);
        header.put("rspTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JSONObject response = new JSONObject(true);
        response.put("header", header);
        response.put("body", reply.body == null ? new JSONObject() : reply.body);
        JSONObject root = new JSONObject();
        root.put("response", response);
        return JSON.toJSONString(root, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** Answers with the signing headers the client's ResponseSecureStrategy checks. */
    private static void signed(Call call, String json) throws IOException {
        String reqdata = md5(json + RESPONSE_SIGN_KEY);
        String theirs = call.header("reqdata");
        if (theirs != null && !theirs.equals(theirs.toLowerCase())) {
            reqdata = reqdata.toUpperCase();
        }
        call.exchange.getResponseHeaders().set("secver", "4");
        call.exchange.getResponseHeaders().set("reqdata", reqdata);
        String session = call.header("sxx");
        call.exchange.getResponseHeaders().set("sxx", session == null || session.isEmpty() ? md5(json + System.nanoTime()) : session);
        send(call.exchange, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A gateway answer: code "0000" is success, anything else a business error. */
    static final class Reply {
        final String code;
        final String desc;
        final Object body;

        private Reply(String code, String desc, Object body) {
            this.code = code;
            this.desc = desc;
            this.body = body;
        }

        static Reply ok(Object body) {
            return new Reply("0000", "成功", body);
        }

        static Reply fail(String code, String desc) {
            return new Reply(code, desc, null);
        }

        boolean ok() {
            return "0000".equals(code);
        }
    }

    // --------------------------------------------------------------------------------- mobile API

    private static boolean looksLikeApi(Call call) {
        return call.query.containsKey("req") || isGzip(call.body) || call.bodyText().startsWith("req=");
    }

    private void answerApi(Call call, String action) throws IOException {
        JSONObject params = apiParams(call);
        JSONObject result = "track".equals(action) ? HotelDesk.ok() : hotels.handle(action.toLowerCase(), params);
        if (result == null) {
            result = app.api(action.toLowerCase(), params);
        }
        if (result == null) {
            log("api " + call.path + " -> 404");
            send(call.exchange, 404, "text/plain", ("no such action: " + action).getBytes(StandardCharsets.UTF_8));
            return;
        }
        log("api " + call.path + " -> IsError=" + result.getBooleanValue("IsError") + " " + result.getString("ErrorMessage"));
        byte[] json = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        String compress = call.header("compress");
        // ELongOkHttp inflates the body itself when the request option's compress is "gzip"
        // (RequestOption's default), so the gzip bytes go out without a Content-Encoding header.
        boolean gzip = compress == null || "gzip".equalsIgnoreCase(compress);
        send(call.exchange, 200, "application/json;charset=utf-8", gzip ? gzip(json) : json);
    }

    /**
     * The parameters of a mobile API call, in whichever form it came: a gzip {ct,v,r} envelope
     * whose r is the AES text of {"head","body"}, a "req=" form or query value (AES of
     * RequestOption.build()), a plain JSON body, or form/query fields.
     */
    static JSONObject apiParams(Call call) {
        JSONObject params = new JSONObject();
        for (Map.Entry<String, String> e : call.query.entrySet()) {
            if (!"req".equals(e.getKey())) {
                params.put(e.getKey(), e.getValue());
            }
        }
        String text = null;
        byte[] body = call.body;
        if (isGzip(body)) {
            body = gunzip(body);
        }
        String plain = new String(body, StandardCharsets.UTF_8).trim();
        if (plain.startsWith("{")) {
            JSONObject json = JSON.parseObject(plain);
            if (json.containsKey("r") && json.containsKey("ct")) {
                text = decrypt(json.getString("r"));
            } else {
                text = plain;
            }
        } else if (!plain.isEmpty()) {
            Map<String, String> form = form(plain);
            if (form.containsKey("req")) {
                text = decrypt(form.get("req"));
            } else {
                params.putAll(form);
            }
        }
        if (text == null && call.query.containsKey("req")) {
            text = decrypt(call.query.get("req"));
        }
        if (text != null) {
            JSONObject json = JSON.parseObject(text);
            Object inner = json.get("body");
            params.putAll(inner instanceof JSONObject ? (JSONObject) inner : json);
        }
        // The signed-in member travels in the common header MemberId (the client's HttpHeader).
        params.putIfAbsent("memberId", call.header("MemberId"));
        return params;
    }

    /** AES/CBC/PKCS7 with a zero IV and the API key padded with '0' to 16 chars (ProcessUtils). */
    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("req cannot be decrypted with the API key", e);
        }
    }

    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static SecretKeySpec aesKey() {
        StringBuilder key = new StringBuilder(API_KEY);
        while (key.length() < 16) {
            key.append('0');
        }
        return new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES");
    }

    // ------------------------------------------------------------------------------------ helpers

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return out;
    }

    File dataFile(String name) {
        return new File(dataDir, name);
    }

    static String md5(String text) {
        return md5Bytes(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Bytes(byte[] data) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isGzip(byte[] data) {
        return data.length > 2 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    static byte[] gunzip(byte[] data) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Value of the first key present, matched without regard to case (the app mixes both). */
    static Object find(JSONObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String key : keys) {
            for (Map.Entry<String, Object> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key) && e.getValue() != null && !"".equals(e.getValue())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    static String str(JSONObject o, String... keys) {
        Object v = find(o, keys);
        return v == null ? null : String.valueOf(v).trim();
    }

    static double num(JSONObject o, double fallback, String... keys) {
        Object v = find(o, keys);
        try {
            return v == null ? fallback : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }
}
