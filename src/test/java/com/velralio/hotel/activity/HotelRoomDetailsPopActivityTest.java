/*
 * Opens the room pop-up with a submit parameter whose room carries only a group name, an empty
 * details response and the share flag off, then taps the share-to-book button and reads the latest
 * toast. The BackendServer is kept in a field so the @After method stops it even when the click or
 * the assertion throws.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualerel.stub.server.BackendServer;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The room pop-up opened the way the detail page opens it for a room that is booked after a share
 * (HotelProductHelper.openRoomDetailsPop with showAdditionInfo false): its bar offers sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRoomDetailsPopActivityTest {

    private BackendServer server;

    @After
    public void tearDown() {
        // The field stays null when the test fails before the server starts, so there is nothing
        // to stop.
        if (server != null) {
            server.stop();
        }
    }

    /** The share-to-book button starts a share; with no WeChat here the share says so. */
    @Test
    public void shareToBookStartsShare() throws Exception {
        server = BackendServer.start().install();
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.createInnerRouter("hotel", "appAction").openContext(app);
        Room room = new Room();
        RoomGroupInfo group = new RoomGroupInfo();
        group.setName("豪华大床房");
        room.setRoomGroupInfo(group);
        HotelOrderSubmitParam param = new HotelOrderSubmitParam();
        param.RoomInfo = room;
        Intent intent = new Intent(app, HotelRoomDetailsPopActivity.class);
        intent.putExtra("HotelOrderSubmitParam", param);
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", new HotelDetailsResponse());
        intent.putExtra("isNeedShareAndShared", false);
        HotelRoomDetailsPopActivity pop = Robolectric.buildActivity(HotelRoomDetailsPopActivity.class, intent)
                .setup().get();
        // Runs the main-looper tasks already due, so work posted during setup is done before the
        // button is looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();

        pop.findViewById(R.id.ih_hotel_share_btn_booking_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowToast keeps the text of the last toast shown; the comparison is exact, so any
        // change to the message wording fails this test.
        assertEquals("未安装微信，不能进行分享!", ShadowToast.getTextOfLatestToast());
    }
}
