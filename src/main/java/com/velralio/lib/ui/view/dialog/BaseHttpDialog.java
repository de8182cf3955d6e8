/*
 * Base for dialogs that inflate one layout chosen by the subclass and show it with no title on a
 * transparent background. Every constructor runs init, which asks setParentView for parentViewId
 * before inflating. Show and dismiss are skipped unless the context is an Activity that is not
 * finishing.
 */
package com.velralio.lib.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dp.android.elong.crash.LogWriter;

public abstract class BaseHttpDialog extends Dialog {
	/**
	 * 所显示的根视图
	 */
	protected View mainView;
	/**
	 * 父布局ID
	 */
	protected int parentViewId;
	/**
	 * 上下文对象
	 */
	private Context context;

	protected BaseHttpDialog(Context context) {
		super(context);
		init(context);
	}

	protected BaseHttpDialog(Context context, boolean useApplicationContext) {
		super(context);
		init(context, useApplicationContext);
	}

	public BaseHttpDialog(Context context, int themeId) {
		super(context, themeId);
		init(context);
	}

	public BaseHttpDialog(Context context, int themeId, boolean useApplicationContext) {
		super(context, themeId);
		init(context, useApplicationContext);
	}

	/**
	 * 为父布局ID赋值（请在当前方法实现）
	 */
	public abstract void setParentView();

	/**
	 * 初始化，并将dialog的布局设置
	 * 
	 * @param context
	 */
	protected void init(Context context) {
		init(context, true);
	}

	/**
	 * setParentView runs from the superclass constructor, before subclass field initializers, so
	 * it must set parentViewId without relying on subclass fields. requestWindowFeature has to
	 * come before setContentView.
	 */
	protected void init(Context context, boolean useApplicationContext) {
		this.context = context;
		setParentView();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		if (useApplicationContext) {
			mainView = LayoutInflater.from(context.getApplicationContext()).inflate(
					context.getApplicationContext().getResources().getLayout(parentViewId), null);
		} else {
			mainView = LayoutInflater.from(context).inflate(context.getResources().getLayout(parentViewId), null);
		}
		this.setContentView(mainView);
		this.setCancelable(true);
	}

	@Override
	public void show() {
		// Only a non-finishing Activity shows the dialog; any other context, including an
		// application context, means show does nothing.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			super.show();
		}
	}

	@Override
	public void dismiss() {
		// Uses the same guard as show, and a failure while dismissing is logged rather than
		// thrown.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			try {
				super.dismiss();
			} catch (Exception e) {
				LogWriter.logException("BaseHttpDialog", 0, e);
			}
		}
	}

}
