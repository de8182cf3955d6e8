/*
 * Loading dialog that inflates proxy_view_dialog_loading and sets the window dim to 0.18. The dim
 * is applied in init(Context), which both constructors reach from the superclass constructor after
 * the base init has inflated the layout.
 */
package com.velralio.lib.ui.view.dialog;

import android.content.Context;
import android.te.proxy.R;
import android.view.Window;
import android.view.WindowManager;

/**
 * 加载框通用Dialog
 */
public class HttpLoadingDialog extends BaseHttpDialog {

	public HttpLoadingDialog(Context context) {
		super(context);
	}

	public HttpLoadingDialog(Context context, int themeId) {
		super(context, themeId);
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.proxy_view_dialog_loading;
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.dimAmount = 0.18f;
		dialogWindow.setAttributes(params);
	}

}
