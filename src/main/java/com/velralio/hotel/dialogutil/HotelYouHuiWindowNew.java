/*
 * Full-screen popup that lists per-room, per-night discount items under the stay dates, room name,
 * original price and discounted price, with a booking button. setData fills every view and copies
 * the items into listPromotionData, which the inner YouHuiAdapter reads directly, so the list
 * reflects the latest call. setFromWhere, setRoomAvailable and setShowAllPrice must be called
 * before setData, which reads them to choose labels, button text and colours. Showing slides the
 * panel up. dismissWindow slides it down and closes it when the animation ends. Both need the
 * context to be an Activity.
 */
package com.velralio.hotel.dialogutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.PromotionSummaryShow;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelYouHuiWindowNew extends PopupWindow {

	public static final int FROM_DETAILS = 0;
	public static final int FROM_LIST = 1;
	public static final int FROM_BOOK = 2;
	private ShowAllListView listView;
	private TextView title;
	private TextView checkIn;
	private TextView checkOut;
	private TextView checkCount;
	private TextView roomName;
	private TextView txtFuhaoYuan;
	private TextView txtPriceYuan;
	private TextView txtFuhaoYouHui;
	private TextView txtPriceYouHui;
	private TextView labelJunJia;
	private TextView btnCheckDt;
	/**
	 * Selects the analytics page name for close taps and, in setData, the button text.
	 */
	private int fromWhere = FROM_DETAILS;

	private View v;
	private Context context;
	/**
	 * Only read for overseas stays, to label the price as a total with tax instead of a nightly
	 * average.
	 */
	private boolean showAllPrice;
	/**
	 * Overseas mode: the price label is always shown and the original price is hidden.
	 */
	private boolean isGlobal;
	/**
	 * Owned here and reused across setData calls; the adapter reads this field, not a copy.
	 */
	List<PromotionSummaryShow> listPromotionData;
	private YouHuiAdapter adapter;
	HotelInfoRequestParam m_requestParams;
	public HotelYouHuiWindowNew(Context context, boolean showAllPrice, boolean isGlobal) {
		super(context);
		this.context = context;
		this.showAllPrice = showAllPrice;
		this.isGlobal = isGlobal;
		v = LayoutInflater.from(context).inflate(R.layout.ih_hotel_youhui_pop_new,
				null);
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		v.setFocusable(true);
		initViewNew();
	}

	public void setShowAllPrice(boolean showAllPrice) {
		this.showAllPrice = showAllPrice;
	}

	public void setCallBackYouHui(CallBackYouHui callBackYouHui){
	    this.callBackYouHui = callBackYouHui;
	}
	public void setFromWhere(int from) {
		this.fromWhere = from;
	}

	/**
	 * Defaults to available. When false, setData greys the price and shows a sold-out button that
	 * ignores taps.
	 */
	private boolean isRoomAvailable = true;

	public void setRoomAvailable(boolean isRoomAvailable) {
		this.isRoomAvailable = isRoomAvailable;
	}

	CallBackYouHui callBackYouHui;
	private View youhuiContainer;

	private void initViewNew() {
		listView = (ShowAllListView) v
				.findViewById(R.id.hotel_youhui_optimize_listview);
		listView.setVisibility(View.VISIBLE);
		youhuiContainer = v.findViewById(R.id.hotel_youhui_optimize_container);
		title = (TextView) v.findViewById(R.id.hotel_youhui_optimize_title);
		title.setText("每间每晚优惠明细");
		checkIn = (TextView) v.findViewById(R.id.hotel_youhui_check_in);
		checkOut = (TextView) v.findViewById(R.id.hotel_youhui_check_out);
		checkCount = (TextView) v.findViewById(R.id.hotel_youhui_check_num);
		roomName = (TextView) v.findViewById(R.id.hotel_youhui_room_name);
		txtFuhaoYuan = (TextView) v.findViewById(R.id.hotel_youhui_yuan_fuhao);
		txtPriceYuan = (TextView) v.findViewById(R.id.hotel_youhui_yuanjia);
		txtFuhaoYouHui = (TextView) v.findViewById(R.id.hotel_youhui_fu_hao);
		txtPriceYouHui = (TextView) v
				.findViewById(R.id.hotel_youhui_youhuijia);
		labelJunJia = (TextView) v
				.findViewById(R.id.hotel_youhui_junjia_label);
		btnCheckDt = (TextView) v.findViewById(R.id.hotel_youhui_btn_checkdt);
		
        // Root taps and close taps both log an event named for the page that opened the window,
        // then animate out; an unknown fromWhere logs nothing.
        v.findViewById(R.id.hotel_order_fillin_room_pop_root).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            if (fromWhere == FROM_LIST) {
	            	HotelProjecMarktTools.trackEvent(context, "hotelListPage", "offerdetails_button");
	            } else if (fromWhere == FROM_DETAILS) {
	            	HotelProjecMarktTools.trackEvent(context, "hotelDetailPage", "offerdetails_button");
	            }else if (fromWhere == FROM_BOOK) {
	            	HotelProjecMarktTools.trackEvent(context, "bookhotelPage", "offerdetails_button");
	            }
			    dismissWindow();
			}
		});

		v.findViewById(R.id.hotel_youhui_optimize_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	            if (fromWhere == FROM_LIST) {
	            	HotelProjecMarktTools.trackEvent(context, "hotelListPage", "offerdetails_button");
	            } else if (fromWhere == FROM_DETAILS) {
	            	HotelProjecMarktTools.trackEvent(context, "hotelDetailPage", "offerdetails_button");
	            }else if (fromWhere == FROM_BOOK) {
	            	HotelProjecMarktTools.trackEvent(context, "bookhotelPage", "offerdetails_button");
	            }
				dismissWindow();
			}
		});

	}

	/**
	 * Unlike the share popup, the x and y offsets are passed through unchanged; the same guards
	 * for a finishing activity and an already-showing window apply.
	 */
	public void showCostWindow(View anchor, int gravity, int x, int y) {
        if (context == null || ((Activity)context).isFinishing())
            return;
        if (isShowing())
            return;
		showAtLocation(anchor, gravity, x, y);
		showWindowAnim();
	}

	private void showWindowAnim() {
		youhuiContainer.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.ih_slide_up_in));
	}

	/**
	 * @param tips 优惠明细列表
	 * @param m_requestParams 入住请求参数
	 * @param roomNameStr 房型名称
	 * @param yuanPrice 原价
	 * @param youhuiPriceStr 优惠价
	 */
	public void setData(final List<PromotionSummaryShow> tips,
			HotelInfoRequestParam m_requestParams, final String roomNameStr, String yuanPrice, String youhuiPriceStr) {
		// With no items the window closes and the method returns early, so every other view keeps
		// what the previous call set.
		if (tips == null || tips.size() <= 0) {
			dismissWindow();
			return;
		}
		
		this.m_requestParams = m_requestParams;
		// Without request parameters, the dates, the night count and the price label are hidden.
		if (this.m_requestParams == null) {
			checkIn.setVisibility(View.GONE);
			checkOut.setVisibility(View.GONE);
			checkCount.setVisibility(View.GONE);
			labelJunJia.setVisibility(View.GONE);
		} else {
			checkIn.setVisibility(View.VISIBLE);
			checkOut.setVisibility(View.VISIBLE);
			checkCount.setVisibility(View.VISIBLE);
			String checkIn1 = DateTimeUtils
					.formatDateLabel("M月d日",
							this.m_requestParams.CheckInDate);
			String checkOut1 = HotelUtils.formatDate(
					"M月d日", this.m_requestParams.CheckOutDate);

			checkIn.setText(checkIn1);
			checkOut.setText(checkOut1);
			// For example, if daysBetween returns 3, the count reads 共3晚 and an overseas total
			// label reads 3晚含税总价.
			int days = DateTimeUtils.daysBetween(this.m_requestParams.CheckInDate, this.m_requestParams.CheckOutDate);
			checkCount.setText("共"+days+"晚");
			if (isGlobal) {
				// 海外
				if (showAllPrice){
					labelJunJia.setText(days + "晚含税总价");
				}else{
					labelJunJia.setText("每晚均价");
				}
				labelJunJia.setVisibility(View.VISIBLE);
			} else {
				// 国内
				if (days > 1) {
					labelJunJia.setVisibility(View.VISIBLE);
				} else {
					labelJunJia.setVisibility(View.GONE);
				}
			}
		}
		if (StringUtils.isNotEmpty(roomNameStr)) {
			roomName.setVisibility(View.VISIBLE);
			roomName.setText(roomNameStr);
		} else {
			roomName.setVisibility(View.GONE);
		}

		// From the list page only the text changes; the background is left as the layout or an
		// earlier call set it.
		if (fromWhere == FROM_LIST) {
			btnCheckDt.setText("查看酒店详情");
		} else {
			if (isRoomAvailable) {
				btnCheckDt.setText("立即预订");
				btnCheckDt.setBackgroundResource(R.drawable.ih_bg_ff5555_40px);
			} else {
				btnCheckDt
						.setBackgroundResource(R.drawable.ih_bg_e0e0e0_40px);
				btnCheckDt.setText("已售完");
			}
		}

		// The listener is replaced on every call; taps do nothing while the room is sold out or
		// when no callback is set.
		btnCheckDt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isRoomAvailable && callBackYouHui != null) {
					callBackYouHui.call();
				}
			}
		});

		// The list instance is kept so the adapter, which reads the field, sees the new items. The
		// items are copied so the removal below leaves the caller's list alone.
		if (listPromotionData == null) {
			listPromotionData = new ArrayList<PromotionSummaryShow>();
		} else {
			listPromotionData.clear();
		}
		listPromotionData.addAll(tips);
		// 去掉第一条原价展示项
		for (int i = 0; i < listPromotionData.size(); i++) {
			PromotionSummaryShow promotionSummaryShow = listPromotionData.get(i);
			if(promotionSummaryShow!=null && promotionSummaryShow.isOriginPriceShow){
				listPromotionData.remove(i);
				break;
			}
		}
		// The adapter is created and attached on the first call; later calls only notify it that
		// the shared list changed.
		if (adapter == null) {
			adapter = new YouHuiAdapter();
			if (listView != null) {
				listView.setAdapter(adapter);
			} else {
				dismissWindow();
			}

		} else {
			adapter.notifyDataSetChanged();
		}
		// The original price shows, struck through, for domestic stays only; overseas stays and
		// empty values hide it.
		if (StringUtils.isNotEmpty(yuanPrice)) {
		    if(!isGlobal){
				txtFuhaoYuan.setVisibility(View.VISIBLE);
				txtPriceYuan.setVisibility(View.VISIBLE);
				txtPriceYuan.setText(yuanPrice);
				if(txtFuhaoYuan.getPaint()!=null){
				    // setFlags replaces the paint's flags, so anti-aliasing is set again alongside
				    // the strike-through.
				    txtFuhaoYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); 
				    txtPriceYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); 
				}
		    }
		    else{
		        txtFuhaoYuan.setVisibility(View.GONE);
		        txtPriceYuan.setVisibility(View.GONE);
		    }
		       
		} else {
			txtFuhaoYuan.setVisibility(View.GONE);
			txtPriceYuan.setVisibility(View.GONE);
		}

		if (StringUtils.isNotEmpty(youhuiPriceStr)) {
			txtPriceYouHui.setVisibility(View.VISIBLE);
			txtPriceYouHui.setText(youhuiPriceStr);
			// A sold-out room greys both the currency symbol and the discounted price.
			if (!isRoomAvailable) {
				txtFuhaoYouHui.setTextColor(Color.parseColor("#888888"));
				txtPriceYouHui.setTextColor(Color.parseColor("#888888"));
			}
		} else {
			txtFuhaoYouHui.setVisibility(View.GONE);
			txtPriceYouHui.setVisibility(View.GONE);
		}

	}


	public void dismissWindow() {
		
        if (context == null || ((Activity) context).isFinishing())
            return;
        if (!isShowing())
            return;
		final Animation slideDown = AnimationUtils.loadAnimation(
				context, R.anim.ih_slide_down_out);
		// Closing is deferred: the real dismiss runs when this slide-down ends.
		youhuiContainer.startAnimation(slideDown);
		slideDown.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				HotelYouHuiWindowNew.this.dismiss();
			}
		});
		
	}

	/**
	 * Reads listPromotionData from the enclosing window on every call, so notifyDataSetChanged is
	 * enough after setData changes it.
	 */
	class YouHuiAdapter extends BaseAdapter {

		public YouHuiAdapter() {
		}

		@Override
		public int getCount() {
			// Before the first setData there is no list, so the view shows no rows.
			if (listPromotionData == null)
				return 0;
			return listPromotionData.size();
		}

		@Override
		public Object getItem(int position) {
			if (listPromotionData == null)
				return null;
			return listPromotionData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows inflate the item layout and cache their two text views in the tag; recycled
			// rows reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ih_item_hotel_youhui_optimize, null);
				if (convertView == null)
					return null;
				holder.titleView = (TextView) convertView
						.findViewById(R.id.item_hotel_youhui_title);
				holder.valueView = (TextView) convertView
						.findViewById(R.id.item_hotel_youhui_value);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PromotionSummaryShow data = listPromotionData.get(position);
			if (StringUtils.isNotEmpty(data.getRebateName())) {
				holder.titleView.setText(data.getRebateName());
			} else {
				// Empty text is set explicitly so a recycled row does not keep an earlier item's
				// name.
				holder.titleView.setText("");
			}

			if (StringUtils.isNotEmpty(data.getRebateAmountDesc())) {
				holder.valueView.setText(data.getRebateAmountDesc());
			} else {
				holder.valueView.setText("");
			}

			return convertView;
		}

	}

    @Override
    public void dismiss() {
        // Refuses to close while the activity is finishing.
        if (context == null || ((Activity) context).isFinishing())
            return;
        super.dismiss();
    }
	class ViewHolder {
		TextView titleView;
		TextView valueView;
	}
	/**
	 * Called by the booking button, only when the room is available.
	 */
	public interface CallBackYouHui{
	    public void call();
	}
}
