/*
 * Builds an on-screen keypad for entering an ID number. init inflates the key layout and sends
 * every child's clicks to applyClick, which maps each view id to a digit, X, delete or done
 * action. Characters build up in the shared content buffer with display spaces added, and addNum
 * and delNum report each change to onChange. Done fires the plain finish listener first, then
 * passes the ID with its spaces removed to onFinish.
 */
package com.velralio.lib.ui.view.keyboard;

import android.content.Context;
import android.te.proxy.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velralio.base.utils.DensityUtil;
import com.velralio.base.utils.ToastUtil;

//自定义身份证输入键盘
public class IDKeyBoard extends LinearLayout {

	/**
	 * Display text including the separator spaces; it is null until the first key press and again
	 * after clear.
	 */
	private StringBuilder content;

	private OnIDKeyBoardListener onIDKeyBoardListener;
	private OnKeyBoardFinishListener onKeyBoardFinishListener;
	
	public IDKeyBoard(Context context) {
		this(context, null);
	}


	public IDKeyBoard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public IDKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context){
		// The layout is inflated without a parent, so its root normally has no layout params, and
		// the null branch below gives it screen width by 256 dp.
		ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_idkeyboard, null);
		int count = layout.getChildCount();
		// Every direct child gets the same listener; a child whose id matches no key in applyClick
		// does nothing when clicked.
		for(int i=0; i<count; i++){
			View view = layout.getChildAt(i);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					applyClick(v);
				}			
			});
		}
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ConstraintLayout.LayoutParams(DensityUtil.getScreenWidth(context), DensityUtil.dipToPx(context, 256.0F));
		} else {
			layoutParams.height = DensityUtil.dipToPx(context, 256.0F);
			layoutParams.width = DensityUtil.getScreenWidth(context);
		}
		layout.setLayoutParams(layoutParams);
		this.addView(layout);
	}
	
	private void applyClick(View view){
		if(view.getId() == R.id.view_idkeyboard_one){//1
			addNum("1");
		}else if(view.getId() == R.id.view_idkeyboard_two){//2
			addNum("2");
		}else if(view.getId() == R.id.view_idkeyboard_three){//3
			addNum("3");
		}else if(view.getId() == R.id.view_idkeyboard_four){//4
			addNum("4");
		}else if(view.getId() == R.id.view_idkeyboard_five){//5
			addNum("5");
		}else if(view.getId() == R.id.view_idkeyboard_six){//6
			addNum("6");
		}else if(view.getId() == R.id.view_idkeyboard_seven){//7
			addNum("7");
		}else if(view.getId() == R.id.view_idkeyboard_eight){//8
			addNum("8");
		}else if(view.getId() == R.id.view_idkeyboard_nine){//9
			addNum("9");
		}else if(view.getId() == R.id.view_idkeyboard_sero){//0
			addNum("0");
		}else if(view.getId() == R.id.view_idkeyboard_x){//X
			addNum("X");
		}else if(view.getId() == R.id.view_idkeyboard_del){
			delNum();
		}else if(view.getId() == R.id.view_idkeyboard_done){
			// The plain finish listener runs before the ID listener, so a dialog can be dismissed
			// before the value is delivered.
			if(onKeyBoardFinishListener != null){
				onKeyBoardFinishListener.onFinish();
			}
			
			if(onIDKeyBoardListener != null){
				onIDKeyBoardListener.onFinish(getRealID());
			}
			
		}
	}
	
	/**
	 * Drops the buffer without calling onChange; the next addNum starts a new one.
	 */
	public void clear(){
		content = null;
	}

	private void addNum(String num) {
		if(content == null){
			content = new StringBuilder();
		}
		int length = content.toString().length();
		// The 20-character cap counts the two spaces: 6 digits, space, 8 digits, space, 4 digits
		// holds 18 digits. For example, at length 6, pressing 7 appends " 7" and the length
		// becomes 8.
		if(length < 20){
			if (length == 6 || length == 15){
				num = " " + num;
			}
			content.append(num);
			if(onIDKeyBoardListener != null){
				onIDKeyBoardListener.onChange(content.toString());
			}
		} else {
			ToastUtil.showToast("身份证号码最多输入18位");
		}
	}

	/**
	 * Removes the display spaces, so "123456 7" gives "1234567"; returns an empty string when
	 * nothing has been typed or after clear.
	 */
	public String getRealID() {
		if(content != null){
			return content.toString().replace(" ", "");
		}
		return "";
	}
	
	private void delNum(){
		if(content != null){
			// Removes only the last character, which may be a separator. A trailing space left at
			// length 7 or 16 keeps the layout correct, because addNum inserts spaces only at
			// lengths 6 and 15.
			int length = content.length() - 1;
			if(length >= 0){
				content = content.deleteCharAt(length);
				
				if(onIDKeyBoardListener != null){
					onIDKeyBoardListener.onChange(content.toString());
				}
			}
		}
	}
	
	public void setOnIDKeyBoardListener(OnIDKeyBoardListener onIDKeyBoardListener) {
		this.onIDKeyBoardListener = onIDKeyBoardListener;
	}
	
	public void setOnKeyBoardFinishListener(OnKeyBoardFinishListener onKeyBoardFinishListener) {
		this.onKeyBoardFinishListener = onKeyBoardFinishListener;
	}
	
}
