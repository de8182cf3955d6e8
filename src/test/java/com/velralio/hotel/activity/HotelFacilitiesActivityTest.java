/*
 * Drives the facilities link from the hotel detail page under Robolectric. A detail page is built
 * from an intent that carries the request parameter and parsed details, and the header tap is
 * captured as the next started activity instead of being launched. That captured intent then
 * builds the facilities page, and the test checks the last URL its web view loaded.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The facilities page opened from the detail page's header ("facilities" tapped, once the hotel's
 * details are in): it loads the hotel's facilities page for the hotel and city the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelFacilitiesActivityTest {

    @Test
    public void facilitiesTapLoadsHotelFacilities() {
        // The hotel module's appAction route is opened on the application before any activity is
        // built, so both pages start after that route has run.
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        // The hotel id and the city id and name set here are the values the URL assertions at the
        // end look for: hotelid=90101001, cityId=0101 and cityName=北京.
        requestParam.HotelId = "90101001";
        requestParam.CityID = "0101";
        requestParam.CityName = "北京";
        requestParam.CheckInDate = Calendar.getInstance();
        requestParam.CheckOutDate = Calendar.getInstance();
        // Check-out is one day after check-in, which makes a one-night stay.
        requestParam.CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        // With Feature.SupportNonPublicField, fastjson also fills non-public fields; the id
        // matches requestParam.HotelId, and commonKV is an empty object rather than absent.
        HotelDetailsResponseNew details = JSON.parseObject("{\"id\":\"90101001\",\"name\":\"京华国贸大酒店\",\"commonKV\":{}}",
                HotelDetailsResponseNew.class, Feature.SupportNonPublicField);
        Intent detailIntent = UtilHotelDetailsAbout.createDetailsIntent(RuntimeEnvironment.getApplication());
        // The request parameter goes in as a JSON string, while the details go in as the object
        // itself.
        detailIntent.putExtra("HotelInfoRequestParam", JSON.toJSONString(requestParam));
        detailIntent.putExtra("hotelDetailsData", details);
        HotelDetailsActivityNew detail = Robolectric.buildActivity(HotelDetailsActivityNew.class, detailIntent)
                .setup().get();
        // Runs the work the page posted during setup before the header is handed the details.
        shadowOf(Looper.getMainLooper()).idle();
        // The hotel's details reach the header as the page's refresh hands them on once loaded.
        detail.getFunctionHeaderName().updata(details);

        detail.findViewById(R.id.hotel_details_header_fac).performClick();
        // Robolectric records the intent instead of starting the page, so the facilities page is
        // built from that recorded intent below.
        Intent facilitiesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelFacilitiesActivity.class.getName(), facilitiesIntent.getComponent().getClassName());

        HotelFacilitiesActivity facilities = Robolectric.buildActivity(HotelFacilitiesActivity.class, facilitiesIntent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf((WebView) facilities.findViewById(R.id.hotel_facilities_webview)).getLastLoadedUrl();
        // The loaded URL is the failure message. The trailing & after the id means hotelid is the
        // first query parameter and is followed by others.
        assertTrue(loaded, loaded.startsWith("https://m.hotel.example/hybirdhotel/facilities?hotelid=90101001&"));
        // The & on both sides means cityId and cityName are neighbouring parameters in the middle
        // of the query, with the city name not percent-encoded.
        assertTrue(loaded, loaded.contains("&cityId=0101&cityName=北京&"));
    }
}
