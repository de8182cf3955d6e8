package com.velralio.hotel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velralio.hotel.entity.HotelKeyword;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keyword search history: per city and line, newest first, no repeats, at most 15. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchUtilsTest {

    private static HotelKeyword keyword(String name, int type) {
        HotelKeyword keyword = new HotelKeyword();
        keyword.setName(name);
        keyword.setType(type);
        return keyword;
    }

    private static List<String> names(List<HotelKeyword> history) {
        List<String> names = new ArrayList<>();
        for (HotelKeyword keyword : history) {
            names.add(keyword.getName());
        }
        return names;
    }

    @Test
    public void historyIsSavedWithoutRepeatsAndCapped() {
        Context context = RuntimeEnvironment.getApplication();
        // 16 saves, k0 to k15: one more than the cap of 15.
        for (int i = 0; i <= 15; i++) {
            HotelSearchUtils.saveKeywordHistory(context, "0201", keyword("k" + i, HotelKeyword.TYPE_HOTELNAME), false);
        }
        List<String> saved = names(HotelSearchUtils.loadKeywordHistory(context, "0201", false));
        assertEquals(15, saved.size());
        assertEquals("k15", saved.get(0));
        assertEquals("k1", saved.get(14)); // the oldest, k0, dropped

        // Searching a saved keyword again moves it to the front instead of adding it twice.
        HotelSearchUtils.saveKeywordHistory(context, "0201", keyword("k5", HotelKeyword.TYPE_BRAND), false);
        saved = names(HotelSearchUtils.loadKeywordHistory(context, "0201", false));
        // Still 15: the keyword was moved, not added.
        assertEquals(15, saved.size());
        assertEquals("k5", saved.get(0));
        // Equal first and last index: k5 is there once.
        assertEquals(saved.indexOf("k5"), saved.lastIndexOf("k5"));
        assertEquals(HotelKeyword.TYPE_BRAND, HotelSearchUtils.loadKeywordHistory(context, "0201", false).get(0).getType());

        // Third-party POI keywords are never kept; other cities and the international line keep their own lists.
        HotelSearchUtils.saveKeywordHistory(context, "0201", keyword("poi", HotelKeyword.TYPE_INT_THIRD_POI), false);
        assertEquals("k5", names(HotelSearchUtils.loadKeywordHistory(context, "0201", false)).get(0));
        // A line or city never saved gives null, not an empty list.
        assertNull(HotelSearchUtils.loadKeywordHistory(context, "0201", true));
        assertNull(HotelSearchUtils.loadKeywordHistory(context, "0101", false));
    }
}
