/*
 * Registers three interceptor classes by name in the shared manager and routes one URL through
 * different chains of them. Each interceptor logs its name into a static list, so the list shows
 * the order the chain ran in and where it stopped. A pass lets the next interceptor run, and a
 * block paired with next() resumes the chain at once. An interrupt ends the route with the
 * targetInterrupt error and starts no activity. A last check routes an outer URL at an inner
 * target and expects a permission error.
 */
package com.qualerel.urlroute.core.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.URLBridgeTest;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the router rests on: interceptors run in order and an interrupt stops the route; outer URLs can't reach inner targets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterceptChainTest {

    /**
     * Static because the manager is given classes, not instances, so an interceptor has no other
     * way to reach the test; setUp clears it before each test.
     */
    static final List<String> ran = new ArrayList<>();

    public static class Pass extends Interceptor {
        @Override
        public int intercept(Invoker invoker, BridgeData bridgeData) {
            ran.add(name());
            return STATUS_INTERCEPTOR_PASS;
        }
    }

    public static class Stop extends Interceptor {
        @Override
        public int intercept(Invoker invoker, BridgeData bridgeData) {
            ran.add(name());
            return STATUS_INTERCEPTOR_INTERRUPT;
        }
    }

    /** Answers later: blocks, then lets the chain go on. */
    public static class Later extends Interceptor {
        @Override
        public int intercept(Invoker invoker, BridgeData bridgeData) {
            ran.add(name());
            // Calling next() before returning the block status resumes the chain right away, which
            // is why the first route still starts its activity.
            next();
            return STATUS_INTERCEPTOR_BLOCK;
        }
    }

    private final List<String> errors = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ran.clear();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.setErrorListener(URLBridgeTest.recorder(errors));
        InterceptManager manager = InterceptManager.getInstance();
        // The map is filled directly, keyed by the names withInterceptor takes; as the recorded
        // lists show, name() inside an interceptor yields this key.
        manager.allInterceptorClassesByName.put("a", Pass.class);
        manager.allInterceptorClassesByName.put("b", Later.class);
        manager.allInterceptorClassesByName.put("stop", Stop.class);
    }

    @Test
    public void interceptorsRunInOrderAndInterruptStopsTheRoute() {
        URLBridge.createOuterRouter("tctclient://launch/load").withInterceptor("b").withInterceptor("a").openContext(app);
        assertEquals(List.of("b", "a"), ran);
        assertEquals("com.qualerel.android.LoadingActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ran.clear();
        // Stop sits between a and b, so b never runs and the list ends at "stop".
        URLBridge.createOuterRouter("tctclient://launch/load").withInterceptor("a").withInterceptor("stop").withInterceptor("b").openContext(app);
        assertEquals(List.of("a", "stop"), ran);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("targetInterrupt"), errors);
    }

    @Test
    public void outerRouterRefusesInnerTarget() {
        URLBridge.createOuterRouter("tctclient://initializer/app").openContext(app);
        assertEquals(List.of("permissionDenied"), errors);
    }
}
