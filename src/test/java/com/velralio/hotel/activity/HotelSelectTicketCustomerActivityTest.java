/*
 * Tests the ticket traveller picker three ways, each building it directly from an Intent with
 * customer_personcount and isShowIdType extras, plus fromId in the first two. Two tests load the
 * member's guests from the BackendServer and pick the first row, one with a traveller count of 1
 * and one with 0. The third points the backend property at an address that cannot answer, adds a
 * traveller by hand, and restores the backend in finally. Every test confirms with the ok button
 * and reads the list of TicketContactInfo back from the result Intent.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.TicketContactInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ticket traveller picker: it lists the member's saved guests (backend stand-in) and hands the
 * one picked back with the ticket's index. The order form opens it only for a logged-in member
 * booking a ticket product, whose form template the stand-in does not serve; so it is opened with
 * the Intent the form's passenger row builds (HotelOrderFillinTicketFunction.openPassengerSelector)
 * for a one-traveller ticket without id-type rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSelectTicketCustomerActivityTest {

    /**
     * Started before and stopped after each test; the third test also reinstalls it after changing
     * the backend property.
     */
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

    @Test
    @SuppressWarnings("unchecked")
    public void pickedTravellerIsHandedBackForTheTicket() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelSelectTicketCustomerActivity.class);
        // The cast picks one putExtra overload for the null, which would otherwise be ambiguous;
        // the picker starts with no travellers already chosen.
        open.putExtra("customer_selsecteds", (ArrayList<TicketContactInfo>) null);
        open.putExtra("customer_personcount", 1);
        // fromId is the ticket's index, which the picker copies into its result, as the fromId
        // assertion below checks.
        open.putExtra("fromId", 0);
        open.putExtra("isShowIdType", false);
        HotelSelectTicketCustomerActivity picker = Robolectric.buildActivity(HotelSelectTicketCustomerActivity.class, open).setup().get();
        ListView list = picker.findViewById(R.id.select_customer_list);
        // The guest list is filled by a backend request, so the test waits until rows exist before
        // tapping.
        HotelOrderSubmitTest.waitFor(() -> list.getCount() > 0);

        shadowOf(list).performItemClick(0);
        // Advances the main looper clock by one second between the row tap and the confirm tap,
        // giving any tap throttling time to lapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.hotel_select_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The default of -1 would come back if fromId were missing from the result.
        assertEquals(0, result.getIntExtra("fromId", -1));
        List<TicketContactInfo> picked = (List<TicketContactInfo>) result.getSerializableExtra("customer_selsecteds");
        assertEquals(1, picked.size());
        assertEquals("李四", picked.get(0).getName());
    }

    /** Opened without a traveller count (0), the rows the user checks are handed back on confirm. */
    @Test
    @SuppressWarnings("unchecked")
    public void checkedTravellerIsHandedBackWithoutATravellerCount() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelSelectTicketCustomerActivity.class);
        // No customer_selsecteds extra at all here, and a count of 0 rather than 1.
        open.putExtra("customer_personcount", 0);
        open.putExtra("fromId", 0);
        open.putExtra("isShowIdType", false);
        HotelSelectTicketCustomerActivity picker = Robolectric.buildActivity(HotelSelectTicketCustomerActivity.class, open).setup().get();
        ListView list = picker.findViewById(R.id.select_customer_list);
        HotelOrderSubmitTest.waitFor(() -> list.getCount() > 0);

        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.hotel_select_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<TicketContactInfo> picked = (List<TicketContactInfo>) shadowOf(picker).getResultIntent()
                .getSerializableExtra("customer_selsecteds");
        assertEquals(1, picked.size());
        assertEquals("李四", picked.get(0).getName());
    }

    /** When the saved guests could not be loaded, a traveller the user adds is still handed back. */
    @Test
    @SuppressWarnings("unchecked")
    public void addedTravellerIsHandedBackWhenTheListDidNotLoad() throws Exception {
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1");   // the guest list request fails
        // Everything after the property change runs inside try, so finally restores the backend
        // even when an assertion fails.
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelSelectTicketCustomerActivity.class);
            open.putExtra("customer_personcount", 1);
            open.putExtra("isShowIdType", false);
            HotelSelectTicketCustomerActivity picker = Robolectric.buildActivity(HotelSelectTicketCustomerActivity.class, open).setup().get();
            // Lets the failed guest request and its handling finish before the add button is
            // tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            picker.findViewById(R.id.add_customer_button_hotel_tv).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((EditText) picker.findViewById(R.id.add_customer_username)).setText("王五");
            // Saves the added traveller with only a name entered, since isShowIdType is false.
            picker.findViewById(R.id.add_customer_button_hotel).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            picker.findViewById(R.id.hotel_select_ok).performClick();

            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            List<TicketContactInfo> picked = (List<TicketContactInfo>) shadowOf(picker).getResultIntent()
                    .getSerializableExtra("customer_selsecteds");
            assertEquals(1, picked.size());
            assertEquals("王五", picked.get(0).getName());
        } finally {
            // Reinstalling the running backend undoes the unreachable address set above, so later
            // tests do not inherit it.
            backend.install();
        }
    }
}
