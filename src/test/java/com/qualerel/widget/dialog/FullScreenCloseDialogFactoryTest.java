/*
 * Builds a full-screen close dialog around a content view in a Robolectric activity and shows it.
 * It then checks where the content is placed and that the close button dismisses the dialog.
 */
package com.qualerel.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.widget.R;
import com.qualerel.widget.dialog.FullScreenCloseDialogFactory.FullScreenCloseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullScreenCloseDialogFactoryTest {

    @Test
    public void createdDialogShowsItsContentAndClosesOnTheCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);

        FullScreenCloseDialog dialog = FullScreenCloseDialogFactory.createDialog(activity, content);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The content passed to createDialog is the same object found as the first child of the
        // dialog's container.
        assertSame(content, ((ViewGroup) dialog.findViewById(R.id.tcw__dialog_full_screen_close_container)).getChildAt(0));

        dialog.findViewById(R.id.tcw__dialog_full_screen_close_button).performClick();
        // The main looper is idled after the click so that any posted dismissal runs before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
