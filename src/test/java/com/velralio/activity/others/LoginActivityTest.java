/*
 * Routes the login URL to LoginActivity, then creates that activity from the started intent. It
 * checks that the activity starts the account login for a result. Feeding back RESULT_OK must
 * finish the activity with the same code. create() alone is enough for the for-result start to
 * appear.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualerel.urlroute.URLBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The hotel.elongLogin screen: it hands over to the account login page and passes a sign-in back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @Test
    public void opensAccountLoginAndReturnsItsResult() {
        Application app = RuntimeEnvironment.getApplication();
        URLBridge.registerSchemes("tctspeed", "tctclient");
        URLBridge.createOuterRouter("tctclient://hotel/elongLogin").openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).create().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals("com.qualerel.android.account.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(110, login.requestCode);

        // A RESULT_OK answer, even with an empty intent, finishes the screen and passes the same
        // code on.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
