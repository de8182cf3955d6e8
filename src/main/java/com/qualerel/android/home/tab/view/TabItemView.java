/*
 * Renders one bottom-tab cell with a title, icon, red dot and corner tag, bound from a TabInfo or,
 * when that is null, from the TabType defaults. bindView sets the text, icon and tag, then
 * installs a click handler. The handler either opens the configured URL or calls switchTab, which
 * tells single clicks from double clicks by their timing. A tag stays visible until clicked; the
 * click appends its markId to a comma-separated preference list, and hasShown checks that list so
 * the tag is not shown again. setSelected changes the selected look and also resets the
 * double-click timing.
 */
package com.qualerel.android.home.tab.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.common.image.ImageLoader;
import com.qualerel.android.home.R;
import com.qualerel.android.home.entity.obj.TabInfo;
import com.qualerel.android.home.sp.HomeSharedPrefsUtils;
import com.qualerel.android.home.tab.HomeTabBar;
import com.qualerel.android.home.tab.TabType;
import com.qualerel.android.home.tab.TabTypeUtil;
import com.qualerel.android.home.utils.HomeCache;
import com.qualerel.android.home.utils.HomeTrackUtil;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.string.StringConversionUtil;

/**
 * 首页底部TAB单项视图
 */
public class TabItemView extends RelativeLayout {

	private TextView mTvTitle;

	private ImageView mIvIcon;
	private ImageView mIvRedPoint;
	private ImageView mIvTag; // 首页底部TAB右上角角标

	private OnTabDoubleClickListener onTabDoubleClickListener;
	private OnTabSingleClickListener onTabSingleClickListener;

	public TabItemView(final Context context) {
		super(context);
		inflate(context, R.layout.homepage_bottom_tab, this);

		mIvIcon = ((ImageView) findViewById(R.id.iv_tab_icon));
		mIvTag = ((ImageView) findViewById(R.id.iv_tag));
		mIvRedPoint = ((ImageView) findViewById(R.id.iv_tab_red_point));
		mTvTitle = ((TextView) findViewById(R.id.tv_tab_title));

	}

	/**
	 * 初始化tab栏View;
	 */
	public void bindView(TabType tabType, final TabInfo tabInfo) {
		setText(tabType, tabInfo);
		loadIcon(tabType, tabInfo);
		showTagImage(tabInfo);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setRedPointVisibility(View.GONE);

				// Only loadType "1" opens a URL; any other value, or a null tabInfo, switches
				// tabs. The red dot is hidden and the tag is recorded either way.
				if (null != tabInfo && "1".equals(tabInfo.loadType)) { //跳转url
					redirectUrl(tabInfo);
				} else {
					switchTab(v, tabInfo);
				}
				hideTagImage(tabInfo);
			}
		});
	}


	private void redirectUrl(final TabInfo tabInfo) {
		URLBridge.createOuterRouter(tabInfo.loadUrl).openContext(getContext());
	}

	/**
	 * Time of the last click treated as a first click; 0 means no click is pending, and it is
	 * reset to 0 after a double click or on deselection.
	 */
	private long firstClickTime;

	// 500毫秒内再次点击且设置了双击监听时视为双击
	private void switchTab(View v, TabInfo tabInfo) {
		boolean isDoubleClick = false;
		long nowClickTime = DateGetter.getInstance().getCurrentTimeMillis();
		// Example: clicks at 1000 and 1300 ms differ by 300, which is under 500, so the second
		// click counts as a double click when a double-click listener is set. Without that
		// listener it falls through as a single click, and firstClickTime stays 1000.
		if (nowClickTime - firstClickTime < 500) { //双击
			if (null != onTabDoubleClickListener) {
				isDoubleClick = true;
				onTabDoubleClickListener.onTabDoubleClick(v);
				firstClickTime = 0;
			}
		} else {
			firstClickTime = nowClickTime;
		}

		// A double click skips the single-click listener, the red-dot hiding and the tracking, so
		// only the first click of a pair is tracked.
		if (!isDoubleClick) {
			if (null != onTabSingleClickListener) {
				onTabSingleClickListener.onTabSingleClick(v);
			}
			// 点击后隐藏红点
			mIvRedPoint.setVisibility(View.GONE);

			// 首页底部TAB统计
			if (tabInfo != null) {
				HomeTrackUtil.trackEvent(getContext(), TabTypeUtil.findServiceName(tabInfo.type));
			}
		}

	}

	private void setText(TabType tabType, TabInfo tabInfo) {
		if (tabInfo == null) {
			// Without config, the tab type's default text and the stock selector colors are used,
			// and the title stays visible.
			mTvTitle.setText(tabType != null ? tabType.getDefaultText() : "");
			mTvTitle.setTextColor(getResources().getColorStateList(R.color.homepage_selector_tab_text_color));
		} else {

			// An empty configured title hides the view, which hasTitle and setText(String) then
			// read as "no title".
			if (TextUtils.isEmpty(tabInfo.title)) {
				mTvTitle.setVisibility(GONE);
			} else {
				String title = tabInfo.title;
				mTvTitle.setText(title);

				ColorStateList colorStateList;
				// The empty state set matches everything, so it must come after state_selected;
				// ColorStateList uses the first entry that matches.
				int[][] states = {{android.R.attr.state_selected}, {}};
				// Config colors come without "#", e.g. "FF6600" becomes "#FF6600". The resource
				// color is passed as the fallback for values that do not parse.
				int[] colors = {StringConversionUtil.parseColorOrDefault("#" + tabInfo.textSelectedColor, getResources().getColor(R.color.homepage_tab_default_text_color_selected))
						, StringConversionUtil.parseColorOrDefault("#" + tabInfo.textColor, getResources().getColor(R.color.homepage_tab_default_text_color))};

				colorStateList = new ColorStateList(states, colors);
				mTvTitle.setTextColor(colorStateList);
				mTvTitle.setVisibility(VISIBLE);

			}
		}
	}

	private String cutText(int length, String text) {
		if (TextUtils.isEmpty(text) || length <= 0)
			return "";
		if (text.length() > length) {
			return text.substring(0, length) + "...";
		}
		return text;
	}

	/**
	 * 标题可见时更新标题
	 */
	public void setText(String title) {
		if (mTvTitle.getVisibility() == View.VISIBLE) {
			mTvTitle.setText(title);
		}
	}

	private void loadIcon(TabType tabType, TabInfo tab) {
		if (tab == null || !tab.hasIcon()) {
			// tabType is dereferenced here, so bindView needs a non-null TabType whenever no
			// configured icon applies.
			setIconResource(tabType.getIconId());
		} else {
			Bitmap iconSelected = HomeCache.getInstance().getBitmap(HomeTabBar.getBitmapKey(tab.iconUrl));
			Bitmap iconUnSelected = HomeCache.getInstance().getBitmap(HomeTabBar.getBitmapKey(tab.iconSelectedUrl));
			// If either cached bitmap is absent, the resource icon is shown, so a half-downloaded
			// pair is never displayed.
			if (iconSelected == null || iconUnSelected == null) {
				setIconResource(tabType.getIconId());
			} else {
				StateListDrawable iconDrawable = new StateListDrawable();
				BitmapDrawable defaultIcon = new BitmapDrawable(getResources(), iconSelected);
				BitmapDrawable selectedIcon = new BitmapDrawable(getResources(), iconUnSelected);
				// As with the text colors, the selected state must be added before the catch-all
				// empty state.
				iconDrawable.addState(new int[]{android.R.attr.state_selected}, selectedIcon);
				iconDrawable.addState(new int[]{}, defaultIcon);
				setIconDrawable(iconDrawable);
			}
		}
	}

	private void setIconDrawable(StateListDrawable drawable) {
		mIvIcon.setBackgroundDrawable(drawable);
	}

	private void setIconResource(int r) {
		// A resource id of 0 leaves the current icon background in place.
		if (r != 0) mIvIcon.setBackgroundResource(r);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		mTvTitle.setSelected(selected);
		if (!selected) {
			// Clearing the pending click means a click after switching back cannot pair with one
			// made before the switch.
			firstClickTime = 0;
		}
	}

	public boolean hasTitle() {
		return mTvTitle.getVisibility() == View.VISIBLE;
	}


	/**
	 * 设置tab双击监听
	 */
	public void setOnTabDoubleClickListener(OnTabDoubleClickListener onTabDoubleClickListener) {
		this.onTabDoubleClickListener = onTabDoubleClickListener;
	}

	/**
	 * 设置tab单击监听
	 */
	public void setOnTabSingleClickListener(OnTabSingleClickListener onTabSingleClickListener) {
		this.onTabSingleClickListener = onTabSingleClickListener;
	}

	public interface OnTabDoubleClickListener {
		void onTabDoubleClick(View v);
	}

	public interface OnTabSingleClickListener {
		void onTabSingleClick(View v);
	}

	public void setRedPointVisibility(int visibility) {
		mIvRedPoint.setVisibility(visibility);
	}


	// 首页底部TAB右上角显示角标

	public void showTagImage(TabInfo tabInfo) {
		if (tabInfo != null && !TextUtils.isEmpty(tabInfo.tagImageUrl)) {
			// A tag already recorded as seen keeps its current visibility; only a missing URL
			// forces it gone.
			if (!hasShown(tabInfo.markId)) {
				ImageLoader.displayImage(tabInfo.tagImageUrl, mIvTag);
				mIvTag.setVisibility(VISIBLE);
			}

		} else {
			mIvTag.setVisibility(GONE);
		}
	}


	public boolean hideTagImage(TabInfo tabInfo) {
		// The mark is stored only when the tag was visible, so clicks on a tab without a tag add
		// nothing.
		if (mIvTag.getVisibility() == VISIBLE) {
			if (tabInfo != null) {
				addShowRecords(tabInfo.markId);
			}
			mIvTag.setVisibility(GONE);
			return true;
		}

		return false;
	}


	private void addShowRecords(String id) {
		if (TextUtils.isEmpty(id))
			return;

		String marks = HomeSharedPrefsUtils.getHomeSharedPrefs().getString("home_tab_marks", "");

		if (TextUtils.isEmpty(marks)) {
			// Example: an empty store plus id "b" gives "b", and a stored "a" plus "b" gives
			// "a,b".
			marks = marks + id;
		} else {
			marks = marks + "," + id;
		}

		HomeSharedPrefsUtils.getHomeSharedPrefs().putString("home_tab_marks", marks).commit();
	}

	/**
	 * 检查该角标是否已记录为展示过
	 */
	private boolean hasShown(String markId) {
		if (!TextUtils.isEmpty(markId)) {
			String[] marks = HomeSharedPrefsUtils.getHomeSharedPrefs().getString("home_tab_marks", "").split(",");

			for (String mark : marks) {
				// Each comma-separated item must match exactly, so markId "a" is not seen when the
				// store holds only "ab".
				if (TextUtils.equals(markId, mark)) {
					return true;
				}
			}
		}

		return false;
	}
}
