/*
 * Full-screen popup over the details page. Its stay button only closes the popup, and its leave
 * button closes the popup and then finishes the activity.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.Advertising;

/**
 * 详情页返回挽留弹窗：第一次按返回时弹出，可“再看看”（关闭弹窗）或“离开”（关闭页面）。
 */
public class HotelBackRoomPopActivity extends PopupWindow implements View.OnClickListener {

	private final Activity activity;

	public HotelBackRoomPopActivity(Activity activity, Advertising advertising) {
		// The true flag makes the window focusable, so it takes key and touch input while it is
		// shown.
		super(LayoutInflater.from(activity).inflate(R.layout.ih_hotel_details_back_room_pop, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.activity = activity;
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		getContentView().findViewById(R.id.hotel_details_back_room_stay).setOnClickListener(this);
		getContentView().findViewById(R.id.hotel_details_back_room_leave).setOnClickListener(this);
	}

	public void showBackRoomPopWindow(View parent, int gravity, int x, int y) {
		// Does nothing on a finishing activity or while the popup is already showing, so a second
		// call cannot show it twice.
		if (!activity.isFinishing() && !isShowing()) {
			showAtLocation(parent, gravity, x, y);
		}
	}

	public void dismissWindow() {
		if (isShowing()) {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		dismissWindow();
		if (v.getId() == R.id.hotel_details_back_room_leave) {
			activity.finish();
		}
	}
}
