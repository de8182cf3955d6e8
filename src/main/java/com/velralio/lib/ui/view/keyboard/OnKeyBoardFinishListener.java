/*
 * Signal without arguments that keypad input is done, fired before the ID callback.
 */
package com.velralio.lib.ui.view.keyboard;

public interface OnKeyBoardFinishListener {
	
	void onFinish();
	
}
