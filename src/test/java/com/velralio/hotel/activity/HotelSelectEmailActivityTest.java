/*
 * Drives the saved e-mail page end to end under Robolectric, with a BackendServer started and
 * installed before each test and stopped after it, and the hotel route opened against the test
 * application. The test opens the order form through HotelOrderSubmitTest.openForm and captures
 * the Intent that the form's e-mail selector starts. It builds the page from that Intent, taps the
 * first row, and then feeds the page's result back into the form to check the contact e-mail
 * field.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.ui.CustomRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved e-mail page as the order form opens it: it lists the member's guests' e-mails (backend
 * stand-in), and the one tapped is handed back into the form's contact e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSelectEmailActivityTest {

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
    public void tappedEmailIsHandedBackToTheForm() throws Exception {
        // openForm is given a JSON fragment that sets bookingProduct to true, where the other form
        // tests pass an empty string.
        HotelOrderActivity form = HotelOrderSubmitTest.openForm(",\"bookingProduct\":true");
        form.findViewById(R.id.hotel_order_fillin_contact_email_select).performClick();
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelSelectEmailActivity.class.getName(), open.getComponent().getClassName());

        HotelSelectEmailActivity page = Robolectric.buildActivity(HotelSelectEmailActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        HotelOrderSubmitTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls; 480 by 800 leaves room for the
        // first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        // Runs the work the row click posted to the main looper, so the result is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("lisi@example.com", result.getStringExtra(HotelSelectEmailActivity.SELECT_RESULT));

        // Delivers the page's result to the form as if the page had closed, under the same Intent
        // the form started it with.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals("lisi@example.com",
                ((CustomRelativeLayout) form.findViewById(R.id.hotel_order_fillin_contact_email)).getText());
    }
}
