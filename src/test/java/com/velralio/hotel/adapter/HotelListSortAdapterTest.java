/*
 * Checks two adapter steps that work together. getSelectedIndex maps the checked items to a row
 * index by matching both filter id and type id, and returns -1 when nothing matches.
 * setSelectedPos, given that index, decides which row getView draws as chosen. Both tests share
 * one options list of filter id and type id pairs: (1,1008), (2,1008) and (2,1009).
 */
package com.velralio.hotel.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterSortingItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The hotel list's sort pane: the chosen sort is found among the sort options by filter id and
 * type id, and its row is drawn checked in the main colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelListSortAdapterTest {

    private static HotelFilterSortingItem sorting(int filterId, int typeId) {
        HotelFilterSortingItem item = new HotelFilterSortingItem();
        item.setFilterId(filterId);
        item.setTypeId(typeId);
        return item;
    }

    /**
     * A separate builder is needed because checked items are a different type from the sort
     * options, though both match on the same two ids.
     */
    private static HotelFilterCheckedItem checked(int filterId, int typeId) {
        HotelFilterCheckedItem item = new HotelFilterCheckedItem();
        item.setFilterId(filterId);
        item.setTypeId(typeId);
        return item;
    }

    /**
     * The options sit at indexes 0 to 2. Filter id 2 appears twice, so matching on filter id alone
     * could not tell rows 1 and 2 apart.
     */
    private final List<HotelFilterSortingItem> options = Arrays.asList(
            sorting(1, 1008), sorting(2, 1008), sorting(2, 1009));

    @Test
    public void chosenSortIsMatchedByFilterAndType() {
        HotelListSortAdapter adapter = new HotelListSortAdapter(RuntimeEnvironment.getApplication(), options);

        // (2,1009) matches only index 2.
        assertEquals(2, adapter.getSelectedIndex(Collections.singletonList(checked(2, 1009))));
        // Same filter id under another type is no match.
        assertEquals(-1, adapter.getSelectedIndex(Collections.singletonList(checked(1, 1009))));
        // An empty checked list gives -1, the no-selection index.
        assertEquals(-1, adapter.getSelectedIndex(Collections.<HotelFilterCheckedItem>emptyList()));
        // With several checked items the last one that matches decides.
        assertEquals(0, adapter.getSelectedIndex(Arrays.asList(checked(2, 1008), checked(1, 1008))));
    }

    @Test
    public void selectedRowIsCheckedInMainColour() {
        Application app = RuntimeEnvironment.getApplication();
        HotelListSortAdapter adapter = new HotelListSortAdapter(app, options);
        // (2,1008) resolves to index 1, so row 1 becomes the chosen row.
        adapter.setSelectedPos(adapter.getSelectedIndex(Collections.singletonList(checked(2, 1008))));
        FrameLayout parent = new FrameLayout(app);

        // A null convertView makes the adapter inflate a fresh row for each call.
        View selected = adapter.getView(1, null, parent);
        View other = adapter.getView(0, null, parent);

        // The expected colour is read from resources so the assertion does not depend on its
        // value.
        int mainColor = app.getResources().getColor(R.color.ih_main_color);
        assertEquals(View.VISIBLE, ((CheckedTextView) selected.findViewById(R.id.checklist_item_check)).getVisibility());
        assertEquals(mainColor, ((TextView) selected.findViewById(R.id.checklist_item_text_type)).getCurrentTextColor());
        // Rows that are not chosen hide the check mark with GONE, not INVISIBLE.
        assertEquals(View.GONE, ((CheckedTextView) other.findViewById(R.id.checklist_item_check)).getVisibility());
        // A recycled row takes the look of its new position.
        View recycled = adapter.getView(1, other, parent);
        // Row 0's view, reused for position 1, must show the check again. So getView has to set
        // visibility on every bind, not only when it inflates a row.
        assertEquals(View.VISIBLE, ((CheckedTextView) recycled.findViewById(R.id.checklist_item_check)).getVisibility());
    }
}
