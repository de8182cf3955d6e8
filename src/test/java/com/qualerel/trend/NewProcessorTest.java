/*
 * Runs NewProcessor on Robolectric's main looper with a TrendProvider proxy that returns the same
 * string for every call. One test posts two points, starts the processor and advances the looper
 * clock by the default delay, expecting exactly one commit report. The other writes a saved batch
 * into the trend cache file and expects that merely building a processor sends it, which calls the
 * provider. Before each test a stub backend is installed and the chain context initialised, and
 * the backend is stopped afterwards.
 */
package com.qualerel.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.TrendTable;
import com.qualerel.trend.entity.reqbody.TrendReqBody;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewProcessorTest {

    /**
     * One stub backend per test, installed before it and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().install();
        ChainContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startedProcessorCommitsPostedPointsWhenTheIntervalIsUp() {
        List<int[]> commits = new ArrayList<>();
        TrendProvider provider = (TrendProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TrendProvider.class}, (proxy, method, args) -> "android");
        NewProcessor processor = new NewProcessor(RuntimeEnvironment.getApplication(), provider, null,
                (commitCount, commitNum, remainNum) -> commits.add(new int[]{commitCount, commitNum, remainNum}));
        TrendTable table = new TrendTable() {
            @Override
            public String name() {
                return "launch";
            }

            @Override
            public String value() {
                return "1";
            }
        };
        processor.post(TrendPoint.build(table));
        processor.post(TrendPoint.build(table));

        processor.start();
        // Idling for DEFAULT_TIME_DELAY ms advances the looper clock by one interval, so the
        // started processor's timed commit runs here.
        shadowOf(Looper.getMainLooper()).idleFor(TrendController.DEFAULT_TIME_DELAY, TimeUnit.MILLISECONDS);

        // The expected report is commitCount 0, commitNum 2 for the two posted points, and
        // remainNum 0.
        assertEquals(1, commits.size());
        assertEquals(0, commits.get(0)[0]);
        assertEquals(2, commits.get(0)[1]);
        assertEquals(0, commits.get(0)[2]);
        processor.stop();
    }

    @Test
    public void batchSavedOnDiskIsSentAgainWhenARecorderStarts() throws Exception {
        AtomicInteger providerCalls = new AtomicInteger();
        TrendProvider provider = (TrendProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TrendProvider.class}, (proxy, method, args) -> {
                    providerCalls.incrementAndGet();
                    return "android";
                });
        TrendReqBody saved = new TrendReqBody();
        saved.pointList.add(TrendPoint.build(new TrendTable() {
            @Override
            public String name() {
                return "launch";
            }

            @Override
            public String value() {
                return "1";
            }
        }));
        List<TrendReqBody> savedBatches = new ArrayList<>();
        savedBatches.add(saved);
        // the file the recorder's error cache writes for the trend config on a background switch
        CacheHandler cache = Cache.getInstance(RuntimeEnvironment.getApplication()).getHandler(true).setForever()
                .setPresetForever().setGroupName("reporter").setFileName("trend");
        // The saved content is a Gson JSON list of batches, here one batch holding one point.
        cache.saveString(new Gson().toJson(savedBatches));

        // The processor is only constructed, not started; that alone must pick up and send the
        // saved batch.
        new NewProcessor(RuntimeEnvironment.getApplication(), provider, null, null);
        long deadline = System.currentTimeMillis() + 10000;
        // The send runs off the test thread, so real time is polled every 20 ms for at most 10 s
        // until the file is gone; the main looper then runs the posted work.
        while (cache.getFile().exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // the sender builds the request of a trend batch from the provider's client info
        assertTrue(providerCalls.get() > 0);
    }
}
