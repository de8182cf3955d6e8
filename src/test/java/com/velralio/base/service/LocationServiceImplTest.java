package com.velralio.base.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velralio.base.interfaces.location.ILocation;
import com.velralio.base.listener.OnLocationChangeListener;
import com.velralio.utils.BDLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A location request through the service, as a module asks for the current place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationServiceImplTest {

    /** Without the location permission the caller gets one error, not a success with no fix. */
    @Test
    public void requestWithoutPermissionAnswersOneError() {
        BDLocationManager.getInstance().start(RuntimeEnvironment.getApplication());
        List<String> answers = new ArrayList<>();
        new LocationServiceImpl().requestLocation(new OnLocationChangeListener() {
            @Override
            public void onSuccess(ILocation location) {
                answers.add("success");
            }

            @Override
            public void onError(String msg) {
                answers.add("error");
            }
        });
        BDLocationManager.getInstance().requestLocation(null);
        assertEquals(List.of("error"), answers);
    }
}
