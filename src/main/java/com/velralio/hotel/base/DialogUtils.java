/*
 * Static helpers that build and show TELongDialog dialogs (multi-button, confirm, info and
 * message) and toasts. Every dialog helper except showMultiButtonDialog returns without showing
 * anything when the context is a finishing Activity. The resource-id and simple variants resolve
 * their strings and go through showConfirmDialog into showInfoDialog, and
 * showNetworkUnavailableDialog uses the confirm dialog to open system settings.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.lib.ui.view.dialog.te.CusDialogButton;
import com.velralio.lib.ui.view.dialog.te.TELongDialog;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;

import java.util.List;

public class DialogUtils {

	/**
	 * Builds a dialog that can be cancelled, including by an outside touch, with max height
	 * percent 0.6, width percent 0.8, and centered; it has no finishing-Activity check.
	 */
	public static void showMultiButtonDialog(Context context, String title, String message, List<CusDialogButton> buttons) {
		((TELongDialog.MultiButtonDialogBuilder) ((TELongDialog.MultiButtonDialogBuilder) ((TELongDialog.MultiButtonDialogBuilder) TELongDialog.MultiButtonDialogBuilder.create(context)
				.setCancelable(true).setCanceledOnTouchOutside(true)
				.setMaxHeightPercent(0.6f).setWidthPercent(0.8f).setGravity(Gravity.CENTER))
				.setTitle(title)).setMessage(message)).setButtons(buttons).build();
	}

	public static final void showConfirmDialogWithButtonIds(Context context, String title,
													  String message, int firstBtnId, int secondBtnId,
													  TELongDialogInterface.OnClickListener onClickListener) {
		// Passes false, so the dialog can't be cancelled and the user must press a button.
		showConfirmDialogWithIdsAndFlag(context, title, message, firstBtnId, secondBtnId, false, onClickListener);
	}

	/**
	 * One listener serves both buttons and tells them apart by the id it gets. The outside-touch
	 * flag is set only when true, so false leaves the builder's default for outside touches, and a
	 * null title shows no title.
	 */
	public static final void showConfirmDialogWithIdsAndFlag(Context context, String title, String message,
												 int firstBtnId, int secondBtnId, boolean touchOutSideCancelable,
												 TELongDialogInterface.OnClickListener onClickListener) {

		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}

		TELongDialog.ConfirmBuilder builder = TELongDialog.ConfirmBuilder.create(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);

		builder.setFirstBtnTextRes(firstBtnId);
		builder.setSecondBtnTextRes(secondBtnId);
		builder.setFirstBtnListener(onClickListener);
		builder.setSecondBtnListener(onClickListener);
		builder.setCancelable(touchOutSideCancelable);
		if (touchOutSideCancelable) {
			builder.setCanceledOnTouchOutside(touchOutSideCancelable);
		}
		builder.build();
	}

	/**
	 * Same as the id variant but with literal button texts.
	 */
	public static final void showConfirmDialogWithButtonTexts(Context context, String title,
													   String message, String firstBtnTxt, String secondBtnTxt,
													   boolean touchOutSideCancelable,
													   TELongDialogInterface.OnClickListener onClickListener) {

		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}

		TELongDialog.ConfirmBuilder builder = TELongDialog.ConfirmBuilder.create(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);

		builder.setFirstBtnText(firstBtnTxt);
		builder.setSecondBtnText(secondBtnTxt);
		builder.setFirstBtnListener(onClickListener);
		builder.setSecondBtnListener(onClickListener);
		builder.setCancelable(touchOutSideCancelable);
		if (touchOutSideCancelable) {
			builder.setCanceledOnTouchOutside(touchOutSideCancelable);
		}
		builder.build();
	}

	public static void showResourceDialog(Context context, int titleResourceId,
			int msgResourceId) {
		// A title id of -1 shows no title; the message id must always resolve.
		if (titleResourceId != -1) {
			showDialog(
					context,
					context.getString(titleResourceId),
					context.getString(msgResourceId));
		} else {
			showDialog(context, null, context.getString(msgResourceId));
		}
	}

	public static void showDialog(Context context,String title, String msg) {
		showConfirmDialog(context,
				title,
				msg, null);
	}

	public static void showResourceDialogWithListener(Context context,
			int titleResourceId, int msgResourceId,
			TELongDialogInterface.OnClickListener listener) {
		if (titleResourceId != -1) {
			showConfirmDialog(
					context,
					context.getString(titleResourceId),
					context.getString(msgResourceId), listener);
		} else {
			showConfirmDialog(context, null, context.getString(msgResourceId),
					listener);
		}
	}

	/**
	 * With a null listener the dialog can be cancelled; with a listener it can't, so the user must
	 * press confirm. The button text is ih_confirm, with no divider.
	 */
	public static void showConfirmDialog(Context context,String title, String msg,
			TELongDialogInterface.OnClickListener listener) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		showInfoDialog(context, title, msg,
				context.getResources().getString(R.string.ih_confirm), null == listener,
				false, listener);
	}

	/**
	 * One-button info dialog whose listener receives the confirm click.
	 */
	public static final void showInfoDialog(Context context, String title,
											String message, String confirmTxt, boolean isTouchCancelable, boolean isShowDivider,
			TELongDialogInterface.OnClickListener listener) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		TELongDialog.InfoBuilder builder = TELongDialog.InfoBuilder.create(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setShowDivider(isShowDivider);
		builder.setInfoText(confirmTxt);
		builder.setFirstBtnListener(listener);
		builder.setCancelable(isTouchCancelable);
		builder.build();
	}

	/**
	 * Like showInfoDialog, plus the confirm button's background and text color.
	 */
	public static final void showInfoDialogWithIds(Context context, String title,
														String message, String confirmTxt, boolean isTouchCancelable,
														boolean isShowDivider, int confirmBtnBgId,
														int confirmBtnTxtColor,
														TELongDialogInterface.OnClickListener listener) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		TELongDialog.InfoBuilder builder = TELongDialog.InfoBuilder.create(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setShowDivider(isShowDivider);
		builder.setInfoText(confirmTxt);
		builder.setFirstBtnBgColor(confirmBtnBgId);
		builder.setFirstBtnTextColor(confirmBtnTxtColor);
		builder.setFirstBtnListener(listener);
		builder.setCancelable(isTouchCancelable);
		builder.build();
	}

	/**
	 * Message only, with all other settings left at the builder's defaults.
	 */
	public static final void showMessageDialog(Context context,
											   String message) {
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		TELongDialog.InfoBuilder builder = TELongDialog.InfoBuilder.create(context);
		builder.setMessage(message);
		builder.build();
	}

	public static void showNetworkUnavailableDialog(final Activity activity) {

		DialogUtils
				.showConfirmDialogWithButtonIds(
						activity,
						activity.getString(R.string.ih_network_unavailable),
						activity.getString(R.string.ih_network_unavailable_prompt),
                        R.string.ih_cancel_button,
						R.string.ih_network_setting,
						new TELongDialogInterface.OnClickListener() {

							@Override
							public void onClick(int which) {
							// Only a click reported as -2 opens settings: the general settings
							// screen above API 10, the wireless settings screen otherwise.
							if (which == -2) {
									Intent intent = null;
									// 判断手机系统的版本 即API大于10 就是3.0或以上版本
									if (Build.VERSION.SDK_INT > 10) {
										intent = new Intent(
												Settings.ACTION_SETTINGS);
									} else {
										intent = new Intent(
												Settings.ACTION_WIRELESS_SETTINGS);
									}
									activity.startActivity(intent);
								}
							}

						});
	}

	/**
	 * With isBottom true both a centered toast and the regular toast are shown; with false only
	 * the regular one.
	 */
	public static void showToast(Context context, String message,boolean isBottom){
		if(isBottom)
		  ToastUtil.showCenteredText(context, message);
		ToastUtil.showToastWithContext(context, message);
	}

}
