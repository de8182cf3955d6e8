/*
 * Shows a skeleton by swapping it into the source view's place through a ViewReplacer, and hides
 * it by putting the source back.
 */
package com.velralio.hotel.ui.skeleton;

import android.view.View;

public class ViewSkeletonScreen implements SkeletonScreen {
    private static final String className = ViewSkeletonScreen.class.getName();

    private View skeletonView;

    private ViewReplacer viewReplacer;

    public ViewSkeletonScreen(View sourceView, View skeletonView) {
        this.viewReplacer = new ViewReplacer(sourceView);
        this.skeletonView = skeletonView;
    }

    @Override
    public void show() {
        // A null skeleton view makes show do nothing, leaving the source in place.
        if(skeletonView != null){
            viewReplacer.replaceView(skeletonView);
        }
    }

    @Override
    public void hide() {
        // Restoring before any show does nothing.
        viewReplacer.restore();
    }

    public static class Builder{

    }
}
