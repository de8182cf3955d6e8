/*
 * Forwards only clicks with button id -2 to the package-visible listener and drops every other id;
 * the listener must be set before a -2 click arrives.
 */
package com.velralio.hotel.base;

import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;

/**
 * 只把按钮 id 为 -2 的点击转发给内部的 listener
 */
final class CancelClickForwarder implements
		TELongDialogInterface.OnClickListener {

	TELongDialogInterface.OnClickListener listener;

	@Override
	public void onClick(int which) {
		if (which == -2) {
			listener.onClick(which);
		}

	}
}
