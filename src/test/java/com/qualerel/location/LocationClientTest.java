/*
 * Tests the location client and the coordinate converter without a real location provider. An
 * Outcome records which of the three LocationCallback methods fired. Asking the LocationClient
 * singleton to locate before it is initialised must fail with type 5 and code "-102", delivered
 * once: a second request must not reach the same callback. The conversion test checks WGS-84 to
 * BD-09, GCJ-02 back to WGS-84, and that points outside China pass through unchanged.
 */
package com.qualerel.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.LbsPoint;
import com.qualerel.location.entity.PlaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationClientTest {

    /**
     * Keeps whatever the client last reported, so each assertion can tell success, failure and
     * timeout apart.
     */
    static class Outcome implements LocationCallback {
        PlaceInfo place;
        FailInfo fail;
        boolean timedOut;

        @Override
        public void onSuccess(PlaceInfo place) {
            this.place = place;
        }

        @Override
        public void onFail(FailInfo info) {
            fail = info;
        }

        @Override
        public void onTimeOut() {
            timedOut = true;
        }
    }

    @Test
    public void requestBeforeInitFailsWithNotInitialised() {
        Outcome outcome = new Outcome();
        LocationClient.getInstance().locate(outcome);
        // Idling the main looper delivers anything the client posted there before the fields are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(outcome.fail);
        assertEquals(5, outcome.fail.getType());
        assertEquals("-102", outcome.fail.getCode());
        assertNull(outcome.place);
        assertFalse(outcome.timedOut);
        // the callback is one-shot: a second failure does not reach it again
        outcome.fail = null;
        // This second request passes no callback; the earlier Outcome must stay untouched.
        LocationClient.getInstance().requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(outcome.fail);
    }

    @Test
    public void coordinatesConvertToBd09AndBack() {
        // Tian'anmen in WGS-84, GCJ-02 and BD-09
        LbsPoint bd = CoordConverter.fromWgs84(39.90734, 116.39140);
        // A tolerance of 0.0008 degrees is under about 90 m of latitude.
        assertEquals(39.9151, bd.lat, 0.0008);
        assertEquals(116.4039, bd.lon, 0.0008);
        LbsPoint gcj = new LbsPoint(39.90874, 116.39764);
        LbsPoint wgs = CoordConverter.gcj02ToWgs84(gcj.lat, gcj.lon);
        // A tighter tolerance here: 0.0001 degrees is about 11 m.
        assertEquals(39.90734, wgs.lat, 0.0001);
        assertEquals(116.39140, wgs.lon, 0.0001);
        // outside China GCJ-02 equals WGS-84
        LbsPoint tokyo = CoordConverter.gcj02ToWgs84(35.6895, 139.6917);
        // A tolerance of 1e-9 requires the point to be unchanged, not merely close.
        assertEquals(35.6895, tokyo.lat, 1e-9);
        assertEquals(139.6917, tokyo.lon, 1e-9);
    }
}
