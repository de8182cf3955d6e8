/*
 * Drives ABTest end to end: the app's request code sends through ChainContext while the installed
 * BackendServer answers, and groupOf recomputes the group the server is expected to give. One test
 * fetches results and compares each group with groupOf. The other stores a cached result without a
 * value and expects the default Z.
 */
package com.qualerel.abtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.qualerel.abtest.entity.obj.ABTestResult;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.stub.server.BackendServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A/B groups fetched through the app's gateway code from the host the app names; the backend
 * setting sends the request to the stand-in, whose signed answer the app checks and parses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ABTestTest {

    private static final String DEVICE = "device-7f3a";

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Started and installed before the gateway is bound; tearDown stops it after each test.
        backend = BackendServer.start().install();
        ChainContext.init(RuntimeEnvironment.getApplication());
        ChainContext.bindWrapperConfig(new WrapperConfig(
                new WrapperConfig.RequestAccount("1.0", "android-travel", "YOUR_ACCOUNT_SIGN_KEY"),
                () -> Map.of("deviceId", DEVICE, "versionType", "android")));
        ChainContext.bindUrlController(path -> "https://api-primary.example/" + path);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The stand-in's rule: a device's group is a hash of device and experiment over the groups. */
    private static String groupOf(String key, String... groups) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((DEVICE + "|" + key).getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032x", new BigInteger(1, digest));
        // The first six hex digits give at most 0xFFFFFF, which fits in an int. For example,
        // 00000a is 10, and with groups A, B and C, 10 % 3 = 1 picks B.
        return groups[Integer.parseInt(hex.substring(0, 6), 16) % groups.length];
    }

    @Test
    public void fetchedGroupsComeFromTheBackendForThisDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before any fetch, the unknown experiment reads as the default Z.
        assertEquals("Z", ABTest.getAbValue(context, "hotelListStyle"));

        ABTest.fetchResults(context);
        // fetchResults is asynchronous, so this polls every 20 ms for up to 10 s, idling the main
        // looper so that posted callbacks run; on timeout the loop ends and the asserts below
        // fail.
        for (long end = System.currentTimeMillis() + 10_000;
                ABTest.getResults(context) == null || ABTest.getResults(context).isEmpty(); ) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(groupOf("hotelListStyle", "A", "B", "C"), ABTest.getAbValue(context, "hotelListStyle"));
        assertEquals(groupOf("searchMVT", "A", "B"), ABTest.getAbValue(context, "searchMVT"));
    }

    @Test
    public void storedGroupWithoutValueReadsAsDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Empties any results left in memory so that only the list saved below can supply the
        // group.
        if (ABTest.getResults(context) != null) {
            ABTest.getResults(context).clear();
        }
        ABTestResult stored = new ABTestResult();
        // Only the key is set, so the entry carries no group value.
        stored.key = "hotelListStyle";
        ArrayList<ABTestResult> list = new ArrayList<>();
        list.add(stored);
        // ab_test and ab_ret are the cache paths this entry is saved under; the finally block
        // deletes it so later tests start without it.
        CacheHandler cache = Cache.getInstance(context).getHandler().setPaths("ab_test", "ab_ret");
        cache.saveObject(list, new TypeToken<ArrayList<ABTestResult>>() {}.getType());
        try {
            assertEquals("Z", ABTest.getAbValue(context, "hotelListStyle"));
        } finally {
            cache.deleteCache();
            ABTest.getResults(context).clear();
        }
    }
}
