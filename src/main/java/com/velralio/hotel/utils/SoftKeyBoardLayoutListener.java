/*
 * Detects the soft keyboard opening or closing from changes in the visible window height. It
 * reports them through the owner's callback and stores each new baseline height back on the owner.
 */
package com.velralio.hotel.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class SoftKeyBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	SoftKeyBoardListener	owner;
	
	/**
	 * 键盘监听
	 */
	@Override
	public void onGlobalLayout() {
		//获取当前界面可视部分  
		Rect r = new Rect();
	    owner.contentView.getWindowVisibleDisplayFrame(r);    
	 //可视部分的高度，键盘弹出时变小，收起时变大
	    int visibleHeight = r.height();
	   
	    System.out.println(""+visibleHeight);
	    // The first layout only records a baseline; zero means none has been taken yet.
	    if (owner.lastVisibleHeight == 0) {
	        owner.lastVisibleHeight = visibleHeight;
	        return;
	    }
	    if (owner.lastVisibleHeight == visibleHeight)
	        return;
	    // Only jumps over 200 px count: 1800 to 1000 reports keyBoardShow(800), while smaller
	    // changes leave the baseline untouched.
	    if (owner.lastVisibleHeight - visibleHeight > 200) {
	        if (owner.changeListener != null)
	            owner.changeListener.keyBoardShow((owner.lastVisibleHeight - visibleHeight));
	        owner.lastVisibleHeight = visibleHeight;
	        return;
	    }
	    if (visibleHeight - owner.lastVisibleHeight > 200) {
	        if (owner.changeListener != null)
	            owner.changeListener.keyBoardHide((visibleHeight - owner.lastVisibleHeight));
	        owner.lastVisibleHeight = visibleHeight;
	        return;
	    }
	}
	
}
