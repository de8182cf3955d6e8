/*
 * Holds the state shared with the layout listener: the watched view, the last visible height and
 * the callback.
 */
package com.velralio.hotel.utils;

import android.view.View;

/**
 * 软键盘展示状态监听
 */
public class SoftKeyBoardListener {

	int lastVisibleHeight;
	View contentView;
	OnSoftKeyBoardChangeListener changeListener;
	
	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}
}
