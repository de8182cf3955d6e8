/*
 * Tracks the fullscreen custom view the web engine hands over for video and reports each enter and
 * exit to a ToggledFullscreenCallback. onShowCustomView stores the container and engine callback
 * and sets the shown flag. onHideCustomView clears that state; it is reached from the engine or
 * from MediaPlayer completion. The MediaPlayer listeners hide a loading view once playback is
 * prepared and leave fullscreen when playback ends.
 */
package com.qualerel.android.module.webapp.activity.web;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.qualerel.webview.CustomViewCallback;
import com.qualerel.webview.WebChromeClient;

public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	public interface ToggledFullscreenCallback {
		void toggledFullscreen(boolean fullscreen);
	}

	private View customView;
	private ToggledFullscreenCallback toggledFullscreenCallback;

	private CustomViewCallback customViewCallback;
	/**
	 * Guards onHideCustomView, so a hide with no accepted show does nothing and repeated hides
	 * report fullscreen off only once.
	 */
	private boolean customViewShown;
	private FrameLayout fullscreenContainer;

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Views that are not a FrameLayout are ignored: no state is kept and no fullscreen toggle
		// is reported.
		if (view instanceof FrameLayout) {
			fullscreenContainer = (FrameLayout) view;
			customViewCallback = callback;
			customViewShown = true;
			if (toggledFullscreenCallback != null) {
				toggledFullscreenCallback.toggledFullscreen(true);
			}
		}
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		onShowCustomView(view, callback);
	}

	@Override
	public void onHideCustomView() {
		if (customViewShown) {
			// Callbacks supplied by Chromium itself are not notified here
			if (customViewCallback != null) {
				if (!customViewCallback.getClass().getName().contains(".chromium.")) {
					customViewCallback.onCustomViewHidden();
				}
			}
			customViewShown = false;
			fullscreenContainer = null;
			customViewCallback = null;
			if (toggledFullscreenCallback != null) {
				toggledFullscreenCallback.toggledFullscreen(false);
			}

		}
	}

	@Override
	public View getVideoLoadingProgressView() {
		if (this.customView != null) {
			this.customView.setVisibility(View.VISIBLE);
			return this.customView;
		}
		return super.getVideoLoadingProgressView();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (this.customView != null) {
			this.customView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		onHideCustomView();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false tells MediaPlayer the error was not handled, so it goes on to call
		// onCompletion, which leaves fullscreen.
		return false;
	}

}
