/*
 * Runs a gateway request end to end against an in-process HttpServer. setUp starts a server that
 * checks the request's MD5 signature header and body. It answers with a JSON envelope whose
 * rspType comes from answerType, or "9" when the check fails, and signs the answer unless
 * answerSign replaces the signature; setUp then points ChainContext at the server. send builds a
 * request for the hello service, sends it through the foreground wrapper, and waits on the main
 * looper until a callback writes a result string. The test changes the fields between sends, so
 * one server produces a success, a business error and a signature error.
 */
package com.qualerel.netframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.IParameter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A gateway request: signed on the way out, answer checked and parsed, reported to the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayRequestTest {

    /**
     * This is the target type for the answer body; its greeting field receives "hi li".
     */
    public static class Hello {
        public String greeting;
    }

    private HttpServer server;
    /**
     * Read by the handler on every request, so a change between sends takes effect without
     * restarting the server.
     */
    private String answerType;
    private String answerSign;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The request counts as signed only if its reqdata header equals MD5 of the body
            // followed by the request key, and the body names the hello service and the payload's
            // name.
            boolean signed = MD5.encrypt(body + "YOUR_REQUEST_SIGN_KEY").equals(exchange.getRequestHeaders().getFirst("reqdata"))
                    && body.contains("\"serviceName\":\"hello\"") && body.contains("\"name\":\"li\"");
            // A request that fails the check gets rspType 9 instead of the type the test set, so
            // it cannot pass as the expected answer.
            String json = "{\"response\":{\"header\":{\"rspType\":\"" + (signed ? answerType : "9")
                    + "\",\"rspCode\":\"0000\"},\"body\":{\"greeting\":\"hi li\"}}}";
            exchange.getResponseHeaders().set("secver", "4");
            // The answer's signature is MD5 of the exact JSON followed by the response key. A
            // non-null answerSign replaces it, which the last case expects to end in error -41.
            exchange.getResponseHeaders().set("reqdata", answerSign != null ? answerSign : MD5.encrypt(json + "YOUR_RESPONSE_SIGN_KEY"));
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Port 0 earlier let the system pick a free port; the base URL is built from the port
        // actually bound.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ChainContext.init(RuntimeEnvironment.getApplication());
        ChainContext.bindWrapperConfig(new WrapperConfig(new WrapperConfig.RequestAccount("1", "acc", "key"), () -> Map.of("os", "android")));
        // Every action path is resolved against the local server, so "gw/hello" becomes base +
        // "gw/hello".
        ChainContext.bindUrlController(path -> base + path);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String send() throws Exception {
        IParameter hello = new IParameter() {
            public String serviceName() { return "hello"; }
            public String action() { return "gw/hello"; }
            public CacheOptions cacheOptions() { return CacheOptions.NO_CACHE; }
        };
        Map<String, String> payload = Map.of("name", "li");
        // A one-element array lets whichever callback runs store its outcome for the wait loop.
        final String[] result = new String[1];
        WrapperFactory.foregroundWrapper().sendRequest(RequesterFactory.create(new WebService(hello), payload, Hello.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse data, RequestInfo requestInfo) {
                result[0] = "success " + data.<Hello>getPreParseResponseBody().greeting;
            }

            @Override
            public void onBizError(JsonResponse data, RequestInfo requestInfo) {
                result[0] = "bizError " + data.getRspType();
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                result[0] = "error " + errorInfo.getCode();
            }
        });
        // This waits up to ten seconds, idling the main looper so callbacks posted there run. It
        // returns null on timeout.
        for (long end = System.currentTimeMillis() + 10_000; result[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void answersReachTheListenerByTheirHeaderAndSignature() throws Exception {
        answerType = "0";
        assertEquals("success hi li", send());
        answerType = "1";
        assertEquals("bizError 1", send());
        // answerType is still "1" at this point, so only the forged signature turns the outcome
        // into error -41 rather than bizError 1.
        answerSign = "forged";
        assertEquals("error -41", send());
    }
}
