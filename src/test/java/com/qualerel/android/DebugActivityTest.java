/*
 * Starts the debug screen through the full activity lifecycle with BackendServer installed, runs
 * pending main-looper work, and checks that the image view exists and is shown.
 */
package com.qualerel.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.qualerel.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug screen: it shows its image view and asks the image loader for its test picture. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void debugScreenShowsItsImageView() throws Exception {
        BackendServer.start().install();
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Runs work posted during setup before the view is checked.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView image = activity.findViewById(R.id.iv_test);
        assertNotNull(image);
        assertTrue(image.isShown());
    }
}
