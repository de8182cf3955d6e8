package com.velralio.lib.ui.view.keyboard;

class IDKeyBoardDialog$1  implements OnKeyBoardFinishListener{
		IDKeyBoardDialog dialog;

		@Override
		public void onFinish() {
			dialog.dismiss();
		}
		
	}
