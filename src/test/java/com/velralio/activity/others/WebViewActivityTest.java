/*
 * Routes the web page URL to WebViewActivity and checks the extras the activity receives. Then it
 * starts the activity directly with only a url and checks that the share control shows. No
 * application class is configured here, so Robolectric uses the one named in the manifest.
 */
package com.velralio.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.qualerel.urlroute.URLBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hotel.elongWebview screen: it opens the web container on the given page with sharing on. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenPageWithSharing() {
        Application app = RuntimeEnvironment.getApplication();
        // The url parameter is percent-encoded in the query and arrives decoded. noshare is not in
        // the URL at all, yet the intent carries it as "false".
        URLBridge.createOuterRouter("tctclient://hotel/elongWebview?url=http%3A%2F%2F127.0.0.1%2Fh5%2Fpage&title=Rules").openContext(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        Intent intent = activity.getIntent();
        assertEquals("http://127.0.0.1/h5/page", intent.getStringExtra("url"));
        assertEquals("Rules", intent.getStringExtra("title"));
        assertEquals("false", intent.getStringExtra("noshare"));
    }

    @Test
    public void pageWithUrlShowsShare() {
        // Built without the router, so the url extra is the only one set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/page");
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().isShareVisible());
    }
}
