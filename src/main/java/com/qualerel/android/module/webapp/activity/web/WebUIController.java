/*
 * Wraps a WebViewLayout and maps page-load events (start, progress, error, finish) onto its
 * loading overlay, top progress bar and bottom toolbar.
 */
package com.qualerel.android.module.webapp.activity.web;

import android.view.View;

public final class WebUIController {
	private final WebViewLayout webViewLayout;

	public WebUIController(WebViewLayout webViewLayout) {
		this.webViewLayout = webViewLayout;
	}

	public void showLoading() {
		webViewLayout.setLoadingViewVisibility(View.VISIBLE);
		webViewLayout.showLoadingView();
	}

	public void startProgress() {
		webViewLayout.resetHorizontalProgress();
		webViewLayout.startBarAnimating();
	}

	public void updateProgress(int newProgress) {
		// Progress 100 counts as finished, which swaps the toolbar's stop button and spinner for
		// refresh; any lower value shows stop and the spinner.
		webViewLayout.updateBottomView(newProgress == 100);
		webViewLayout.updateHorizontalProgress(newProgress);
	}

	public void showError(String description) {
		webViewLayout.showErrorPage(description);
		webViewLayout.resetHorizontalProgress();
	}

	public void showFinish() {
		webViewLayout.showFinishPage();
	}

}
