package com.qualerel.trend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.trend.entity.TrendPoint;
import com.qualerel.trend.entity.TrendTable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
        shadowOf(Looper.getMainLooper()).idleFor(TrendController.DEFAULT_TIME_DELAY, TimeUnit.MILLISECONDS);

        assertEquals(1, commits.size());
        assertEquals(0, commits.get(0)[0]);
        assertEquals(2, commits.get(0)[1]);
        assertEquals(0, commits.get(0)[2]);
        processor.stop();
    }
}
