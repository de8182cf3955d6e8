/*
 * Full-screen popup that offers two booking choices, direct and share, on a panel that slides up
 * when shown and slides down before closing. Each button calls its listener if one is set and then
 * closes the window. Tapping the surrounding root closes it without a callback. The context must
 * be an Activity, since showing and dismissing cast it to check whether it is finishing.
 */
package com.velralio.hotel.dialogutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.utils.OsUtils;

public class HotelShareWindowNew extends PopupWindow {

	public static final int FROM_DETAILS = 0;
	public static final int FROM_LIST = 1;
	public static final int FROM_BOOK = 2;
    TextView ih_hotel_share_tv_booking_direct;
    TextView ih_hotel_share_tv_booking_share;

	private int fromWhere = FROM_DETAILS;

	private View v;
	private Context context;
	/**
	 * Width and height match the parent, so the transparent root covers the screen and can take
	 * the outside taps that close the window.
	 */
	public HotelShareWindowNew(Context context) {
		super(context);
		this.context = context;
		v = LayoutInflater.from(context).inflate(R.layout.ih_hotel_share_pop_new,
				null);
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		v.setFocusable(true);
		initViewNew();
	}
	public void setOnShareButtonClick(onShareButtonClick onShareButtonClick){
	    this.onShareButtonClick = onShareButtonClick;
	}
	public void setOnDirectButtonClick(onDirectButtonClick onDirectButtonClick){
	    this.onDirectButtonClick = onDirectButtonClick;
	}
	public void setFromWhere(int from) {
		this.fromWhere = from;
	}
	onDirectButtonClick onDirectButtonClick;
	onShareButtonClick onShareButtonClick;
	private View youhuiContainer;
	private void initViewNew() {
		youhuiContainer = v.findViewById(R.id.hotel_share_optimize_container);
		ih_hotel_share_tv_booking_direct = (TextView) v.findViewById(R.id.ih_hotel_share_tv_booking_direct);
        ih_hotel_share_tv_booking_share = (TextView) v.findViewById(R.id.ih_hotel_share_tv_booking_share);
        
        v.findViewById(R.id.hotel_order_fillin_room_pop_root).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    dismissWindow();
			}
		});

        v.findViewById(R.id.ih_hotel_share_btn_booking_direct).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the window stays open.
                if(onDirectButtonClick != null){
                    onDirectButtonClick.onDirectClick();
                    dismissWindow();
                }
            }
        });
        v.findViewById(R.id.ih_hotel_share_btn_booking_share).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(onShareButtonClick != null){
                    onShareButtonClick.onShareClick();
                    dismissWindow();
                }
            }
        });

	}

    public void showCostWindow(View anchor, int gravity, int x, int y) {
        // Nothing happens when the activity is finishing, and repeated calls while the window is
        // showing are ignored.
        if (context == null || ((Activity)context).isFinishing())
            return;
        if (isShowing())
            return;
        // The offsets are fixed at -1 horizontally and the status bar height vertically; the x and
        // y arguments are not read.
        showAtLocation(anchor, gravity, -1, OsUtils.getStatusBarHeight((Activity)context));
        showWindowAnim();
    }

	private void showWindowAnim() {
	    // setAnimation attaches the slide-up to the container, so it plays when the container is
	    // next drawn, as the window appears.
	    youhuiContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ih_slide_up_in));
	}

    /**
     * @param shareText 分享按钮文字
     * @param directText 直接预订按钮文字
     */
    public void setData(
			final String shareText,final String directText ) {
        ih_hotel_share_tv_booking_direct.setText(directText);
        ih_hotel_share_tv_booking_share.setText(shareText);
		
	}

	/**
	 * 消失
	 */
	public void dismissWindow() {
		
        if (context == null || ((Activity) context).isFinishing())
            return;
        // Only a showing window is animated out.
        if (!isShowing())
            return;
		final Animation slideDown = AnimationUtils.loadAnimation(
				context, R.anim.ih_slide_down_out);
		youhuiContainer.startAnimation(slideDown);
		// The listener is attached right after the start; it fires later, when the animation ends,
		// and that is when the real dismiss runs.
		slideDown.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The window closes only once the slide-down ends; calling dismiss directly skips
				// the animation.
				HotelShareWindowNew.this.dismiss();
			}
		});
		
	}
	@Override
	public void dismiss() {
        // Also refuses to close while the activity is finishing.
        if (context == null || ((Activity) context).isFinishing())
            return;
	    super.dismiss();
	}
	public interface onDirectButtonClick{
	    public void onDirectClick();
	}
    public interface onShareButtonClick{
        public void onShareClick();
    }
}
