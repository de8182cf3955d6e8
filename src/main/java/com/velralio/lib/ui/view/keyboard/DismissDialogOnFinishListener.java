/*
 * Closes the held keyboard dialog whenever the keyboard reports that input is finished.
 */
package com.velralio.lib.ui.view.keyboard;

class DismissDialogOnFinishListener  implements OnKeyBoardFinishListener{
		IDKeyBoardDialog dialog;

		@Override
		public void onFinish() {
			dialog.dismiss();
		}
		
	}
