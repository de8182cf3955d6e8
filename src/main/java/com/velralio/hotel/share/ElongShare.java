/*
 * Builds and drives a share panel. ElongShare turns its per-channel switches into grid items and
 * hands them to a ShareLoader, which owns the popup, its views and its slide animations; the
 * chosen cell comes back as a DialogInterface click. On that click ElongShare asks ShareListener
 * for the text by position, then copies it, opens an SMS editor or opens the system chooser, and
 * logs tracking events under markTag. Static helpers build the share title, description and link
 * from hotel details, using the lowest room price. The constructor must run with an Activity
 * context on a thread that has a Looper, because ShareLoader casts the context and creates a
 * Handler.
 */
package com.velralio.hotel.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.Share.PromotionSharedCallListener;
import com.velralio.hotel.entity.Share.ShareUrlText;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElongShare implements DialogInterface.OnClickListener {

	/**
	 * Channel keys in panel order; show() walks this array in step with its local shown and names
	 * arrays, so all three must keep the same length and order.
	 */
	private static String[] shareChannels = { "wechat", "moments", "sms", "qqshare", "copy" };

	private Context context;

	/**
	 * If either this or dismissable is true, onClick closes the popup after handling a channel.
	 */
	private boolean autoDismiss;

	// 传递事件过去
	private ShareListener shareListener;

	// 分享的信息
	private boolean showWechat = false;
	private boolean showMoments = false;
	private boolean showSms = false;
	private boolean showQq = false;
	/**
	 * Copy is the only channel shown by default; the others stay hidden until switched on.
	 */
	private boolean showCopy = true;
	private boolean initialized = false;

	private ArrayList<ResolveInfo> resolveInfos = new ArrayList<ResolveInfo>();
	/**
	 * Backing list of the SimpleAdapter, holding the icon, name and channel of each cell. A cell's
	 * position here is the which that onClick receives, so show() refills this same list in place
	 * instead of replacing it.
	 */
	private List<HashMap<String, Object>> shareItems = new ArrayList<HashMap<String, Object>>();

	/**
	 * Kept from the last show() and passed to onShareComplete; recycleScreenshot frees it.
	 */
	private Bitmap screenshot;

	private ShareLoader shareLoader;
	BaseAdapter adapter;
	public boolean dismissable = false;

	public ElongShare(Context context) {
		this.context = context;
		this.shareLoader = ShareLoader.create(context, this);
		// Mode 1 is GRID, and it must be set before setAdapter, because setAdapter binds only the
		// view that matches the current mode.
		this.shareLoader.setDisplayMode(1);
		this.adapter = new SimpleAdapter(context, shareItems, R.layout.ih_elongshare_share_grid_item, new String[] { "icon", "name" }, new int[] { R.id.share_list_item_icon, R.id.share_list_item_textview });
		shareLoader.setAdapter(adapter);
	}

	public void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public void setDismissable(boolean dismissable) {
		this.dismissable = dismissable;
	}

	public void setShowCopy(boolean showCopy) {
		this.showCopy = showCopy;
	}

	public void setShowWechat(boolean showWechat) {
		this.showWechat = showWechat;
	}

	public void setShowMoments(boolean showMoments) {
		this.showMoments = showMoments;
	}

	public void setShowSms(boolean showSms) {
		this.showSms = showSms;
	}

	public PromotionSharedCallListener shareCallListener;

	public void setShareCallListener(PromotionSharedCallListener shareCallListener) {
		this.shareCallListener = shareCallListener;
	}

	/**
	 * 打点相关
	 */
	private String markTag = "";

	public void setMarkTag(String markTag) {
		this.markTag = markTag;
	}

	/**
	 * Every path that closes the popup ends in PopupWindow's own dismiss, so this logs back even
	 * after a channel was picked.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			sendMarkEvent("back");
		}
	};

	/**
	 * Opens the share panel (grid at the bottom) with the channels switched on, in the fixed
	 * channel order. The screenshot, if any, is kept for the channel that sends it; a non-empty
	 * markTag replaces the tracking tag.
	 */
	public void show(Activity activity, Bitmap screenshot, String markTag) {
		// The early return leaves the previous items, screenshot and tag untouched.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		this.screenshot = screenshot;
		// An empty argument keeps the tag set earlier through setMarkTag.
		if (!HotelUtils.isEmptyValue(markTag)) {
			this.markTag = markTag;
		}
		shareItems.clear();
		// Example: with only wechat and copy switched on, the items become wechat at position 0
		// and copy at 1, so a tap on the second cell reaches onClick with which 1.
		boolean[] shown = { showWechat, showMoments, showSms, showQq, showCopy };
		String[] names = { "微信", "朋友圈", "短信", "QQ", "复制链接" };
		for (int i = 0; i < shareChannels.length; i++) {
			if (shown[i]) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("icon", R.drawable.ih_shared_icon);
				item.put("name", names[i]);
				item.put("channel", shareChannels[i]);
				shareItems.add(item);
			}
		}
		initialized = true;
		// Without this call after the list is refilled, the grid keeps drawing the old cells.
		adapter.notifyDataSetChanged();
		shareLoader.popupWindow.setOnDismissListener(dismissListener);
		shareLoader.showGrid(SharePanelType.AUTO_SELECT);
		shareLoader.showPopup();
		sendMarkEvent("show");
	}

	/**
	 * While markTag is empty, no show, back or channel event is recorded.
	 */
	private void sendMarkEvent(String uLabel) {
		if (!HotelUtils.isEmptyValue(markTag)) {
			HotelProjecMarktTools.trackEvent(context, markTag, uLabel);
		}
	}
	
	/**
	 * 得到最低价格
	 */
	public static String getMinPriceText(HotelDetailsResponse detail){
		// Starts from the first group's price, keeps any lower one, then rounds half up to a whole
		// number; a null or empty list gives "0". Example: 299.5, 188.4 and 250 give 188.4,
		// returned as "188". detail must not be null.
		double priceText=0;
		List<RoomGroup> roomGroups=detail.getRoomGroups();
		if (roomGroups != null &&roomGroups.size() > 0) {
			priceText=roomGroups.get(0).getShowMinAveragePriceSub();
			for(RoomGroup group:roomGroups){
				if(group.getShowMinAveragePriceSub()<priceText){
					priceText=group.getShowMinAveragePriceSub();
				}
			}
		}else{
			priceText=0;
		}
		return String.valueOf(Math.round(priceText));
	}
	/**
	 * 详情里取最低价格公用计算
	 */
	public static String getMinPriceText(HotelDetailsResponseNew detail){
		// Same minimum search, over room types and their sub price as a double. Example: 420.6 and
		// 399.5 give 399.5, which Math.round turns into "400".
		double minPrice=0;
		List<RoomTypeInfoV6> roomTypes=detail.getRoomTypes();
		if (null != roomTypes && roomTypes.size() > 0) {
			minPrice=roomTypes.get(0).getSubPriceToDouble();
			for(RoomTypeInfoV6 group:roomTypes){
				if(group.getSubPriceToDouble()<minPrice){
					minPrice=group.getSubPriceToDouble();
				}
			}
		}else{
			minPrice=0;
		}
		return String.valueOf(Math.round(minPrice));
	}

	/**
	 * With no context this returns empty text. Otherwise it joins the city in angle brackets, the
	 * hotel name, the score, the rounded minimum price and a fixed string resource. response and
	 * its comment score must be non-null, since both are dereferenced.
	 */
	public static String buildShareText(Context ctx, HotelDetailsResponse response) {
		if (ctx == null) {
			return "";
		}
		String priceText = getMinPriceText(response);
		String text = "<" + response.getCityName() + ">" + response.getHotelName() + "，评分" + response.getCommentScoreString().toString() + "分，¥" + priceText + "起—" + ctx.getString(R.string.ih_hotel_book_hotel_share_text);
		return text;
	}

	/**
	 * A null context yields an empty ShareUrlText rather than null, with none of its fields set.
	 */
	public static ShareUrlText buildShareInfo(Context ctx, HotelDetailsResponse response) {
		ShareUrlText shareUrlText = new ShareUrlText();
		if (ctx == null) {
			return shareUrlText;
		}
		shareUrlText.drawbaleId = R.drawable.ih_shared_icon;
		shareUrlText.title = ctx.getString(R.string.ih_hotel_book_hotel_share_title) + response.getHotelName();
		// The hotel id is appended as-is, without URL encoding.
		shareUrlText.link = "http://m.hotel.example/hotel/detail?hotelid=" + response.getHotelId();
		shareUrlText.desc = buildShareText(ctx, response);
		return shareUrlText;
	}

	/**
	 * Frees the bitmap's pixels and drops the reference, so the bitmap must not be drawn
	 * afterwards; a second call does nothing more, because the field is then null.
	 */
	public final void recycleScreenshot() {
		if (this.screenshot != null) {
			screenshot.recycle();
		}
		this.screenshot = null;
	}

	/**
	 * Empty hook that runs after each handled click when the context is an Activity; a subclass
	 * can override it to get the screenshot and the channel key.
	 */
	public void onShareComplete(Activity activity, Bitmap screenshot, String key) {
	}

	/**
	 * A channel of the panel was chosen: its text comes from the share listener, then copy puts
	 * it on the clipboard, sms opens the message editor and the other channels the system share
	 * sheet.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ignores positions outside the current items, such as the -1 the list path passes when no
		// row is checked.
		if (which < 0 || which >= shareItems.size()) {
			return;
		}
		String key = String.valueOf(shareItems.get(which).get("channel"));
		sendMarkEvent(key);
		// The listener gets the position, not the key, so its answers must follow the order in
		// which show() added the items; with no listener, or a null answer, the shared text is
		// empty.
		String content = shareListener != null ? shareListener.getShareContent(which) : null;
		if (content == null) {
			content = "";
		}
		// Failures to reach the clipboard or start an activity are logged and swallowed, so the
		// completion hook and the dismissal below still run.
		try {
			if ("copy".equals(key)) {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				if (clipboard != null) {
					clipboard.setPrimaryClip(android.content.ClipData.newPlainText("share", content));
				}
			} else if ("sms".equals(key)) {
				// smsto: with no number opens the message editor with the body filled in and the
				// recipient left to the user.
				android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO,
						android.net.Uri.parse("smsto:"));
				intent.putExtra("sms_body", content);
				context.startActivity(intent);
			} else {
				android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
				// The wechat, moments and qqshare keys all end here, in a chooser listing the apps
				// that accept plain text.
				context.startActivity(android.content.Intent.createChooser(intent, null));
			}
		} catch (Exception e) {
			com.dp.android.elong.crash.LogWriter.logError("ElongShare", key, e);
		}
		if (context instanceof Activity) {
			onShareComplete((Activity) context, screenshot, key);
		}
		if (autoDismiss || dismissable) {
			// This goes through SharePopupWindow's overridden dismiss, so the window closes only
			// after the slide-out.
			shareLoader.popupWindow.dismiss();
		}
	}

	/**
	 * Define the listener method to be triggered while onCLick of ClickItem
	 */
	public interface ShareListener {
		/**
		 * position is the index among the shown items, so when channels are hidden it differs from
		 * the channel's place in the fixed order.
		 */
		String getShareContent(int position);
	}

	public static class SharePanelType {
		public static final int AUTO_SELECT = 0;
	}

	/**
	 * displayMode decides which of the list and grid is visible, which one gets the adapter, and
	 * whether the popup sits at the bottom or in the center.
	 */
	public static class ShareLoader {
		private static final int LIST = 0;
		private static final int GRID = 1;
		/**
		 * Starts as LIST; ElongShare switches it to GRID right after creation.
		 */
		private int displayMode = LIST;
		private View contentView;
		private RelativeLayout shareLayout;
		private TextView titleView;
		private ListView listView;
		private GridView gridView;
		private ImageView closeButton;
		private Context context;
		DialogInterface.OnClickListener listener;

		private SharePopupWindow popupWindow;
		private RelativeLayout loadingLayout;

		/**
		 * Milliseconds; outDuration also sets how long dismissal waits before closing for real, so
		 * the slide-out can finish.
		 */
		private int inDuration = 400;
		private int outDuration = 300;

		private Animation inAnimation;
		private Animation outAnimation;

		public static ShareLoader create(Context context, DialogInterface.OnClickListener listener) {
			ShareLoader loader = new ShareLoader(context, listener);
			return loader;
		}

		private ShareLoader(Context context, DialogInterface.OnClickListener listener) {
			this.context = context;
			this.listener = listener;
			// initViews must run first, since bindListeners attaches to the views it finds.
			initViews();
			bindListeners();
		}

		/**
		 * Overrides dismiss so every caller gets the slide-out: it starts the out animation and
		 * posts a delayed message whose handler calls dismissNow, the only route in this class to
		 * PopupWindow's real dismiss.
		 */
		class SharePopupWindow extends PopupWindow {

			public SharePopupWindow() {
				super();
			}

			public SharePopupWindow(View contentView, int width, int height, boolean focusable) {
				super(contentView, width, height, focusable);
			}

			public void dismissNow() {
				super.dismiss();
			}

			@Override
			public void dismiss() {
				shareLayout.startAnimation(outAnimation);
				handler.sendEmptyMessageDelayed(MSG_DISSMISS, outDuration);
			}
		}

		private void initViews() {
			contentView = LayoutInflater.from(context).inflate(R.layout.ih_elongshare_popup_multicheck_list_auto_select, null);
			// The window fills the screen, so taps around the panel land on contentView and reach
			// its click listener.
			popupWindow = new SharePopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			popupWindow.setAnimationStyle(R.style.ih_elongshare_popoutwindow_animation);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			titleView = (TextView) contentView.findViewById(R.id.bottom_popup_title);
			listView = (ListView) contentView.findViewById(R.id.popup_multicheck_list);
			gridView = (GridView) contentView.findViewById(R.id.popup_multicheck_grid);
			shareLayout = (RelativeLayout) contentView.findViewById(R.id.elongshare_share_layout);
			closeButton = (ImageView) contentView.findViewById(R.id.bottom_popup_auto_select_close);
			loadingLayout = (RelativeLayout) contentView.findViewById(R.id.popup_share_loading_bg);

			inAnimation = AnimationUtils.loadAnimation(context, R.anim.ih_activity_down_in);
			outAnimation = AnimationUtils.loadAnimation(context, R.anim.ih_activity_down_out);
			// These durations override whatever the animation resources set.
			inAnimation.setDuration(inDuration);
			outAnimation.setDuration(outDuration);

			// Single choice lets the list click handler read the tapped row back through
			// getCheckedItemPosition.
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			closeButton.setVisibility(View.VISIBLE);
		}

		public void setDisplayMode(int displayMode) {
			this.displayMode = displayMode;

			// Visibility and panel position change at once, but the adapter stays on whichever
			// view got it earlier, so the mode must be set before setAdapter.
			if (displayMode == GRID) {
				showGrid(SharePanelType.AUTO_SELECT);
			} else if (displayMode == LIST) {
				showList(SharePanelType.AUTO_SELECT);
			}
		}

		/**
		 * The no-argument Handler binds to the Looper of the constructing thread and fails where
		 * there is none.
		 */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_DISSMISS:
					popupWindow.dismissNow();
					break;
				case MSG_SHOW_POPUP:
					showPopup();
					break;
				}
			}
		};

		private void showPopup() {
			// context must be an Activity, since its decor view anchors the window; in any mode
			// other than GRID or LIST, the in animation starts but no window appears.
			shareLayout.startAnimation(inAnimation);
			if (displayMode == GRID) {
				popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			} else if (displayMode == LIST) {
				popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}

		public void showList(int type) {
			// List mode: 20-pixel side margins, centered in the parent.
			applyLayoutParams(20, RelativeLayout.CENTER_IN_PARENT);
			gridView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

		public void showGrid(int type) {
			// Grid mode: full width with no margins, attached to the bottom.
			applyLayoutParams(0, RelativeLayout.ALIGN_PARENT_BOTTOM);
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		public void applyLayoutParams(int margin, int align) {
			// A fresh params object on each call keeps an earlier rule, such as centering, from
			// lingering after a mode switch.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.addRule(align);
			params.setMargins(margin, 0, margin, 0);
			shareLayout.setLayoutParams(params);
		}

		public void setAdapter(BaseAdapter adapter) {
			if (displayMode == GRID) {
				gridView.setAdapter(adapter);
			} else if (displayMode == LIST) {
				listView.setAdapter(adapter);
			}
		}

		private static final int MSG_DISSMISS = 3;
		private static final int MSG_SHOW_POPUP = 4;

		private void bindListeners() {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The list path starts the slide-out first, then reports the checked row,
					// which single-choice mode has set to the tapped row.
					ShareLoader.this.popupWindow.dismiss();
					if (listener != null) {
						listener.onClick(null, listView.getCheckedItemPosition());
					}
				}
			});
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The grid path passes the position straight through and leaves dismissal to
					// ElongShare's autoDismiss or dismissable setting.
					if (listener != null) {
						listener.onClick(null, position);
					}
				}
			});
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same slide-out followed by a delayed close as SharePopupWindow.dismiss,
					// written out here.
					shareLayout.startAnimation(outAnimation);
					handler.sendEmptyMessageDelayed(MSG_DISSMISS, outDuration);
				}
			});
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap on the full-screen root around the panel closes it the same way.
					shareLayout.startAnimation(outAnimation);
					handler.sendEmptyMessageDelayed(MSG_DISSMISS, outDuration);
				}
			});
		}
	}

}
