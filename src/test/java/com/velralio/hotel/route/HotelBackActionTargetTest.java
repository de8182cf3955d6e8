/*
 * Opens hotel.backPage through the outer router twice, first with debug off and then on. The main
 * looper is idled after each open so any toast is posted before it is read. Between the two opens
 * mHotelExtend builds up: the second urlExtendParam is merged into the first, and
 * ProxyConfig.baseUrl ends up holding the same merged string.
 */
package com.velralio.hotel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.te.proxy.config.ProxyConfig;
import com.dp.android.elong.IConfig;
import com.qualerel.urlroute.URLBridge;
import com.velralio.hotel.route.manualtarget.BaseHotelActionTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * hotel.backPage: an outer link that may not open a hotel page; debug builds say so. Every hotel
 * action route first folds its urlExtendParam into the hotel extend parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelBackActionTargetTest {

    @Test
    public void backPageTellsDebugBuildsOnlyAndKeepsTheExtendParams() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        // mHotelExtend is static and outlives single tests, so it is cleared to make the merge
        // start from nothing.
        BaseHotelActionTarget.mHotelExtend = null;

        IConfig.setDebugEnabled(false);
        // The JSON is URI-encoded so its braces and quotes stay inside one query value.
        URLBridge.createOuterRouter("tctclient://hotel/backPage?urlExtendParam="
                + Uri.encode("{\"refid\":\"1\",\"of\":\"2\"}")).openContext(app);
        ShadowLooper.idleMainLooper();
        // With debug off, no toast is shown at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        IConfig.setDebugEnabled(true);
        URLBridge.createOuterRouter("tctclient://hotel/backPage?urlExtendParam="
                + Uri.encode("{\"of\":\"3\"}")).openContext(app);
        ShadowLooper.idleMainLooper();
        assertEquals("外链不可用", ShadowToast.getTextOfLatestToast());
        // Later keys replace earlier ones; the others stay.
        assertEquals(JSON.parseObject("{\"refid\":\"1\",\"of\":\"3\"}"), JSON.parseObject(BaseHotelActionTarget.mHotelExtend));
        assertEquals(BaseHotelActionTarget.mHotelExtend, ProxyConfig.baseUrl);
        // The debug flag is global, so it is reset to keep it out of other tests.
        IConfig.setDebugEnabled(false);
    }
}
