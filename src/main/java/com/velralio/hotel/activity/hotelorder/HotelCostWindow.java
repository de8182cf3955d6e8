/*
 * Shows a full-screen popup holding a cost breakdown for a room order. The constructor inflates
 * the layout and wires two close handlers, callers pass data through setCostData and
 * setPresaleTicketInfo into the embedded cost view, and then call one of the showCostWindow
 * overloads. Opening plays a slide-up animation on the content container. Closing from the
 * backdrop or the close control plays a slide-down and only calls dismiss when that animation
 * ends. Every show and dismiss path casts the context to Activity and does nothing while that
 * Activity is finishing.
 */
package com.velralio.hotel.activity.hotelorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelPresaleTicketInfo;

/**
 * 查看房型费用
 */
public class HotelCostWindow extends PopupWindow {

	private View rootView;

	private Context context;

	private HotelOrderCostBaseView costBaseViewNew;

	private View costRoomContainer, rootLayout;
	private TextView title;

	public HotelCostWindow(Context context) {
		super(context);
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.ih_hotel_order_cost_detail_pop, null);
		setContentView(rootView);
		setWidth(LinearLayout.LayoutParams.FILL_PARENT);
		setHeight(LinearLayout.LayoutParams.FILL_PARENT);
		// ColorDrawable(0) is fully transparent, so only the inflated layout is visible over the
		// screen.
		this.setBackgroundDrawable(new ColorDrawable(0));
		rootView.setFocusable(true);
		initView();
	}

	private void initView() {
		costBaseViewNew = (HotelOrderCostBaseView) rootView
				.findViewById(R.id.hotel_order_fillin_cost_base_view);
		costBaseViewNew.setVisibility(View.VISIBLE);

		rootLayout = rootView.findViewById(R.id.hotel_order_fillin_room_pop_root);
		costRoomContainer = rootView
				.findViewById(R.id.hotel_order_fillin_room_costdetail_container);
		title = (TextView) rootView
				.findViewById(R.id.hotel_order_fillin_room_costdetail_l_title);

		title.setText("费用明细");

		// 点击整个区域关闭.
		rootView.findViewById(R.id.hotel_order_fillin_room_pop_root)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissWindow();
					}
				});

		// 点击关闭.
		rootView.findViewById(R.id.hotel_order_fillin_room_costdetail_close)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissWindow();
					}
				});
	}

	public void showCostWindow() {
		// Requires the constructor's context to be an Activity; any other Context makes this cast
		// throw ClassCastException.
		if (null != context
				&& !((Activity) context).isFinishing()) {
			// Returning early keeps a second call from re-showing the popup and replaying the
			// slide-in.
			if (this.isShowing()) {
				return;
			}
			this.showAtLocation(((Activity) context).getWindow()
					.getDecorView(), Gravity.BOTTOM, -1, -1);
			showWindowAnim();
		}
	}

	public void showCostWindow(View parent, int gravity, int y) {
		if (null != context
				&& !((Activity) context).isFinishing()) {
			if (this.isShowing()) {
				return;
			}
			this.showAtLocation(parent, gravity, -1, y);
			showWindowAnim();
		}
	}

	private void showWindowAnim() {
		// setAnimation only attaches the animation, so it plays when the container is next drawn,
		// which is right after showAtLocation.
		costRoomContainer.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.ih_slide_up_in));
	}

	/**
	 * 根据房型信息
	 */
	public void setCostData(HotelOrderCostData costData) {
		if (null != costBaseViewNew) {
			costBaseViewNew.setCostViewData(costData);
		}
	}

	public void setPresaleTicketInfo(HotelPresaleTicketInfo info) {
		if (null != costBaseViewNew) {
			costBaseViewNew.setPresaleTicketInfo(info);
		}
	}

	public void dismissWindow() {
		if (null == context
				|| ((Activity) context).isFinishing()) {
			return;
		}
		if (!this.isShowing()) {
			return;
		}
		// The window is not closed here; isShowing stays true through the slide-out until
		// onAnimationEnd calls dismiss.
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.ih_slide_down_out);
		costRoomContainer.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		// The same finishing check as the show paths, so a popup on a finishing Activity is never
		// dismissed through super.
		if (null != context
				&& !((Activity) context).isFinishing()) {
			super.dismiss();
		}
	}

}
