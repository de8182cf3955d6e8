/*
 * Opens the red packet pop-up with Robolectric in several states: as a signed-in member against a
 * stub backend, as a guest, for a second tap after the bottom button's debounce window, and from a
 * banner module after it is refreshed. The member test wires the network chain to the stub server
 * and signs in before building the pop. It then polls until the list gets an adapter. The other
 * tests need no backend and only idle the main looper.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.account.provider.AccountContentProvider;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The red packet pop-up opened the way the detail page's red packet banner opens it
 * (HotelModuleRedPackageCommon): for a signed-in member it asks the backend for the hotel city's
 * red packets and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCommonHongbaoPopActivityTest {

    /**
     * Set only by the member test; tearDown stops it when present, so later tests start without a
     * running server.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void detailBannerPopListsCityRedPackets() throws Exception {
        server = BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(AccountContentProvider.class);
        ChainContext.init(app);
        // The wrapper config carries the request account and, through Collections::emptyMap, an
        // empty map on every call.
        ChainContext.bindWrapperConfig(new WrapperConfig(
                new WrapperConfig.RequestAccount("1.0", "android-travel", "YOUR_ACCOUNT_SIGN_KEY"), Collections::emptyMap));
        // Each gateway path resolves to the stub server's base url plus a slash and the path, so
        // the pop's request reaches the stub.
        ChainContext.bindUrlController(path -> server.url() + "/" + path);
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);
        // The member signs in with a code first (red packets are only asked for a member).
        HotelOrderSubmitTest.signInBySms(server);

        Intent intent = new Intent(app, HotelCommonHongbaoPopActivity.class);
        // These extras copy what the banner puts: city 0101, a five-star hotel, and false or zero
        // for the new-customer, global, flash-sale and flags values.
        intent.putExtra("cityId", "0101");
        intent.putExtra("hotelStar", 5);
        intent.putExtra("newDetailValue", 0);
        intent.putExtra("hotelId", "90101001");
        intent.putExtra("hotelNewCustomer", false);
        intent.putExtra("isGlobal", false);
        intent.putExtra("isGat", false);
        intent.putExtra("flags", 0L);
        intent.putExtra("isFlashSalePromotion", false);
        HotelCommonHongbaoPopActivity pop = Robolectric.buildActivity(HotelCommonHongbaoPopActivity.class, intent)
                .setup().get();
        ListView coupons = pop.findViewById(R.id.rv_coupon_list);
        // The adapter is set once the answer is bound, so its presence marks the request as done.
        waitFor(() -> coupons.getAdapter() != null);

        List<String> texts = new ArrayList<>();
        // Rows start after the header views; each row is built with no recycled view, and its
        // texts are gathered.
        for (int i = coupons.getHeaderViewsCount(); i < coupons.getAdapter().getCount(); i++) {
            collect(coupons.getAdapter().getView(i, null, coupons), texts);
        }
        // Two data rows, one per red packet the stub returns for the city, and both names must
        // appear among the texts.
        assertEquals(2, coupons.getAdapter().getCount() - coupons.getHeaderViewsCount());
        assertTrue(texts.toString(), texts.contains("北京酒店满减红包"));
        assertTrue(texts.toString(), texts.contains("酒店通用红包"));
    }

    /** A guest asks for no red packets: the pop stays open with an empty list. */
    @Test
    public void guestGetsNoRedPackets() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);
        AccountManager.INSTANCE.logout();
        Intent intent = new Intent(app, HotelCommonHongbaoPopActivity.class);
        intent.putExtra("cityId", "0101");
        intent.putExtra("hotelId", "90101001");
        HotelCommonHongbaoPopActivity pop = Robolectric.buildActivity(HotelCommonHongbaoPopActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isFinishing());
        // A guest's list has no adapter at all, rather than an empty one, after the looper is
        // idle.
        assertNull(((ListView) pop.findViewById(R.id.rv_coupon_list)).getAdapter());
    }

    /**
     * A tap on the bottom button inside its 500 ms debounce window (the device clock has just
     * started) is dropped; a tap after the window still closes the pop.
     */
    @Test
    public void bottomTapAfterLockedTapStillCloses() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);
        AccountManager.INSTANCE.logout();
        Intent intent = new Intent(app, HotelCommonHongbaoPopActivity.class);
        intent.putExtra("cityId", "0101");
        intent.putExtra("hotelId", "90101001");
        HotelCommonHongbaoPopActivity pop = Robolectric.buildActivity(HotelCommonHongbaoPopActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bottom = pop.findViewById(R.id.tv_btn);
        bottom.performClick();
        assertFalse(pop.isFinishing());

        // Idling for one second moves the looper clock past 500 ms, so the next tap falls outside
        // the window and finishes the pop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bottom.performClick();
        assertTrue(pop.isFinishing());
    }

    /** A banner first shown without a button name, then refreshed with one, opens the pop on a tap. */
    @Test
    public void bannerRefreshedWithButtonOpensPop() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        View banner = LayoutInflater.from(page).inflate(R.layout.ih_hotel_module_red_package_banner, null);
        // The banner is inflated from its own layout and bound in a plain activity whose shadow
        // records the started pop.
        HotelModuleRedPackageCommon module = new HotelModuleRedPackageCommon(banner, page, 0, false, false, false);
        module.bindViews(false);
        module.setClickListener();
        GetTCRedPackageInfoResp info = new GetTCRedPackageInfoResp();
        info.tcCouponTip = new GetTCRedPackageInfoResp.TcCouponTip();
        info.tcCouponTip.tips = "可领[1]个红包";
        // The first update has tips but no button name; the same info object is then given a
        // button name and passed again.
        module.updateRedPacket(info, null);
        info.tipButtonName = "领取";
        module.updateRedPacket(info, null);

        banner.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // A missing launch yields null as the class name, so the test fails on the comparison
        // instead of a null pointer.
        assertEquals(HotelCommonHongbaoPopActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /**
     * Appends the text of every TextView under a view in child order, descending only into view
     * groups.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Polls for at most 10 s of real time, idling the main looper every 20 ms so that callbacks
     * posted from other threads run. On timeout it returns without failing, and the caller's
     * assertions report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
