/*
 * Lets the user spend a booking's travel points on entitlements inside a full-screen popup opened
 * from the order screen. The outer list (MileageAdapter) has one row per entitlement: a checkbox
 * for ordinary ones, and for type 1 a select button that opens a nested per-date list
 * (MileageDateAdapter) with plus and minus counts. Both adapters change the window's running total
 * userUseMileage and the shared entitlement objects directly, and rewrite the title's remaining
 * figure, travelIntegral minus userUseMileage. Confirm copies the working state (click,
 * user_count) into the committed fields (userSelectClick, user_select_count) and hands the list
 * and total to the registered callback. Closing by the backdrop or the close button runs
 * resetUserSelect, which copies the committed fields back into the working ones.
 */
package com.velralio.hotel.activity.hotelorder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.DayUpperLimitInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

public class HotelFillinMileageWindow extends PopupWindow {

	private View rootLayout;
	private RelativeLayout costRoomContainer;
	private HotelOrderActivity parent;
	private ListView mileage_list;
	private TextView mileage_confirm;
	private MileageAdapter mileageAdapter;
	private MileageDateAdapter mileageDateAdapter;
	private TextView title;
	private List<EntitlementCloudInfo> entitlementCloudInfos;
	/**
	 * Total points the rate plan allows, read once in initView; every remaining-points check and
	 * title refresh subtracts userUseMileage from it.
	 */
	private long travelIntegral;
	/**
	 * Running total chosen in this window; checkbox toggles and plus/minus taps add or subtract
	 * entitlement costs here, and confirm passes it to the callback.
	 */
	private long userUseMileage;
	private long user_select_mileage;
	private TextView use_mileage_dixian_text;
	private TextView use_mileage_total_num;
	/**
	 * Only shown as a note when positive; it never enters the remaining-points arithmetic in this
	 * class.
	 */
	private long dixian_mileange;
	/**
	 * Once true, every redraw of the type-1 row shows the date list. The select button sets it,
	 * and so does getView when breakfast counts already exist.
	 */
	private boolean date_switch;
	/**
	 * Receives the same list object the window has been mutating, not a copy, together with the
	 * chosen total.
	 */
	public interface GetEntitlementCloudInfo{
		
		public void getUserMileage(List<EntitlementCloudInfo> entitlementCloudInfos , long userUseMileage);
	}
	
	private GetEntitlementCloudInfo getEntitlementCloudInfo;
	public void setMileageConfirmClicklistener(GetEntitlementCloudInfo getEntitlementCloudInfo){
		this.getEntitlementCloudInfo = getEntitlementCloudInfo;
	}
	
	
	/**
	 * initView reads the order parameters through parent, so parent must be assigned before it
	 * runs; the list is kept by reference, so the caller's entitlement objects are edited in
	 * place.
	 */
	public HotelFillinMileageWindow(HotelOrderActivity mActivity ,List<EntitlementCloudInfo> entitlementCloudInfos ,  long userUseMileage , long dixian_mileange) {
		super(mActivity);
		parent = mActivity;
		this.entitlementCloudInfos = entitlementCloudInfos;
		this.userUseMileage = userUseMileage;
		this.dixian_mileange = dixian_mileange;
		initView();
	}
	
	
	/*************************************************初始化视图*************************************************/
	@SuppressWarnings("deprecation")
	private void initView() {
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(parent).inflate(
				R.layout.ih_hotel_order_fillin_mileage_pop, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(0));
		// A tap on the backdrop works as cancel: the committed selections are restored before the
		// slide-out starts.
		view.findViewById(R.id.hotel_order_fillin_mileage_space)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						resetUserSelect();
						dismissWindow();
					}
				});
		view.findViewById(R.id.hotel_order_fillin_mileage_close)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						resetUserSelect();
						dismissWindow();
					}
				});

		rootLayout = view.findViewById(R.id.hotel_order_mileage_pop_root);
		costRoomContainer = (RelativeLayout) view
				.findViewById(R.id.hotel_order_fillin_mileage_container);
		mileage_confirm = (TextView) view.findViewById(R.id.mileage_confirm);
		title = (TextView) view.findViewById(R.id.hotel_order_fillin_mileage_title);
		mileage_list = (ListView) view.findViewById(R.id.mileage_list);
		use_mileage_total_num = (TextView) view.findViewById(R.id.use_mileage_total_num);
		use_mileage_dixian_text = (TextView) view.findViewById(R.id.use_mileage_dixian_text);
		// Example: travelIntegral 5000 with userUseMileage 1200 already chosen gives a title of
		// 3800 remaining.
		travelIntegral = parent.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo().getTravelIntegral();
		title.setText("剩余可用里程数:"+ (travelIntegral - userUseMileage));
		if(dixian_mileange > 0){
			use_mileage_dixian_text.setVisibility(View.VISIBLE);
			use_mileage_dixian_text.setText("(里程抵现已消耗"+ dixian_mileange +"里程)");
		}else{
			use_mileage_dixian_text.setVisibility(View.GONE);
		}
		use_mileage_total_num.setText(""+ userUseMileage);
		mileage_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a registered listener, confirm does nothing and the window stays open.
				if(getEntitlementCloudInfo != null){
					// The per-date counts are committed only if a date adapter was ever created,
					// which happens once the type-1 row has been expanded.
					if(mileageDateAdapter != null){
						if(mileageDateAdapter.getDayUpperLimitInfo() != null){
							for(int i = 0 ;i < entitlementCloudInfos.size() ; i++){
								if(entitlementCloudInfos.get(i).getEntitlementType() == 1){
									List<DayUpperLimitInfo> dayUpperLimitInfo = mileageDateAdapter.getDayUpperLimitInfo();
									for(int j = 0 ;j < dayUpperLimitInfo.size() ; j++){
										DayUpperLimitInfo dayUpperLimitInfo2 = dayUpperLimitInfo.get(j);
										// Commit step: the working count becomes the saved count,
										// which resetUserSelect later restores on cancel.
										dayUpperLimitInfo2.setUser_select_count(dayUpperLimitInfo2.getUser_count());
									}
									entitlementCloudInfos.get(i).setDayUpperLimit(dayUpperLimitInfo);
								}
							}
						}
					}
					// Commit each checkbox state so a later cancel returns to this point rather
					// than to the initial one.
					for(int i = 0 ;i < entitlementCloudInfos.size() ; i++){
						boolean click = entitlementCloudInfos.get(i).isClick();
						entitlementCloudInfos.get(i).setUserSelectClick(click);
					}
					user_select_mileage = userUseMileage;
					getEntitlementCloudInfo.getUserMileage(entitlementCloudInfos , user_select_mileage);
					dismissWindow();
				}
			}
		});
		
		mileageAdapter = new MileageAdapter(parent , entitlementCloudInfos);
		View footerView = parent.getLayoutInflater().inflate(R.layout.ih_mileagelist_bottom_view, null);
		mileage_list.addFooterView(footerView);
		mileage_list.setAdapter(mileageAdapter);
		mileageAdapter.notifyDataSetChanged();
	}
	
	/*************************************是否点击免费早餐*****************************************/
	private boolean isClickFreeBreakfast(){
		if(entitlementCloudInfos != null){
			int size = entitlementCloudInfos.size();
			for(int i = 0 ; i < size ;i++){
				if(entitlementCloudInfos.get(i).getEntitlementType() == 1){
					List<DayUpperLimitInfo> dayUpperLimit = entitlementCloudInfos.get(i).getDayUpperLimit();
					if(dayUpperLimit != null){
						for(int j = 0 ; j < dayUpperLimit.size() ; j++){
							if(dayUpperLimit.get(j).getUser_count() > 0){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/*********************************重置用户选择****************************************************/
	private void resetUserSelect(){
		for(int i = 0 ;i < entitlementCloudInfos.size() ; i++){
		 	boolean userSelectClick = entitlementCloudInfos.get(i).isUserSelectClick();
		 	entitlementCloudInfos.get(i).setClick(userSelectClick);
		}
		if(mileageDateAdapter != null){
			if(mileageDateAdapter.getDayUpperLimitInfo() != null){
				for(int i = 0 ;i < entitlementCloudInfos.size() ; i++){
					if(entitlementCloudInfos.get(i).getEntitlementType() == 1){
						List<DayUpperLimitInfo> dayUpperLimitInfo = mileageDateAdapter.getDayUpperLimitInfo();
						for(int j = 0 ;j < dayUpperLimitInfo.size() ; j++){
							DayUpperLimitInfo dayUpperLimitInfo2 = dayUpperLimitInfo.get(j);
							dayUpperLimitInfo2.setUser_count(dayUpperLimitInfo2.getUser_select_count());
						}
						entitlementCloudInfos.get(i).setDayUpperLimit(dayUpperLimitInfo);
					}
				}
			}
		}
	}

	/**
	 * Returns early if the hosting activity is finishing or the popup is already showing, so a
	 * double call cannot show it twice; the container slides up on entry.
	 */
	@SuppressWarnings("deprecation")
	public void showMileageWindow(View parent, int pos, int x, int y) {
		if (this.parent == null || this.parent.isFinishing()) {
			return;
		} else {
			if (isShowing()) {
				return;
			}
			
			showAtLocation(parent, pos, x, y);
			ObjectAnimator.ofFloat(rootLayout, "alpha", 0.0f, 1.0f)
					.setDuration(100);
			Animation anim = AnimationUtils.loadAnimation(this.parent,
					R.anim.ih_slide_up_in);
			costRoomContainer.setAnimation(anim);
		}
	}

	/**
	 * The slide-down animation runs first and the real dismiss happens in onAnimationEnd, so the
	 * popup stays on screen until the content has slid out.
	 */
	@SuppressWarnings("deprecation")
	public void dismissWindow() {
		if (this.parent == null || this.parent.isFinishing()) {
			return;
		} else {
			if (!isShowing()) {
				return;
			}
			ObjectAnimator.ofFloat(rootLayout, "alpha", 1.0f, 0.0f).setDuration(
					100);
			Animation anim = AnimationUtils.loadAnimation(this.parent,
					R.anim.ih_slide_down_out);
			costRoomContainer.startAnimation(anim);
			anim.setAnimationListener(new AnimationListener() {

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
	}

	/**
	 * Guards the base dismiss so it is skipped when the activity is finishing or the window is not
	 * showing, including the call made after the slide-out animation.
	 */
	@Override
	public void dismiss() {
		if (this.parent == null || this.parent.isFinishing()) {
			return;
		} else {
			if (!isShowing()) {
				return;
			}
			super.dismiss();
		}
	}
	
	
	/*************************************** 里程daty适配器******************************************/
	public class MileageDateAdapter extends BaseAdapter{
		private int user_mileage;
		/**
		 * dayUpperLimit and user_dayUpperLimitInfo are assigned the same list in the constructor,
		 * so both setUser_count calls in the click handlers write the same object.
		 */
		private List<DayUpperLimitInfo> dayUpperLimit;
		/**
		 * Cap on the number of portions summed across all days, taken from the entitlement's
		 * getTotalUpperLimit.
		 */
		private int maxBreakfastNum;
		private Context context;
		private EntitlementCloudInfo cloudInfo;
		private int user_count = 0;
		private List<DayUpperLimitInfo> user_dayUpperLimitInfo; 
		
		/**
		 * Gates the plus button: computed at construction, recomputed after each plus, and set
		 * back to true after any minus because one portion has just been freed.
		 */
		boolean isMaxBreakfastNum;
		public MileageDateAdapter(Context context , EntitlementCloudInfo cloudInfo , int user_mileage){
			this.context = context;
			this.cloudInfo = cloudInfo;
			dayUpperLimit = this.cloudInfo.getDayUpperLimit();
			this.user_mileage = user_mileage;
			user_dayUpperLimitInfo = dayUpperLimit;
			this.maxBreakfastNum = cloudInfo.getTotalUpperLimit();
			isMaxBreakfastNum = getBreakfastNum();
		}
		
		@Override
		public int getCount() {
			return dayUpperLimit.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			@SuppressLint("InflateParams")
			View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_mileage_date_item,null);
			holder.dateText = (TextView) view.findViewById(R.id.date);
			holder.addButton = (ImageView) view.findViewById(R.id.add);
			holder.countText = (TextView) view.findViewById(R.id.count);
			holder.minusButton = (ImageView) view.findViewById(R.id.minus);
			view.setTag(holder);
			final DayUpperLimitInfo info = dayUpperLimit.get(position);
			holder.dateText.setText(HotelUtils.formatDate("yyyy-MM-dd", info.getDate()));
			holder.minusButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					user_count = dayUpperLimit.get(position).getUser_count();
					// Example: portion cost 300 and total 900; minus on a day with count 2 leaves
					// total 600 and count 1.
					userUseMileage = userUseMileage - user_mileage;
					user_count = user_count -1 ;
					dayUpperLimit.get(position).setUser_count(user_count);
					user_dayUpperLimitInfo.get(position).setUser_count(user_count);
					use_mileage_total_num.setText(""+ userUseMileage);
					isMaxBreakfastNum = true;
					title.setText("剩余可用里程数:"+ (travelIntegral - userUseMileage ));
					notifyDataSetChanged();
					
					// The outer list is refreshed too, because its checkbox and select-button
					// enabled states depend on the remaining points.
					mileageAdapter.notifyDataSetChanged();
				}
			});
			holder.addButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					user_count = dayUpperLimit.get(position).getUser_count();
					userUseMileage = userUseMileage + user_mileage;
					user_count = user_count + 1;
					dayUpperLimit.get(position).setUser_count(user_count);
					user_dayUpperLimitInfo.get(position).setUser_count(user_count);
					use_mileage_total_num.setText(""+ userUseMileage);
					title.setText("剩余可用里程数:"+ (travelIntegral - userUseMileage ));
					// Evaluated after the increment, so the toast appears on the tap that reaches
					// the cap.
					isMaxBreakfastNum = getMaxBreakfastNum();
					notifyDataSetChanged();
					mileageAdapter.notifyDataSetChanged();
				}
			});
			user_count = dayUpperLimit.get(position).getUser_count();
			holder.countText.setText(""+ user_count);
			
			// Plus is enabled only if one more portion fits in the remaining points, the day is
			// below its own limit, and the overall cap is not reached. Example: upper limit 2 and
			// count 1 gives 1 <= 1, so it is enabled; count 2 disables it.
			if(((travelIntegral - userUseMileage) >= user_mileage) && (user_count <= (info.getUpperLimit() - 1))&& isMaxBreakfastNum){
				holder.addButton.setEnabled(true);
				holder.addButton.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_point_add));
			}else{
				holder.addButton.setEnabled(false);
				holder.addButton.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_no_point_add));
			}
			
			// Minus is enabled only above zero, so the buttons never drive a day's count negative.
			if(dayUpperLimit.get(position).getUser_count() > 0){
				holder.minusButton.setEnabled(true);
				holder.minusButton.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_point_minus));
			}else{
				holder.minusButton.setEnabled(false);
				holder.minusButton.setImageDrawable(parent.getResources().getDrawable(R.drawable.ih_no_point_minus));
			}
			return view;
		}
		
		/**
		 * This list is the one the window's confirm and reset loops read and then store back on
		 * the entitlement.
		 */
		public List<DayUpperLimitInfo> getDayUpperLimitInfo(){
			return user_dayUpperLimitInfo;
		}
		
		public class ViewHolder{
			private TextView dateText;
			private ImageView addButton;
			private TextView countText;
			private ImageView minusButton;
		}
		
		/**
		 * Sums the counts of all days; returns true only while the sum is below the cap, and shows
		 * the limit toast exactly when it equals the cap. Example: cap 3 with day counts 1 and 2
		 * sums to 3, so it toasts and returns false.
		 */
		private boolean getMaxBreakfastNum(){
			int count = 0;
			for(int i = 0 ; i < user_dayUpperLimitInfo.size() ; i++){
				count = count + user_dayUpperLimitInfo.get(i).getUser_count();
			}
			if(count < maxBreakfastNum){
				return true;
			}else if(count == maxBreakfastNum){
				ToastUtil.showCenteredText(context, "当前份数已达可兑换上限");
			}
			return false;
		}
		
		/**
		 * Same check as getMaxBreakfastNum without the toast, used at construction so opening the
		 * list gives no message.
		 */
		private boolean getBreakfastNum(){
			int count = 0;
			for(int i = 0 ; i < user_dayUpperLimitInfo.size() ; i++){
				count = count + user_dayUpperLimitInfo.get(i).getUser_count();
			}
			if(count < maxBreakfastNum){
				return true;
			}
			return false;
		}
	}
	
	/****************************************** 里程适配器*************************************************/
	public class MileageAdapter extends BaseAdapter{
		private List<EntitlementCloudInfo> cloudInfoList;
		private Context context;
		
		public MileageAdapter(Context context , List<EntitlementCloudInfo> cloudInfoList){
			this.context = context;
			this.cloudInfoList = cloudInfoList;
		}
		
		@Override
		public int getCount() {
			return cloudInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder = new ViewHolder();
			@SuppressLint("InflateParams")
			View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_mileage_content_item,null);
			holder.titleText = (TextView) view.findViewById(R.id.title);
			holder.desText = (TextView) view.findViewById(R.id.des);
			holder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
			holder.selectButton = (TextView) view.findViewById(R.id.select_button);
			holder.dateList = (ListView) view.findViewById(R.id.date_list);
			holder.lineDesText = (TextView) view.findViewById(R.id.line_des);
			view.setTag(holder);
			final EntitlementCloudInfo cloudInfo = cloudInfoList.get(position);
			holder.titleText.setText(cloudInfo.getTagName());
			holder.desText.setText(cloudInfo.getTagDesc());
			if(!StringUtils.isEmpty(cloudInfo.getOriginTagDesc())){
				holder.lineDesText.setVisibility(View.VISIBLE);
				holder.lineDesText.setText(cloudInfo.getOriginTagDesc());
				holder.lineDesText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			}else{
				holder.lineDesText.setVisibility(View.GONE);
			}
			// If the remaining points cover this entitlement, the checkbox is active. Otherwise it
			// stays enabled only when already checked, so the user can still uncheck it. Example:
			// 500 remaining, cost 800, unchecked gives a disabled, grey row.
			if((travelIntegral - userUseMileage) >= cloudInfo.getTotalPoints()){
				holder.checkBox.setEnabled(true);
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(cloudInfo.isClick());
				holder.titleText.setTextColor(Color.parseColor("#333333"));
				holder.desText.setTextColor(Color.parseColor("#888888"));
			}else{
				holder.checkBox.setChecked(cloudInfo.isClick());
				if(cloudInfo.isClick()){
					holder.checkBox.setEnabled(true);
					holder.titleText.setTextColor(Color.parseColor("#333333"));
					holder.desText.setTextColor(Color.parseColor("#888888"));
				}else{
					holder.checkBox.setEnabled(false);
					// Type-1 rows are not greyed here; their colours are decided in the type-1
					// branch below.
					if(cloudInfo.getEntitlementType() != 1){
						holder.titleText.setTextColor(Color.parseColor("#CCCCCC"));
						holder.desText.setTextColor(Color.parseColor("#CCCCCC"));
					}
				}
			}
			

			if(cloudInfo.getEntitlementType() == 1){
				holder.checkBox.setVisibility(View.GONE);
				holder.selectButton.setVisibility(View.VISIBLE);
				if(date_switch){
					holder.selectButton.setText("选择对应日期的早餐份数");
					holder.selectButton.setTextColor(Color.parseColor("#888888"));
					holder.selectButton.setBackgroundColor(Color.parseColor("#ffffff"));
					holder.dateList.setVisibility(View.VISIBLE);
					// The existing adapter is reused so the per-date counts survive redraws caused
					// by notifyDataSetChanged.
					if(mileageDateAdapter == null)
						mileageDateAdapter = new MileageDateAdapter(context , cloudInfo , cloudInfo.getTotalPoints());
					
					holder.dateList.setAdapter(mileageDateAdapter);
				}else{
					holder.selectButton.setText("选择");
					if((travelIntegral - userUseMileage) >= cloudInfo.getTotalPoints()){
						holder.selectButton.setEnabled(true);
						holder.selectButton.setTextColor(context.getResources().getColor(R.color.ih_main_color));
						holder.selectButton.setBackgroundResource(R.drawable.ih_bg_ffffff_20px);
						holder.dateList.setVisibility(View.GONE);
					}else if(isClickFreeBreakfast()){
						holder.titleText.setTextColor(Color.parseColor("#333333"));
						holder.desText.setTextColor(Color.parseColor("#888888"));
						holder.selectButton.setEnabled(true);
						holder.selectButton.setTextColor(context.getResources().getColor(R.color.ih_main_color));
						holder.selectButton.setBackgroundResource(R.drawable.ih_bg_ffffff_20px);
						holder.dateList.setVisibility(View.GONE);
						date_switch = true;
					}
					else {
						holder.selectButton.setEnabled(false);
						holder.titleText.setTextColor(Color.parseColor("#CCCCCC"));
						holder.desText.setTextColor(Color.parseColor("#CCCCCC"));
						holder.selectButton.setTextColor(Color.parseColor("#CCCCCC"));
						holder.selectButton.setBackgroundResource(R.drawable.ih_bg_cccccc_20px);
					}
				}
			}else{
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.selectButton.setVisibility(View.GONE);
				holder.dateList.setVisibility(View.GONE);
			}
			
			holder.selectButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Expands only when the entitlement has at least one day. Each tap builds a
					// new date adapter over the same day objects, so existing counts are kept.
					if(cloudInfo.getDayUpperLimit() != null){
						if(cloudInfo.getDayUpperLimit().size() > 0){
							date_switch = true;
							holder.dateList.setVisibility(View.VISIBLE);
							mileageDateAdapter = new MileageDateAdapter(context , cloudInfo , cloudInfo.getTotalPoints());
							holder.dateList.setAdapter(mileageDateAdapter);
							holder.selectButton.setText("选择对应日期的早餐份数");
							holder.selectButton.setTextColor(Color.parseColor("#888888"));
							holder.selectButton.setBackgroundColor(Color.parseColor("#ffffff"));
						}
					}
					
				}
			});
			
			// Toggles the click flag and adds or subtracts the entitlement's cost; the full redraw
			// afterwards updates every other row's enabled state to match the new remaining
			// points.
			holder.checkBox.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(cloudInfo.isClick()){
						userUseMileage = userUseMileage - cloudInfo.getTotalPoints();
						cloudInfoList.get(position).setClick(false);
					}else{
						userUseMileage = userUseMileage + cloudInfo.getTotalPoints();
						cloudInfoList.get(position).setClick(true);
					}
					notifyDataSetChanged();
					use_mileage_total_num.setText(""+ userUseMileage);
					title.setText("剩余可用里程数:"+ (travelIntegral - userUseMileage ));
					
				}
			});
			return view;
		}
		
		public class ViewHolder{
			private TextView titleText;
			private TextView desText;
			private CheckBox checkBox;
			private TextView selectButton;
			private ListView dateList;
			private TextView lineDesText;
		}
	}
}
