/*
 * Tracks whether a page's custom fullscreen view is showing, and tells an optional
 * ToggledFullscreenCallback when it is shown or hidden. onShowCustomView records the container and
 * its callback; onHideCustomView notifies the page-side callback and resets that state. The class
 * also listens to a MediaPlayer: completion hides the custom view, and preparation hides the
 * loading view when one is set.
 */
package com.qualerel.webviewhelper;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.qualerel.webview.CustomViewCallback;
import com.qualerel.webview.WebChromeClient;

public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    public interface ToggledFullscreenCallback {
        public void toggledFullscreen(boolean fullscreen);
    }

    private View customView;

    private FrameLayout fullscreenContainer;

    private ToggledFullscreenCallback toggledFullscreenCallback;

    private boolean customViewShown;

    private com.qualerel.webview.CustomViewCallback customViewCallback;

    public VideoEnabledWebChromeClient() {}

    public void setToggledFullscreenCallback(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, com.qualerel.webview.CustomViewCallback callback)   {
        // Only a FrameLayout is accepted; any other view is ignored, with no state change and no
        // notification.
        if (view instanceof FrameLayout) {
            this.fullscreenContainer = (FrameLayout) view;
            this.customViewCallback = callback;
            this.customViewShown = true;
            if (this.toggledFullscreenCallback != null) {
                this.toggledFullscreenCallback.toggledFullscreen(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, com.qualerel.webview.CustomViewCallback callback) {
        // The requested orientation is not used.
        onShowCustomView(view,callback);
    }


    @Override
    public void onHideCustomView() {
        // Because it acts only while a view is shown, repeated calls such as one from onCompletion
        // notify the listener once.
        if (this.customViewShown) {
            // The hidden notification is skipped for callbacks whose class name contains
            // ".chromium."; the state below is reset either way.
            if(customViewCallback!=null  && !(customViewCallback.getClass().getName().contains(".chromium."))){
                customViewCallback.onCustomViewHidden();
            }

            this.customViewShown = false;
            this.fullscreenContainer = null;
            this.customViewCallback = null;
            if (this.toggledFullscreenCallback != null) {
                this.toggledFullscreenCallback.toggledFullscreen(false);
            }
        }

    }

    @Override
    public View getVideoLoadingProgressView() {
        if(customView != null){
            customView.setVisibility(View.VISIBLE);
            return customView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(customView != null){
            customView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer go on to call its completion listener. If that
        // listener is this object, the custom view is then hidden.
        return false;
    }
}
