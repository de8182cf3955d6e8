/*
 * Follows a note on a round trip between the order form and the preferences page. A click on the
 * form's special-need row starts the page, and that started intent is used to build it. The text
 * entered and confirmed becomes the page's result, which is fed back to the form; the form's next
 * launch must carry the same note.
 */
package com.velralio.hotel.activity.specialneed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelOrderSubmitTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guests' preferences page as the order form opens it: the note typed there is handed back,
 * and the form hands it in again when the page is reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelSpecialNeedActivityTest {

    @Test
    public void noteIsHandedBackToTheForm() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelOrderActivity form = HotelOrderSubmitTest.openForm("");
        form.findViewById(R.id.hotel_order_fillin_special_need).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call at
        // the end sees only the second launch.
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(GlobalHotelSpecialNeedActivity.class.getName(), open.getComponent().getClassName());

        GlobalHotelSpecialNeedActivity page = Robolectric.buildActivity(GlobalHotelSpecialNeedActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // The RecyclerView is measured and laid out by hand before the page is used.
        list.layout(0, 0, 480, 800);
        ((EditText) page.findViewById(R.id.editText)).setText("High floor, quiet room");
        page.findViewById(R.id.confirm_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("High floor, quiet room", result.getStringExtra("specialNeedsContent"));

        // receiveResult delivers the result to the form as onActivityResult would, with the first
        // launch intent as the request. The form must keep the note so the next click hands it in
        // again.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, result);
        form.findViewById(R.id.hotel_order_fillin_special_need).performClick();
        assertEquals("High floor, quiet room", shadowOf(form).getNextStartedActivity().getStringExtra("specialNeedsContent"));
    }
}
