/*
 * Base for bottom-anchored, full-width dialogs with a transparent background. The constructor
 * builds the window, inflates the layout a subclass names through getLayoutId, and installs it as
 * the content. Subclasses also get helpers that measure the screen height left below the status
 * bar.
 */
package com.velralio.hotel.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
		// init, and so getLayoutId, runs inside this superclass constructor, before a subclass's
		// own fields are initialised, so getLayoutId must not depend on them.
		setContentView(init(context));
	}

	public View init(Context context) {
		// The no-title feature has to be requested before content is set, and setContentView only
		// runs after init returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams layout = getWindow()
				.getAttributes();

		WindowManager wm = getWindow().getWindowManager();
		getWindow().getDecorView().setPadding(0, 0, 0, 0);

		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);

		layout.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(layout);
		View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setGravity(Gravity.BOTTOM);
		setCancelable(true);
		return view;
	}

	public double maxHeightRate = 0.6;

	//获取当前页面可用高度
	public int windowHeight(Context context) {
		WindowManager wm = getWindow().getWindowManager();
		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);
		// For example, a 2340-pixel-high display with an 84-pixel status bar gives 2256.
		return metric.heightPixels - getStatusBarHeight(context);
	}

	//获取状态栏高度
	//dimens.xml值获取状态栏高度
	public int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform dimension by name; the result stays 0 when no such resource is
		// found.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public abstract int getLayoutId();
}
