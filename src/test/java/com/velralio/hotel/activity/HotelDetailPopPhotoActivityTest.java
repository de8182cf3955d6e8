/*
 * Follows the room photo page from the detail page. A HotelDetailsActivityNew is built with a
 * request parameter and hotel details, and HotelProductHelper is called the way the room list
 * calls it. The intent that call starts then builds HotelDetailPopPhotoActivity. The second test
 * checks the empty cases: a room without images, and a photo parameter without a room group.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.velralio.hotel.ui.SimpleGallery;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room photo page opened the way the detail page's room list opens it (room image tapped):
 * the room type turned into a room group and handed on in HotelOrderPhotoParam; the page shows
 * the room name and its photos.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailPopPhotoActivityTest {

    @Test
    public void roomImageTapShowsRoomPhotos() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // The request names the hotel and city with a one-night stay from today; it is added as a
        // fastjson string, so the page reads it from JSON.
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = "90101001";
        requestParam.CityID = "0101";
        requestParam.CheckInDate = Calendar.getInstance();
        requestParam.CheckOutDate = Calendar.getInstance();
        requestParam.CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        HotelDetailsResponseNew details = new HotelDetailsResponseNew();
        details.setName("京华国贸大酒店");
        Intent detailIntent = UtilHotelDetailsAbout.createDetailsIntent(RuntimeEnvironment.getApplication());
        detailIntent.putExtra("HotelInfoRequestParam", JSON.toJSONString(requestParam));
        detailIntent.putExtra("hotelDetailsData", details);
        HotelDetailsActivityNew detail = Robolectric.buildActivity(HotelDetailsActivityNew.class, detailIntent)
                .setup().get();

        RoomTypeInfoV6 roomType = new RoomTypeInfoV6();
        roomType.setName("豪华大床房");
        // The two image addresses become the room group's photos, which the gallery must count.
        roomType.setImgList(Arrays.asList("https://img.example/r1.jpg", "https://img.example/r2.jpg"));
        // What the room list does on an image tap when the room pop-up is off.
        HotelProductHelper.openRoomPhotoPageForResult(detail, details,
                HotelUtilsDetailsTrans.toRoomGroupInfo(roomType), 0, 15);
        // The started intent is taken from the detail page's shadow, which records it instead of
        // starting the photo page.
        Intent photoIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelDetailPopPhotoActivity.class.getName(), photoIntent.getComponent().getClassName());

        HotelDetailPopPhotoActivity photos = Robolectric.buildActivity(HotelDetailPopPhotoActivity.class, photoIntent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With a room group present, the page stays open.
        assertFalse(photos.isFinishing());
        assertEquals("豪华大床房", ((TextView) photos.findViewById(R.id.hotel_room_name)).getText().toString());
        // The gallery adapter holds one entry per image, so 2 here.
        assertEquals(2, ((SimpleGallery) photos.findViewById(R.id.hotel_photoview_image)).getAdapter().getCount());
    }

    /** A room without photos opens no photo page; a photo page without a room group closes at once. */
    @Test
    public void nothingToShowOpensOrKeepsNoPhotoPage() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // The detail page is built but not set up; it only serves as the activity that would start
        // the photo page.
        HotelDetailsActivityNew detail = Robolectric.buildActivity(HotelDetailsActivityNew.class,
                UtilHotelDetailsAbout.createDetailsIntent(RuntimeEnvironment.getApplication())).get();
        RoomTypeInfoV6 bare = new RoomTypeInfoV6();
        bare.setName("标准间");
        // The bare room has no image list, so the helper starts nothing and no intent is recorded.
        HotelProductHelper.openRoomPhotoPageForResult(detail, new HotelDetailsResponseNew(),
                HotelUtilsDetailsTrans.toRoomGroupInfo(bare), 0, 15);
        assertNull(shadowOf(detail).getNextStartedActivity());

        Intent noGroup = new Intent(RuntimeEnvironment.getApplication(), HotelDetailPopPhotoActivity.class);
        // An order parameter without a room group makes the photo page finish during setup.
        noGroup.putExtra("HotelOrderPhotoParam", new HotelOrderSubmitParam());
        assertTrue(Robolectric.buildActivity(HotelDetailPopPhotoActivity.class, noGroup).setup().get().isFinishing());
    }
}
