/*
 * Shows a full-screen popup with one room type's details: a photo banner with an "n/total"
 * counter, area and bed notes, addition items in a grid, and a list of room tips. The constructor
 * inflates the layout, then initView binds views and click handlers before initData fills them
 * from the given RoomTypeInfoV6 and tip list. Tips are copied into roomTipsList, trimmed, stripped
 * of blank entries and joined by a built 其他 tip before RoomServicesAdapter renders them.
 * showCostWindow and dismissWindow wrap showing and hiding in slide animations on the inner
 * container, and the check button reports the stored index to the listener set through setOnClick.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailPopPhotoActivity;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapterV6;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomAdditionInfoV6;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTips;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.ui.NoScrollGridView;
import com.velralio.hotel.ui.RoomPopBannerUiFrameLayout;
import com.velralio.hotel.ui.banner.OnBannerListener;
import com.velralio.hotel.ui.banner.OnRoomPopCheckButtonListener;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRoomPopWindow extends PopupWindow {

	private View v;

	/**
	 * Created on the first initData pass that has tips to show; later passes hand it the rebuilt
	 * list instead of building a new adapter.
	 */
	private RoomServicesAdapter adapterServiceContent;

	private View costRoomContainer;

	private TextView title;

	private RoomPopBannerUiFrameLayout mImageLayout;

	private TextView hotel_room_photos_count;

	private TextView txtRoomBed;

	private LinearLayout layoutRoomBed;

	private ShowAllListView mHeaderServicesContent;

	/**
	 * Working copy that initData clears and rebuilds; the caller's list is not filtered, but the
	 * RoomTips objects are shared, so their content is trimmed in place.
	 */
	private List<RoomTips> roomTipsList = new ArrayList<RoomTips>();

	private NoScrollGridView servicesGridView;

	private Context context;

	private RoomTypeInfoV6 roomTypeInfo;

	private OnRoomPopCheckButtonListener listener;

	/**
	 * Passed back unchanged to the listener when the check button is tapped.
	 */
	private int index;

	/**
	 * Tips as supplied by the caller; only read, and copied into roomTipsList by initData.
	 */
	private List<RoomTips> roomTips;

	private View rootLayout;

	private LinearLayout layoutAreaTipsBack;

	private TextView txtAreaTips;

	/**
	 * The context is cast to Activity for the finishing checks, the addition adapter and the photo
	 * page, so it must be an Activity.
	 */
	public HotelDetailRoomPopWindow(Context context,
			RoomTypeInfoV6 roomTypeInfo, List<RoomTips> roomTips, int index) {
		super(context);
		this.context = context;
		this.roomTypeInfo = roomTypeInfo;
		this.roomTips = roomTips;
		this.index = index;
		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.ih_hotel_detail_room_pop, null);
		setContentView(v);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable, even a fully transparent one, together with focusable lets the
		// popup receive touches and key events such as back.
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		// initView must run before initData, which writes into the views initView looks up.
		initView();
		initData();
	}

	/**
	 * Adapter for the tip list; each row shows a label and content formatted by
	 * HotelUtils.formatContent, coloured with the two colour strings given at construction.
	 */
	public class RoomServicesAdapter extends BaseAdapter {
		private List<RoomTips> list;
		private Context context;
		private String colorName = "";
		private String colorContent = "";

		public RoomServicesAdapter(Context con, List<RoomTips> list,
				String colorName, String colorContent) {
			this.context = con;
			this.list = list;
			this.colorName = colorName;
			this.colorContent = colorContent;
		}

		/**
		 * Swaps in the new list reference and redraws; the list is not copied, so later changes to
		 * it show on the next redraw.
		 */
		public void updataOfRoomTips(List<RoomTips> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int index) {
			return list.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 设置房型下面的信息
		 * 
		 * @param viewHolder
		 *            ViewHolder
		 * @param roomTips
		 *            RoomTips
		 */
		private void setRoomServicesInfo(ViewHolder viewHolder,
				RoomTips roomTips) {
			boolean isShow = false;
			String tipName = roomTips.getTipName();

			// The icon is hidden before the branch and no branch sets it visible again, so each
			// image resource is assigned while the icon stays GONE.
			viewHolder.iconView.setVisibility(View.GONE);

			if ("客房设施".equals(tipName)) {
				isShow = false;
				viewHolder.iconView
						.setImageResource(R.drawable.ih_room_services_facility);
			} else if ("媒体科技".equals(tipName)) {
				isShow = false;
				viewHolder.iconView
						.setImageResource(R.drawable.ih_room_services_media);
			} else if ("浴室".equals(tipName)) {
				viewHolder.iconView
						.setImageResource(R.drawable.ih_room_services_bathroom);
				isShow = true;
			} else if ("食品饮品".equals(tipName)) {
				isShow = false;
				viewHolder.iconView
						.setImageResource(R.drawable.ih_room_services_drink);
			} else {
				isShow = false;
				viewHolder.iconView.setVisibility(View.GONE);
			}

			// Only the 浴室 name sets isShow; it and the fixed 其他 and 景观 labels get space-padded
			// text, while any other name is shown as given plus a full-width colon, e.g. "卫浴"
			// becomes "卫浴：".
			if (isShow) {
				viewHolder.nameView.setText("浴        室：");
			} else if ("其他".equals(tipName)) {
				viewHolder.nameView.setText("其        他：");
			} else if ("景观".equals(tipName)) {
				viewHolder.nameView.setText("景        观：");
			} else {
				viewHolder.nameView.setText(tipName + "：");
			}
			String content = roomTips.getTipContent();
			viewHolder.contentView.setText(HotelUtils.formatContent(content));
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
			// both colour strings must be valid, as "#999999" and "#555555" from initData are.
			viewHolder.nameView.setTextColor(Color.parseColor(colorName));
			viewHolder.contentView.setTextColor(Color.parseColor(colorContent));
		}

		@Override
		public View getView(int index, View convertView, ViewGroup group) {
			ViewHolder viewHolder;
			View view = convertView;
			// A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row
			// is first inflated.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.ih_room_services_item, null);
				viewHolder.iconView = (ImageView) view
						.findViewById(R.id.room_services_image);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.room_services_name);
				viewHolder.contentView = (TextView) view
						.findViewById(R.id.room_services_content);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			RoomTips roomTips = list.get(index);
			setRoomServicesInfo(viewHolder, roomTips);
			return view;
		}
	}

	public class ViewHolder {
		public TextView nameView;
		public TextView contentView;
		public ImageView iconView;
	}

	private void initView() {
		rootLayout = v.findViewById(R.id.hotel_room_pop_root);
		costRoomContainer = v.findViewById(R.id.hotel_room_costdetail_container);
		title = (TextView) v.findViewById(R.id.hotel_room_costdetail_l_title);
		mImageLayout = (RoomPopBannerUiFrameLayout) v
				.findViewById(R.id.hotel_details_room_header_toutou);
		// Starts the banner empty and without auto-roll; initData supplies the images later.
		mImageLayout.setActivity().isRoll(false).setDatasShow(new ArrayList<>());
		hotel_room_photos_count = (TextView) v
				.findViewById(R.id.hotel_room_photos_count);
		servicesGridView = (NoScrollGridView) v.findViewById(R.id.hotel_room_sheshi_list);
		txtRoomBed = (TextView) v.findViewById(R.id.hotel_book_bed_info);
		layoutRoomBed = (LinearLayout) v.findViewById(R.id.hotel_book_bed_info_back);
		mHeaderServicesContent = (ShowAllListView) v.findViewById(R.id.hotel_header_services_content);
		layoutAreaTipsBack = (LinearLayout) v.findViewById(R.id.hotel_roomtype_pop_area_tips_back);
		txtAreaTips = (TextView) v.findViewById(R.id.hotel_roomtype_pop_area_tips);
		
		// A click on the full-screen root view closes the popup through the slide-out animation.
		v.findViewById(R.id.hotel_room_pop_root)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissWindow();
					}
				});
		v.findViewById(R.id.hotel_order_costdetail_close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissWindow();
					}
				});
		v.findViewById(R.id.check_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Logs the tap, hands index to the listener, then closes; listener is used
						// without a null check, so setOnClick must be called before the popup is
						// shown.
						HotelProjecMarktTools.trackEvent(context,
								"hotelDetailPage",
								"Mroomtorplist");
						listener.OnClick(index);
						dismissWindow();
					}
				});
	}

	private void initData() {
		
		// The page view is tracked even when roomTypeInfo is null and the rest of the method is
		// skipped.
		HotelProjecMarktTools.trackPage(context, "roomInfoPage");

		if (roomTypeInfo == null) {
			return;
		}
		String name = roomTypeInfo.getName();
		title.setText(name);

		// Kept final because the banner's onItemSelected callback reads its size to redraw the
		// counter.
		final List imgList = roomTypeInfo.getImgList();
		if (imgList != null && imgList.size() > 0) {
			mImageLayout.setVisibility(View.VISIBLE);
			mImageLayout.setWidth(0);
			mImageLayout.updateData(imgList);
			hotel_room_photos_count.setVisibility(View.VISIBLE);
			// The counter starts at the first photo; with 5 images it reads "1/5".
			hotel_room_photos_count.setText("1" + "/" + imgList.size());
		} else {
			mImageLayout.setVisibility(View.GONE);
			hotel_room_photos_count.setVisibility(View.GONE);
		}
		
		if (StringUtils.isNotEmpty(roomTypeInfo.getAreaAdvantage())) {
			layoutAreaTipsBack.setVisibility(View.VISIBLE);
			txtAreaTips.setText(roomTypeInfo.getAreaAdvantage());
		} else {
			layoutAreaTipsBack.setVisibility(View.GONE);
		}
		
		String bedInfo = HotelProductHelper.getBedDescription(roomTypeInfo);
		if (StringUtils.isNotEmpty(bedInfo)) {
			layoutRoomBed.setVisibility(View.VISIBLE);
			txtRoomBed.setText(bedInfo);
		} else {
			layoutRoomBed.setVisibility(View.GONE);
		}
		List<RoomAdditionInfoV6> additionList = HotelProductHelper.getDisplayAdditions(roomTypeInfo);
		// With no display additions the grid gets no adapter.
		if (HotelUtils.isEmpty(additionList) == false) {
			HotelAdditionInfoAdapterV6 adapter = new HotelAdditionInfoAdapterV6((Activity) context, additionList, true);
			adapter.setTextColor("#ff333333");
			servicesGridView.setAdapter(adapter);
		}

		// Cleared rather than replaced so an existing adapter holding this same list reference
		// stays in step with it.
		if (roomTipsList != null) {
			roomTipsList.clear();
		} else {
			roomTipsList = new ArrayList<RoomTips>();
		}

		if (roomTips != null) {
			roomTipsList.addAll(roomTips);
		}

		// 其他并单独处理
		RoomTips otherTips = this.getOtherRoomTip();
		this.getCountAfterFilter();
		if (otherTips != null) {
			roomTipsList.add(otherTips);
		}

		// When every tip is filtered out and no 其他 tip exists, the adapter is neither created nor
		// updated.
		if (roomTipsList != null && roomTipsList.size() > 0) {
			if(adapterServiceContent==null){
				adapterServiceContent = new RoomServicesAdapter(
						context, roomTipsList, "#999999", "#555555");
				mHeaderServicesContent.setAdapter(adapterServiceContent);
			}else{
				adapterServiceContent.updataOfRoomTips(roomTipsList);
			}
		}
		
		if (mImageLayout != null) {
			mImageLayout.setOnBannerListener(new OnBannerListener() {

				@Override
				public void OnBannerClick(int index) {
					gotoHotelDetailPopPhoto(index);
				}

				@Override
				public void OnBannerMore() {
				}

				@Override
				public void onItemSelected(int position) {
					
					if (hotel_room_photos_count != null
							&& roomTypeInfo != null) {
						// position is zero-based, so position 2 of 5 images shows "3/5".
						hotel_room_photos_count.setText(position + 1 + "/"
								+ imgList.size());
					}
				}

			});
		}

	}

	/**
	 * Builds the parameter object for the photo page: the room name goes into HotelName, the
	 * room's images and additions into a RoomGroupInfo, and the tapped banner index into "idx".
	 */
	private void gotoHotelDetailPopPhoto(int index) {
		Intent intent = new Intent(context, HotelDetailPopPhotoActivity.class);
		intent.putExtra("fromPage", 1);
		HotelOrderSubmitParam hotelOrderSubmitParam = new HotelOrderSubmitParam();
		hotelOrderSubmitParam.Header = null;
		hotelOrderSubmitParam.setCanBeExtendedInfo(null);
		hotelOrderSubmitParam.HotelName = roomTypeInfo.getName();
		RoomGroupInfo roomGroupInfo = new RoomGroupInfo();
		roomGroupInfo.setImageList(roomTypeInfo.getImgList());
		RoomGroupInfo rGroupInfo = new RoomGroupInfo();
		rGroupInfo.setImageList(roomGroupInfo.getImageList());
		rGroupInfo.setName(roomTypeInfo.getName());
		List<RoomAdditionInfo> roomAdditionInfos = new ArrayList<RoomAdditionInfo>();

		if (roomTypeInfo.getAdditionList() != null
				&& roomTypeInfo.getAdditionList().size() > 0) {
			// Each element is cast to RoomAdditionInfoV6 and copied into a RoomAdditionInfo
			// carrying only its content and key.
			for (int i = 0; i < roomTypeInfo.getAdditionList().size(); i++) {
				RoomAdditionInfo additionInfo = new RoomAdditionInfo();
				RoomAdditionInfoV6 additionInfo2 = (RoomAdditionInfoV6) roomTypeInfo.getAdditionList().get(i);

				additionInfo.setContent(additionInfo2.getContent());
				additionInfo.setKey(additionInfo2.getKey());
				roomAdditionInfos.add(additionInfo);
			}

		}

		rGroupInfo.setAdditionInfoList(roomAdditionInfos);
		hotelOrderSubmitParam.RoomGroupInfo = rGroupInfo;

		intent.putExtra("idx", index);
		// The photo page is opened only when the room has at least one image.
		if (roomGroupInfo.getImageList() != null
				&& roomGroupInfo.getImageList().size() > 0) {
			intent.putExtra("HotelOrderPhotoParam", hotelOrderSubmitParam);
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * 显示价格
	 */
	public void showCostWindow(View parent, int gravity, int x, int y) {
		// Does nothing when the hosting Activity is finishing or the popup is already showing, so
		// repeated calls do not stack animations.
		if (context == null || ((Activity) context).isFinishing()) {
			return;
		}
		if (isShowing()) {
			return;
		}
		showAtLocation(parent, gravity, -1, -1);
		showWindowAnim();
	}

	/**
	 * 显示动画
	 */
	private void showWindowAnim() {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.ih_slide_up_in);
		// setAnimation attaches the slide-up so it runs when the container is next drawn, which
		// happens as the popup appears.
		costRoomContainer.setAnimation(animation);
	}

	public void dismissWindow() {
		if (context == null || ((Activity) context).isFinishing()) {
			return;
		}
		if (!isShowing()) {
			return;
		}
		// The window stays open until the slide-down ends; onAnimationEnd then calls dismiss.
		final Animation out = AnimationUtils.loadAnimation(context,
				R.anim.ih_slide_down_out);
		costRoomContainer.startAnimation(out);
		out.setAnimationListener(new Animation.AnimationListener() {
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
		// Skips super.dismiss() while the Activity is finishing; this covers direct calls as well
		// as the end of the slide-out.
		if (context == null || ((Activity) context).isFinishing()) {
			return;
		}
		super.dismiss();
	}


	/**
	 * Returns null when getOther() is empty or equals "未知"; otherwise a tip named 其他 whose content
	 * is the raw text.
	 */
	private RoomTips getOtherRoomTip() {
		String otherTip = roomTypeInfo.getOther();
		RoomTips roomTips = null;
		if (!HotelUtils.isEmpty(otherTip) && !"未知".equals(otherTip)) {
			RoomTips otherRoomTips = new RoomTips();
			otherRoomTips.setTipName("其他");
			otherRoomTips.setTipContent(otherTip);
			roomTips = otherRoomTips;
		}

		return roomTips;
	}

	/**
	 * 过滤内容
	 * 
	 * @return
	 */
	private int getCountAfterFilter() {

		// Trims each tip's content and removes tips left empty, walking from the end so removing
		// index i never shifts entries not yet visited. Example: contents " x ", "  ", "y" become
		// "x", "y" and 2 is returned.
		if (roomTipsList.size() > 0) {

			for (int i = roomTipsList.size() - 1; i >= 0; i--) {
				String tipContent = roomTipsList.get(i).getTipContent();
				if (!HotelUtils.isEmpty(tipContent)) {
					roomTipsList.get(i).setTipContent(tipContent.trim());
				}
				if (HotelUtils.isEmpty(roomTipsList.get(i).getTipContent())) {
					roomTipsList.remove(i);
				}

			}

		}

		return roomTipsList.size();
	}

	/**
	 * Returns this so the call can be chained onto the constructor.
	 */
	public HotelDetailRoomPopWindow setOnClick(
			OnRoomPopCheckButtonListener listener) {
		this.listener = listener;
		return this;
	}

}
