/*
 * Drives the red-packet selector under Robolectric from start to finish. The test builds the
 * launch intent with the four extras the page reads, lets the main looper settle, and checks the
 * list rows. It then clicks rows and the confirm button and reads the result the page set before
 * finishing. Records are built from JSON with fastjson's SupportNonPublicField, so fields without
 * public setters can be filled.
 */
package com.velralio.hotel.activity.hotelorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HongbaoRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The red-packet selector as HotelOrderFillinPriceFunction.openHongbaoSelect opens it (from,
 * promotionType, hongbaoList, promotionMethods): the user picks a usable packet and confirms; the
 * result hands the packet, its method, the type and from back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderHongbaoSelectActivityTest {

    private static HongbaoRecord record(String json) {
        return JSON.parseObject(json, HongbaoRecord.class, Feature.SupportNonPublicField);
    }

    @Test
    public void pickRedPacketAndConfirm_handsItBackToTheForm() {
        // Opening hotel.appAction first sets up the request framework, as the app does at start,
        // before the page is created.
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        ArrayList<HongbaoRecord> list = new ArrayList<>();
        // One usable record and one with canUse false. The unusable one sits at position 1, so the
        // clicks below can show that only position 0 is pickable.
        list.add(record("{\"recordId\":\"r1\",\"activityName\":\"满减红包\",\"faceValue\":20,\"trueUseAmount\":20,\"canUse\":true}"));
        list.add(record("{\"recordId\":\"r2\",\"activityName\":\"过期红包\",\"faceValue\":50,\"trueUseAmount\":50,\"canUse\":false}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderHongbaoSelectActivity.class);
        intent.putExtra("from", 0);
        intent.putExtra("promotionType", 10);
        intent.putExtra("hongbaoList", list);
        // The methods list is [1, 2], and its first entry, 1, is what the picked record is
        // expected to carry back.
        intent.putExtra("promotionMethods", new ArrayList<>(Arrays.asList(1, 2)));
        HotelOrderHongbaoSelectActivity page = Robolectric.buildActivity(HotelOrderHongbaoSelectActivity.class, intent).setup().get();
        // Idling runs the work the page posted during setup, so the list is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView listView = page.findViewById(R.id.hotel_order_hongbao_select_list);
        // The list is given a size by hand before its rows and clicks are used.
        listView.layout(0, 0, 1080, 1920);
        // Both records are listed, the unusable one included; it is only blocked from being
        // picked.
        assertEquals(2, listView.getAdapter().getCount());
        TextView title = listView.getAdapter().getView(0, null, listView).findViewById(R.id.hotel_order_hongbao_select_info_title);
        assertEquals("满减红包", title.getText().toString());

        // The unusable packet cannot be picked; the usable one is, with the first offered method.
        listView.performItemClick(null, 1, 1);
        listView.performItemClick(null, 0, 0);
        // The page ignores clicks within 500 ms of the last one (double-click guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without the one-second idle above, this click would fall inside the 500 ms window and be
        // ignored.
        page.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The record comes back as a Serializable extra under selectHongbao with selectedMethods
        // [1]. The result echoes promotionType 10 and from 0 from the launch intent, and the -1
        // default shows that from was really set.
        HongbaoRecord picked = (HongbaoRecord) result.getSerializableExtra("selectHongbao");
        assertNotNull(picked);
        assertEquals("r1", picked.getRecordId());
        assertEquals(Arrays.asList(1), picked.getSelectedMethods());
        assertEquals(10, result.getIntExtra("promotionType", 0));
        assertEquals(0, result.getIntExtra("from", -1));
        // Confirming both sets the result and finishes the page.
        assertTrue(page.isFinishing());
    }
}
