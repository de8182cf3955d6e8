/*
 * Covers the policy holder pages against a BackendServer started before and stopped after each
 * test. The first test opens the holder list from the order form, adds a holder through
 * HotelPolicyHolderAddActivity, returns to the list, picks the new row and hands the
 * AccidentInsured back to the form's holder field. The second opens the list on its own and checks
 * the add page's validation order: name, then id number, then birthday for a passport. openAdd and
 * save share the main looper's clock, each idling a second before its tap.
 */
package com.velralio.hotel.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelOrderSubmitTest;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.ui.CustomRelativeLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The accident insurance's policy holder: picked on the holder list (a new one added there first,
 * saved to the backend stand-in) and handed back into the order form. The stand-in offers no
 * accident insurance (no room-night promotions), so the form's holder row stays hidden: the list is
 * opened with the Intent and request code the form's row builds (HotelOrderFillinAdditionFunction).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelPolicyHolderSelectActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().install();
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the add page built from the Intent the list starts when its add button is tapped,
     * after checking that this Intent targets HotelPolicyHolderAddActivity.
     */
    private static HotelPolicyHolderAddActivity openAdd(HotelPolicyHolderSelectActivity list) {
        // The page takes one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(R.id.hotel_policyholder_add_button).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(HotelPolicyHolderAddActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(HotelPolicyHolderAddActivity.class, open).setup().get();
    }

    /**
     * Fills name and id number, then taps save; the looper is idled afterwards so any toast or
     * finish the save posts has happened before the caller checks.
     */
    private static void save(HotelPolicyHolderAddActivity add, String name, String idNumber) {
        ((CustomRelativeLayout) add.findViewById(R.id.hotelorder_policyholder_add_name)).setText(name);
        ((CustomRelativeLayout) add.findViewById(R.id.hotelorder_policyholder_add_idnumber)).setText(idNumber);
        // Clearing old toasts means getTextOfLatestToast reads only what this save shows.
        ShadowToast.reset();
        // Keeps successive save taps a second apart, past the page's half-second tap limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        add.findViewById(R.id.hotel_policyholder_add_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedHolderIsPickedAndHandedBackToTheForm() throws Exception {
        HotelOrderActivity form = HotelOrderSubmitTest.openForm("");
        // Started from the form with REQUEST_POLICY_HOLDER, so the result later reaches the form's
        // holder handling.
        form.startActivityForResult(new Intent(form, HotelPolicyHolderSelectActivity.class),
                HotelOrderFillinAdditionFunction.REQUEST_POLICY_HOLDER);
        Intent open = shadowOf(form).getNextStartedActivity();
        HotelPolicyHolderSelectActivity list = Robolectric.buildActivity(HotelPolicyHolderSelectActivity.class, open).setup().get();
        // The list first shows its no-results layout, because the member has no holders yet.
        HotelOrderSubmitTest.waitFor(() -> list.findViewById(R.id.hotel_policyholder_noresults_layout).isShown());

        HotelPolicyHolderAddActivity add = openAdd(list);
        save(add, "王五", "110101199001011234");
        HotelOrderSubmitTest.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The list started the add page for a result; delivering RESULT_OK to it makes it load
        // holders again, so the new one appears.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        ListView rows = list.findViewById(R.id.select_customer_list);
        HotelOrderSubmitTest.waitFor(() -> rows.getCount() > 0);
        shadowOf(rows).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(R.id.hotel_policyholder_select_ok).performClick();

        Intent result = shadowOf(list).getResultIntent();
        AccidentInsured holder = (AccidentInsured) result.getSerializableExtra("accidentInsurance_PolicyHolder");
        assertEquals("王五", holder.getFullName());
        // 1 is the id type the add page sends when its type selector is left unchanged.
        assertEquals(1, holder.getCertificate().getIdType());
        assertEquals("110101199001011234", holder.getCertificate().getIdNumber());

        shadowOf(form).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals("王五", ((TextView) form.findViewById(R.id.hotel_order_fillin_policy_holder)).getText().toString());
    }

    @Test
    public void addPageNamesTheFirstMissingFieldAndSendsNothing() throws Exception {
        // Built with no Intent and no form behind it; only the add page's checks are exercised.
        HotelPolicyHolderSelectActivity list = Robolectric.buildActivity(HotelPolicyHolderSelectActivity.class).setup().get();
        HotelPolicyHolderAddActivity add = openAdd(list);

        save(add, "", "110101199001011234");
        // An empty name gives the name tip even though the id number is filled.
        assertEquals(add.getString(R.string.ih_hotel_policyholder_add_no_name_tip), ShadowToast.getTextOfLatestToast());
        save(add, "王五", "");
        // Once a name is given, an empty id number gives its own tip.
        assertEquals(add.getString(R.string.ih_hotel_policyholder_add_no_idnumber_tip), ShadowToast.getTextOfLatestToast());

        // A passport (not the ID card) also asks for the birthday.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        add.findViewById(R.id.hotelorder_policyholder_add_idtype).performClick();
        // Calls the selector callback directly with index 1 instead of tapping inside the selector
        // the click above opens; index 1 shows as a passport.
        add.onValueSelected(HotelPolicyHolderAddActivity.VALUE_SELECTOR_IDTYPE, 1);
        assertEquals("护照", ((TextView) add.findViewById(R.id.hotelorder_policyholder_add_idtype)).getText().toString());
        assertTrue(add.findViewById(R.id.hotelorder_policyholder_add_brithday_layout).isShown());
        save(add, "王五", "E12345678");
        assertEquals(add.getString(R.string.ih_hotel_policyholder_add_no_brithday_tip), ShadowToast.getTextOfLatestToast());
        // No save got through, so the add page is still open.
        assertFalse(add.isFinishing());
    }
}
