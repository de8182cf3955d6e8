/*
 * Assembles the web page screen: it inflates a layout holding a WebView, a loading and error
 * overlay, a horizontal top progress bar and a bottom toolbar, and can swap in a WebView supplied
 * by the caller. Toolbar clicks are first reported to an OnBottomViewClickListener and then
 * applied to the WebView. The overlay's retry buttons either reload the page or call back an
 * OnLoadViewListener. Callers such as WebUIController drive the visible state through the show,
 * hide and update methods, which all use views looked up once in init.
 */
package com.qualerel.android.module.webapp.activity.web;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qualerel.android.serv.R;
import com.qualerel.android.widget.load.error.LoadingLayout;
import com.qualerel.utils.LogCat;
import com.qualerel.webview.WebView;

import java.lang.reflect.Method;

public class WebViewLayout extends LinearLayout implements View.OnClickListener,
		LoadingLayout.ErrorClickListener {

	protected WebView mWebView;
	private RelativeLayout webContainer;
	private BottomViewEntity mBottomViewEntity;
	/**
	 * When false, init gives the WebView match-parent width and wrap-content height instead of its
	 * inflated layout params.
	 */
	private boolean isMatchParent = true;
	private LoadingLayout mLoadingLayout;
	private AnimateProgressBar mHorizontalProgressBar;

	private OnBottomViewClickListener mBottomViewListener;
	private OnLoadViewListener mLoadViewListener; // 加载view监听
	/**
	 * Fallback URL for reload when the WebView has no current URL; null until setOriginalUrl is
	 * called.
	 */
	private String mOriginalUrl;
	private FrameLayout bottom_container;

	public WebViewLayout(final Activity context, OnBottomViewClickListener bottomViewListener, boolean isMatchParent) {
		super(context);
		this.isMatchParent = isMatchParent;
		mBottomViewListener = bottomViewListener;

		init(context, null);
	}

	public WebViewLayout(final Activity context, OnBottomViewClickListener bottomViewListener, boolean isMatchParent, WebView eWebView) {
		super(context);
		this.isMatchParent = isMatchParent;
		mBottomViewListener = bottomViewListener;

		init(context, eWebView);
	}

	private void init(final Context context, WebView eWebView) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.webapp_include_webview, this);
		webContainer = (RelativeLayout) findViewById(R.id.web_container);
		LogCat.error("webview-time","WebView-new-start" + System.currentTimeMillis());
		// A supplied WebView replaces the child at index 0 of the container and takes that same
		// index, so it keeps the inflated view's place in drawing order beneath later children.
		if (eWebView != null) {
			mWebView = eWebView;
			webContainer.removeViewAt(0);
			webContainer.addView(mWebView, 0);
		} else {
			mWebView = (WebView) findViewById(R.id.web);
		}

		bottom_container = (FrameLayout) findViewById(R.id.bottom_container);
		mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		mLoadingLayout.setNoWifiIcon(R.drawable.icon_no_result_network);
		mLoadingLayout.setNoWifiText(R.string.common_network_connect_failed_msg);
		if (!isMatchParent) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mWebView.setLayoutParams(params);
		}
		mHorizontalProgressBar = (AnimateProgressBar) findViewById(R.id.pb_img_loading);
		initBottomView();

		mLoadingLayout.setErrorPageLayoutParams(1,
				getResources().getDimensionPixelSize(R.dimen.common_errlayout_top_margin));
		mLoadingLayout.setErrorClickListener(this);


	}

	private void initBottomView(){
		mBottomViewEntity = new BottomViewEntity();
		mBottomViewEntity.bottomLayout = (ViewGroup) findViewById(R.id.webview_bottom_layout);
		mBottomViewEntity.leftButton = (ImageButton) findViewById(R.id.btn_left);
		mBottomViewEntity.rightButton = (ImageButton) findViewById(R.id.btn_right);
		mBottomViewEntity.refreshButton = (ImageButton) findViewById(R.id.btn_refresh);
		mBottomViewEntity.stopButton = (ImageButton) findViewById(R.id.btn_stop);
		mBottomViewEntity.progressBar = (ProgressBar) findViewById(R.id.progressBar);

		mBottomViewEntity.leftButton.setOnClickListener(this);
		mBottomViewEntity.rightButton.setOnClickListener(this);
		mBottomViewEntity.refreshButton.setOnClickListener(this);
		mBottomViewEntity.stopButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch notifies the listener before the WebView navigates, reloads or stops.
		if (v == mBottomViewEntity.leftButton) {
			if (mBottomViewListener != null) {
				mBottomViewListener.onBottomViewLeft(v);
			}
			mWebView.goBack();
			// Back and forward hide the overlay, so an error page shown for the current entry does
			// not cover the page being returned to.
			hideLoading();
		} else if (v == mBottomViewEntity.rightButton) {
			if (mBottomViewListener != null) {
				mBottomViewListener.onBottomViewRigth(v);
			}
			mWebView.goForward();
			hideLoading();
		} else if (v == mBottomViewEntity.refreshButton) {
			if (mBottomViewListener != null) {
				mBottomViewListener.onBottomViewRefresh(v);
			}
			reload();
		} else if (v == mBottomViewEntity.stopButton) {
			if (mBottomViewListener != null) {
				mBottomViewListener.onBottomViewStop(v);
			}
			mWebView.stopLoading();
		}
	}

	public void hideLoading() {
		mLoadingLayout.setVisibility(View.GONE);
	}


	public void setLoadingViewVisibility(int visibility){
		mLoadingLayout.setVisibility(visibility);
	}
	public void showLoadingView(){
		mLoadingLayout.showLoading();
	}

	private void reload() {
		// A null or empty getUrl() (TextUtils.isEmpty covers both) makes reload load mOriginalUrl
		// instead of calling reload().
		if (TextUtils.isEmpty(mWebView.getUrl())) {
			mWebView.loadUrl(mOriginalUrl);
		} else {
			mWebView.reload();
		}
		// The overlay is hidden and the WebView shown right away, undoing what showErrorPage set
		// before the new load reports progress.
		mLoadingLayout.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

	public void hideBottomLayout() {
		if (mBottomViewEntity.bottomLayout.getVisibility() != View.GONE) {
			mBottomViewEntity.bottomLayout.setVisibility(View.GONE);
		}
	}

	public void hideBottomContainer() {
		if (bottom_container.getVisibility() != View.GONE) {
			bottom_container.setVisibility(View.GONE);
		}

	}

	public void showBottomLayout(){
		if (mBottomViewEntity.bottomLayout.getVisibility() != View.VISIBLE) {
			mBottomViewEntity.bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	public void updateHorizontalProgress(int newProgress) {
		mHorizontalProgressBar.setProgress(newProgress, true);
	}

	public void resetHorizontalProgress() {
		mHorizontalProgressBar.reset();
	}

	/**
	 * 从最左边开始出现动画
	 */
	public void startBarAnimating() {
		mHorizontalProgressBar.startAnimating(0);
	}

	public void setProgressBarVisibility(int visibility) {
		mHorizontalProgressBar.setVisibility(visibility);
	}

	public void updateBottomView(boolean isFinished){
		// While the toolbar is hidden its controls are left untouched, so a later showBottomLayout
		// reveals whatever state they had last.
		if (isBottomHidden()) {
			return;
		}
		mBottomViewEntity.progressBar.setVisibility(isFinished ? View.GONE : View.VISIBLE);
		mBottomViewEntity.stopButton.setVisibility(isFinished ? View.GONE : View.VISIBLE);
		mBottomViewEntity.refreshButton
				.setVisibility(isFinished ? View.VISIBLE : View.GONE);
	}

	public void showFinishPage() {
		// A visible error overlay stays up, so a finish event after a failure does not uncover the
		// cleared WebView; otherwise the overlay is hidden and the WebView shown.
		if (mLoadingLayout.getVisibility() == View.VISIBLE
				&& mLoadingLayout.isShowError()) {

		} else {
			mLoadingLayout.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
		}
	}

	public void showErrorPage(String description) {
		// Loading is stopped and the WebView cleared before the overlay appears; the description
		// is added in parentheses only when non-empty, e.g. "timeout" gives a second line
		// "(timeout)".
		mWebView.stopLoading();
		mWebView.clearView();
		mLoadingLayout
				.setNoWifiText("加载失败，请检查一下网络设置\n"
						+ (TextUtils.isEmpty(description) ? "" : "(" + description + ")"));
		mLoadingLayout.showNoWifi();
		mLoadingLayout.setVisibility(View.VISIBLE);
		mWebView.setVisibility(View.GONE);
	}


	public void updateLoadView(String text, LoadViewState state,
			String errorMsg, OnLoadViewListener listener) {
		// The listener is stored and the tip text set for every state, including _Gone;
		// noResultState later uses this listener for the retry button.
		mLoadViewListener = listener;
		mLoadingLayout.setLoadingTipText(text);
		if (LoadViewState._Gone == state) {
			mLoadingLayout.setVisibility(GONE);
		} else if (LoadViewState._Visible == state) {
			mLoadingLayout.setVisibility(VISIBLE);
			mLoadingLayout.showLoading();
			// The _Visible state hides the top progress bar; only setProgressBarVisibility shows
			// it again.
			mHorizontalProgressBar.setVisibility(GONE);
		} else if (LoadViewState._Error == state) {
			mLoadingLayout.setVisibility(VISIBLE);
			mLoadingLayout.showNoResult();
			// The _Error state shows a fixed server-failure message plus the error text in
			// parentheses when non-empty, and labels the button as retry.
			mLoadingLayout
					.setNoResultText("服务器暂无响应，请稍后再试\n"
							+ (TextUtils.isEmpty(errorMsg) ? "" : "(" + errorMsg
									+ ")"));
			mLoadingLayout.setNoResultButtonText("重试");
		}
	}


	@Override
	public void noResultState(View view) {
		if(mLoadViewListener != null){
			mLoadViewListener.onRetry(view);
		}
	}

	@Override
	public void noWifiState(View view) {
		reload();
	}


	public WebView getWebView() {
		return mWebView;
	}

	public void destroyWebView() {
		// Only a WebView that still has a parent is torn down: accessibility is switched off
		// first, then the view is detached, hidden, emptied and destroyed. A WebView without a
		// parent is left alone, so a second call does nothing.
		if (mWebView != null) {
			ViewGroup parent = (ViewGroup) mWebView.getParent();
			if (parent != null) {
				disableAccessibility();
				parent.removeView(mWebView);

				mWebView.setVisibility(View.GONE);
				mWebView.removeAllViews();
				mWebView.destroy();
			}
		}
	}

	/**
	 * 在 Android 4.4 上通过反射关闭已启用的 AccessibilityManager
	 */
	private void disableAccessibility() {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			Context context = mWebView.getContext().getApplicationContext();
			if (context != null) {
				AccessibilityManager accessibilityManager = null;
				// Any exception from the service lookup or the reflective call is ignored, so
				// destroyWebView goes on either way; setState is invoked only while the manager
				// reports enabled.
				try {
					accessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
					if(accessibilityManager.isEnabled()){
						Class<?> acmClazz = accessibilityManager.getClass();
						Method setState = acmClazz.getDeclaredMethod("setState", int.class);
						setState.setAccessible(true);
						setState.invoke(accessibilityManager, 0);
					}
				} catch (Exception e) {
				}

			}
		}
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}

	/**
	 * True only for GONE, so an INVISIBLE toolbar counts as shown and still gets updated.
	 */
	public boolean isBottomHidden() {
		return mBottomViewEntity.bottomLayout.getVisibility() == View.GONE;
	}

	public void setOriginalUrl(String originalUrl) {
		mOriginalUrl = originalUrl;
	}


	/**
	 * 底部视图
	 */
	private static class BottomViewEntity {
		ViewGroup bottomLayout;

		ImageButton leftButton;
		ImageButton rightButton;
		ImageButton refreshButton;
		ImageButton stopButton;

		ProgressBar progressBar;

	}

	/**
	 * Each method fires from onClick before the matching WebView action.
	 */
	public static interface OnBottomViewClickListener{
		public void onBottomViewLeft(View v);
		public void onBottomViewRigth(View v);
		public void onBottomViewRefresh(View v);
		public void onBottomViewStop(View v);
	}
	/**
	 * Receives the retry click from the server-error state set by updateLoadView.
	 */
	public static interface OnLoadViewListener{
		public void onRetry(View v);
	}

	/**
	 * loading_view类型
	 */
	public static enum LoadViewState{
		_Gone, _Visible, _Error
	}

}
