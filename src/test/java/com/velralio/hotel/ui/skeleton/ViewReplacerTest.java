/*
 * Checks the view swap used for skeleton loading, under Robolectric. ViewReplacer puts a skeleton
 * into the source view's slot in its parent, and restore puts the source back. ViewSkeletonScreen
 * does the same swap through show and hide.
 */
package com.velralio.hotel.ui.skeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewReplacerTest {

    @Test
    public void skeletonTakesTheSourceSlotAndRestoreBringsTheSourceBack() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        View source = new View(context);
        source.setId(42);
        // The source sits between two siblings at index 1, so the checks show that the slot's
        // index is kept rather than the view being appended.
        parent.addView(new View(context));
        parent.addView(source);
        parent.addView(new View(context));
        View skeleton = new View(context);

        ViewReplacer replacer = new ViewReplacer(source);
        replacer.replaceView(skeleton);

        assertEquals(3, parent.getChildCount());
        assertEquals(skeleton, parent.getChildAt(1));
        // The skeleton takes the source's id, 42, and the source is detached from the parent.
        assertEquals(42, skeleton.getId());
        assertNull(source.getParent());

        replacer.restore();

        // After restore there are still three children: the source is back at index 1 and the
        // skeleton is detached.
        assertEquals(3, parent.getChildCount());
        assertEquals(source, parent.getChildAt(1));
        assertNull(skeleton.getParent());
    }

    @Test
    public void skeletonScreenHideBringsTheContentBack() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        View content = new View(context);
        parent.addView(content);
        View skeleton = new View(context);

        // content is the parent's only child, so show and hide are both checked at index 0.
        ViewSkeletonScreen screen = new ViewSkeletonScreen(content, skeleton);
        screen.show();
        assertEquals(skeleton, parent.getChildAt(0));

        screen.hide();

        assertEquals(1, parent.getChildCount());
        assertEquals(content, parent.getChildAt(0));
    }
}
