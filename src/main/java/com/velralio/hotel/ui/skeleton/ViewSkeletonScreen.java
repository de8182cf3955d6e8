package com.velralio.hotel.ui.skeleton;

import android.view.View;

/**
 * Shows a skeleton view in place of the content through a ViewReplacer, and hides it by restoring
 * the content.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private static final String className = ViewSkeletonScreen.class.getName();

    private View skeletonView;

    private ViewReplacer viewReplacer;

    @Override
    public void show() {
        // With no skeleton view set, show does nothing.
        if(skeletonView != null){
            viewReplacer.replaceView(skeletonView);
        }
    }

    @Override
    public void hide() {
        // hide always calls the replacer, so viewReplacer must be set before it is used.
        viewReplacer.restore();
    }

    public static class Builder{

    }
}
