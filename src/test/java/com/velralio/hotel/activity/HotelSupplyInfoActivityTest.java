/*
 * Checks the supplier licence pages without any backend: the supplier list arrives in the Intent
 * as a HotelSupplierInfoResponse built by supplierIntent. The route opened in setUp only
 * initialises the hotel code. One test walks from the list's first row to HotelSupplyImageActivity
 * and closes it; the other checks that the list page finishes at once when there are no suppliers
 * to show.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelSupplierInfoResponse;
import com.velralio.hotel.entity.SupplierInfo;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Supplier licence info, opened as the detail page opens it (its supplier list): each supplier row
 * opens the full-screen licence image, which starts loading it and closes on its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSupplyInfoActivityTest {

    @Before
    public void setUp() {
        // The older hotel framework starts through its route at launch (globals, API base, location).
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes names and licence URLs in alternating order, so four strings give two suppliers; an
     * odd count throws ArrayIndexOutOfBoundsException on the last name's missing URL. With no
     * arguments the supplier list is empty, not null.
     */
    private static Intent supplierIntent(String... namesAndUrls) {
        HotelSupplierInfoResponse response = new HotelSupplierInfoResponse();
        response.supplier = new ArrayList<>();
        for (int i = 0; i < namesAndUrls.length; i += 2) {
            SupplierInfo info = new SupplierInfo();
            info.shortName = namesAndUrls[i];
            info.licenseUrl = namesAndUrls[i + 1];
            response.supplier.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSupplyInfoActivity.class);
        // The response goes in under the hotelsupplierinfo key, from which the page builds its
        // rows.
        intent.putExtra("hotelsupplierinfo", response);
        return intent;
    }

    @Test
    public void supplierRowOpensItsLicenceImage() {
        HotelSupplyInfoActivity info = Robolectric.buildActivity(HotelSupplyInfoActivity.class,
                supplierIntent("供应商甲", "http://img.example/a.jpg", "供应商乙", "http://img.example/b.jpg")).setup().get();
        // Runs main-looper work queued during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("供应商证照信息", ((TextView) info.findViewById(R.id.common_head_title_center)).getText().toString());
        ListView list = info.findViewById(R.id.hotel_supplier_info_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are taken straight from the adapter, so no layout pass is needed to get a view.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("供应商甲", ((TextView) first.findViewById(R.id.item_hotel_supplier_name)).getText().toString());
        // The separator view is visible on the first row but gone on the second, which is the last
        // of two.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_hotel_supplier_sp).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.item_hotel_supplier_sp).getVisibility());

        // Tapping the check button starts the image page with that row's licence URL as
        // supplierImgUrl.
        first.findViewById(R.id.item_hotel_supplier_check_btn).performClick();
        Intent image = shadowOf(info).getNextStartedActivity();
        assertEquals(HotelSupplyImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://img.example/a.jpg", image.getStringExtra("supplierImgUrl"));

        HotelSupplyImageActivity imagePage = Robolectric.buildActivity(HotelSupplyImageActivity.class, image).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Loading has started: the image is centred for its fade-in.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                imagePage.findViewById(R.id.hotel_supplier_image_show).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertFalse(imagePage.isFinishing());
        imagePage.findViewById(R.id.hotel_supplier_image_close).performClick();
        // The close button finishes the image page.
        assertTrue(imagePage.isFinishing());
    }

    @Test
    public void pageClosesWithoutSuppliers() {
        // Both an empty supplier list and an Intent with no hotelsupplierinfo extra make the page
        // finish during setup.
        assertTrue(Robolectric.buildActivity(HotelSupplyInfoActivity.class, supplierIntent()).setup().get().isFinishing());
        Intent none = new Intent(RuntimeEnvironment.getApplication(), HotelSupplyInfoActivity.class);
        assertTrue(Robolectric.buildActivity(HotelSupplyInfoActivity.class, none).setup().get().isFinishing());
    }
}
