/*
 * Shows a list dialog backed by a two-item adapter and clicks one row. The adapter's act result
 * decides whether the dialog closes: true closes it, false keeps it open. act records the picked
 * item either way. A shared helper fills the adapter, builds and shows the dialog, and returns its
 * list view.
 */
package com.qualerel.widget.dialog.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.widget.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListDialogTest {

    static class Choices extends BaseListDialogAdapter<String> {
        final List<String> picked = new ArrayList<>();
        final boolean closeOnPick;

        Choices(Activity activity, boolean closeOnPick) {
            super(activity);
            this.closeOnPick = closeOnPick;
        }

        @Override
        public boolean act(int position, View contentView) {
            picked.add(getItem(position));
            // The return value is the close decision, as the two tests check: true dismisses the
            // dialog, false leaves it showing.
            return closeOnPick;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh view on each call and ignores convertView, which is enough for a
            // two-row list.
            TextView text = new TextView(getContext());
            text.setText(getItem(position));
            return text;
        }
    }

    /**
     * The dialog comes back through a one-element array because the method already returns the
     * list view.
     */
    private ListView show(Choices adapter, ListDialog[] out) {
        adapter.setData(Arrays.asList("国内  95000", "海外  95001"));
        ListDialog dialog = new ListDialog.Builder(adapter.getContext()).setAdapter(adapter).build();
        dialog.show();
        // Idling the main looper runs anything show() queued on the main thread, so the list is
        // ready before the test queries it.
        shadowOf(Looper.getMainLooper()).idle();
        out[0] = dialog;
        return dialog.findViewById(R.id.tcw__list_dialog_lv);
    }

    @Test
    public void pickingAnItemActsAndClosesWhenAdapterSaysSo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Choices adapter = new Choices(activity, true);
        ListDialog[] dialog = new ListDialog[1];
        ListView list = show(adapter, dialog);

        assertEquals(2, list.getAdapter().getCount());
        // the title is hidden by default
        assertEquals(View.GONE, dialog[0].findViewById(R.id.tcw__list_dialog_title).getVisibility());
        // With no header rows, position 1 is the second item, so the second string is the one
        // expected in picked.
        list.performItemClick(null, 1, 1);

        assertEquals(Arrays.asList("海外  95001"), adapter.picked);
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void dialogStaysOpenWhenAdapterKeepsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Choices adapter = new Choices(activity, false);
        ListDialog[] dialog = new ListDialog[1];
        show(adapter, dialog).performItemClick(null, 0, 0);

        assertEquals(Arrays.asList("国内  95000"), adapter.picked);
        assertTrue(dialog[0].isShowing());
    }
}
