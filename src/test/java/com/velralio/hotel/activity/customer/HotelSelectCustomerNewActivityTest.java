/*
 * Runs the guest picker from the order form against a BackendServer started before and stopped
 * after each test. The test taps the form's guest selector and builds the picker from the Intent
 * it starts. It then picks the first loaded row and confirms, and delivers the picker's result
 * back to the form, whose guest container should then hold the picked name.
 */
package com.velralio.hotel.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelOrderSubmitTest;
import com.velralio.hotel.activity.hotelorder.HotelCustomerLinearLayout;
import com.velralio.hotel.entity.HotelCustomerEntity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guest picker as the order form opens it: it lists the member's saved guests (backend
 * stand-in), and the guest picked is handed back into the form's guest name.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSelectCustomerNewActivityTest {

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
    public void pickedGuestIsHandedBackToTheForm() throws Exception {
        HotelOrderActivity form = HotelOrderSubmitTest.openForm("");
        // The form starts the picker itself, so the captured Intent carries whatever extras the
        // form sets for it.
        form.findViewById(R.id.hotel_order_fillin_customer_select).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelSelectCustomerNewActivity.class.getName(), open.getComponent().getClassName());

        HotelSelectCustomerNewActivity picker = Robolectric.buildActivity(HotelSelectCustomerNewActivity.class, open).setup().get();
        ListView list = picker.findViewById(R.id.select_customer_list);
        // Rows come from the backend's guest request, so the test waits for them before tapping.
        HotelOrderSubmitTest.waitFor(() -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        // A second passes on the main looper clock between the row tap and the confirm tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picker.findViewById(R.id.hotel_select_ok).performClick();

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds a list of HotelCustomerEntity under the customer_name key, even with
        // one guest picked.
        List<HotelCustomerEntity> guests = (List<HotelCustomerEntity>) result.getSerializableExtra("customer_name");
        assertEquals("李四", guests.get(0).fullName);

        shadowOf(form).receiveResult(open, Activity.RESULT_OK, result);
        // The guest name is read from the HotelCustomerLinearLayout that find returns from within
        // the form's guest container.
        assertEquals("李四", HotelOrderSubmitTest.find(form.findViewById(R.id.hotel_order_fillin_customer_container),
                HotelCustomerLinearLayout.class).getText());
    }
}
