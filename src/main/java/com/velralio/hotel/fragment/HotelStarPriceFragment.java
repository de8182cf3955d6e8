/*
 * Shows a panel for picking hotel star (or diamond) levels and a price range, then reports the
 * choice through a HotelRangeSeekBar.IChangePriceStar callback. The caller supplies data with
 * setPriceAndStarData before the view is built. onCreateView then registers a local close
 * broadcast, inflates the layout, fills the star selector, the price seek bar and a grid of preset
 * price ranges, and wires the listeners. The seek bar, the preset grid and the summary label are
 * kept in step: moving the thumbs changes the preset selection, and tapping a preset moves the
 * thumbs. When fromPage is 0 the panel slides in and out and pops itself off the back stack after
 * reporting; otherwise confirm reports in place.
 */
package com.velralio.hotel.fragment;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.HomePriceRangeAdapter;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.HotelStarDescriptionDialog;
import com.velralio.hotel.ui.NewStarSelectView;
import com.velralio.hotel.ui.RangeSeekBar;
import com.velralio.hotel.ui.StarSelectView;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelStarPriceFragment extends PluginBaseNetFragment<StringResponse> implements
		View.OnClickListener, HomePriceRangeAdapter.OnHotelListPirceRangeItemClickListener {

	/**
	 * Action of the local broadcast that closes the panel; CloseReceiver listens for it.
	 */
	private static final String FILTER = "com.velralio.android.home.hotel.CLOSE_STAR_PRICE_FRAGMENT";
	/**
	 * Caller mode: 0 is an overlay that animates, closes on a background tap or the broadcast, and
	 * pops itself on confirm; 1 shows a top divider instead.
	 */
	private int fromPage;

	private NewStarSelectView mNewStarSelectView;
	private RangeSeekBar mRangeSeekBar;
	private RecyclerView mPriceRangeRv;
	private ScrollView mScrollView;
	private View view;
	private TextView price_cancel, price_confirm, hotel_price_range_selected;
	private HotelRangeSeekBar.IChangePriceStar iChangePriceStar;
	private List<Integer> priceRangeList;
	private BroadcastReceiver mBroadcastReceiver;
	/**
	 * Labels handed to the star selector; setPriceAndStarData swaps in diamond-level labels when
	 * isGlobal or isGat is set.
	 */
	private String[] STARS = new String[] { "不限", "经济", "三星/舒适", "四星/高档", "五星/豪华" };
	/**
	 * These hold indices into priceRangeList, not prices; initData casts them to int and resets
	 * bad pairs to the full span.
	 */
	private float minPrice = 0;
	private float maxPrice = HotelConstants.priceStepsLastIndex;
	/**
	 * One flag per star option, with index 0 being '不限'; by default only that flag is set.
	 */
	private boolean[] starState = new boolean[] { true, false, false, false, false };
	private TextView star_price_tv;
	private TextView star_name_tv;
	private String star_price_name = "星级价格";
	private String star_name = "星级";
	private RelativeLayout rl_title;//顶部的标签栏;
	private View view_line_title;//顶部的分割线;
	boolean isGlobal = false;
	boolean isGat = false;

	public static final String RMB_SYMBOL = "\u00a5";
	/**
	 * Column count of the preset grid, also used to work out how many rows the grid needs.
	 */
	public static int PRICE_ITEM_LINE_COUNT = 4;
	private String mCityId;
	private HomePriceRangeAdapter adapter;
	/**
	 * Preset highlighted in the grid, or null when the thumbs were set freely; it is passed back
	 * with the callback.
	 */
	private PriceRangeData mPriceRangeData;
	private ImageView star_descrption_icon;

	public void setIChangePriceStar(HotelRangeSeekBar.IChangePriceStar iChangePriceStar) {
		this.iChangePriceStar = iChangePriceStar;
	}

	/**
	 * Must be called before onCreateView, because initView and initData read these values.
	 * minPrice and maxPrice are indices into the price steps. A null star array, or one whose
	 * length differs from HotelSearchUtils.starStateFlags, is replaced by that array, and the
	 * label set switches between star and diamond wording.
	 */
	public void setPriceAndStarData(boolean isGlobal, boolean isGat, int minPrice, int maxPrice, boolean[] starState, String cityID, PriceRangeData mPriceRangeData,
			int fromPage) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		if (starState != null && starState.length == HotelSearchUtils.starStateFlags.length) {
			this.starState = starState;
		} else {
			this.starState = HotelSearchUtils.starStateFlags;
		}
		this.mCityId = cityID;
		this.mPriceRangeData = mPriceRangeData;
		this.fromPage = fromPage;
		this.isGlobal = isGlobal;
		this.isGat = isGat;
		if (isGlobal || isGat) {
			STARS = new String[] { "不限", "二钻/经济", "三钻/舒适", "四钻/高档", "五钻/豪华" };
			star_price_name = "钻级价格";
			star_name = "钻级";
		} else {
			star_name = "星级";
			star_price_name = "星级价格";
			STARS = new String[] { "不限", "经济", "三星/舒适", "四星/高档", "五星/豪华" };
		}

	}

	@Override
	protected void initContentView() {

	}

	/**
	 * Runs after initView, since it needs the seek bar, the selector and the grid. The price steps
	 * are built first because every check below indexes priceRangeList.
	 */
	public void initData() {
		initPriceRange();

		mNewStarSelectView.set(STARS, starState);
		star_name_tv.setText(star_name);
		star_price_tv.setText(star_price_name);
		//设置标签
		if ((int) minPrice < 0 || (int) minPrice >= priceRangeList.size() || (int) maxPrice <= 0
				|| (int) maxPrice >= priceRangeList.size()) {
			//如果传递过来的标签值不正确。
			minPrice = 0;
			// Indices are rejected when min is outside 0..last, or max is 0 or past the last step;
			// e.g. with 10 steps, min 2 and max 10 reset to 0 and 9.
			maxPrice = priceRangeList.size() - 1;
			mRangeSeekBar.setLabels(priceRangeList, (int) minPrice, (int) maxPrice);
		} else if ((int) minPrice > (int) maxPrice) {
			//如果传递过来的标签值不正确。
			minPrice = 0;
			// A reversed pair, such as min 5 and max 3, is also reset to the full span.
			maxPrice = priceRangeList.size() - 1;
			mRangeSeekBar.setLabels(priceRangeList, (int) minPrice, (int) maxPrice);
		} else {
			//价格区间合理。
			mRangeSeekBar.setLabels(priceRangeList, (int) minPrice, (int) maxPrice);
		}

		//设置顶部的价格区间
		priceRangeDataList = HotelUtils.loadPriceRanges(getActivity(), mCityId, isGlobal, isGat);

		// With no presets loaded the grid is skipped and adapter stays null, which the later
		// listeners check before using it.
		if (priceRangeDataList != null) {

			//按行数设置价格区间列表的高度
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPriceRangeRv.getLayoutParams();
			// Rows are the ceiling of items over columns: 9 presets in 4 columns give 2 + 1 = 3
			// rows, so the grid is 3 × 48dp tall.
			int rowcount = priceRangeDataList.size() / PRICE_ITEM_LINE_COUNT + (priceRangeDataList.size() % PRICE_ITEM_LINE_COUNT == 0 ? 0 : 1);
			layoutParams.height = Utils.dpToPx(getActivity(), 48) * rowcount;
			mPriceRangeRv.setLayoutParams(layoutParams);

			// With no preset passed in and the thumbs on the full span (a max index of 0 also
			// counts), the first preset is preselected if its title is '不限'.
			if (mPriceRangeData == null && minPrice == 0 && (maxPrice == priceRangeList.size() - 1 || maxPrice == 0) && priceRangeDataList != null
					&& priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
				mPriceRangeData = priceRangeDataList.get(0);
			}
			adapter = new HomePriceRangeAdapter(getActivity(), priceRangeDataList, mPriceRangeData);
			adapter.setItemClickListener(this);
			mPriceRangeRv.setAdapter(adapter);
		}

		//根据分别位置的情况处理选中价格区间的显示。
		if (maxPrice == priceRangeList.size() - 1) {
			//到达末端了。
			if (minPrice == 0) {
				//都在两端，不限
				hotel_price_range_selected.setText("不限");
			} else {
				//只是最大值在末端
				hotel_price_range_selected.setText(RMB_SYMBOL + String.valueOf(priceRangeList.get((int) minPrice)) + "以上");
			}
		} else if (minPrice == 0) {
			//只有最小值在零点。
			hotel_price_range_selected.setText(RMB_SYMBOL + String.valueOf(priceRangeList.get((int) maxPrice)) + "以下");
		} else {
			// Both ends inside the range: e.g. indices 2 and 6 show '¥' plus the prices at those
			// two steps, joined by ' - '.
			hotel_price_range_selected.setText(RMB_SYMBOL + String.valueOf(priceRangeList.get((int) minPrice)) + " - "
					+ String.valueOf(priceRangeList.get((int) maxPrice)));
		}
	}

	/**
	 * Preset price ranges for the grid, loaded in initData and read by the click, cancel and
	 * seek-bar listeners.
	 */
	private List<PriceRangeData> priceRangeDataList;

	/**
	 * 初始化价格范围
	 */
	private void initPriceRange() {

		// A fresh list is made on each call, so the size checks below find it empty; the extended
		// step table is used for isGlobal or isGat.
		priceRangeList = new ArrayList<Integer>();
		if (isGlobal || isGat) {
			if (priceRangeList.size() > 0) {
				priceRangeList.clear();
			}
			for (int value : HotelConstants.priceStepsExtended) {
				priceRangeList.add(value);
			}
		} else {
			if (priceRangeList.size() > 0) {
				priceRangeList.clear();
			}
			for (int value : HotelConstants.priceSteps) {
				priceRangeList.add(value);
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initView(LayoutInflater inflater) {
		// Inflated without a parent, so no container's layout params are applied to the root.
		view = inflater.inflate(getActivity().getResources().getLayout(R.layout.ih_hotel_home_star_price_layout), null);
		mNewStarSelectView = (NewStarSelectView) view.findViewById(R.id.star_select_view_new);
		mNewStarSelectView.setVisibility(View.VISIBLE);
		price_cancel = (TextView) view.findViewById(R.id.price_cancel);
		price_confirm = (TextView) view.findViewById(R.id.price_confirm);
		hotel_price_range_selected = (TextView) view.findViewById(R.id.price_range_selected);
		mRangeSeekBar = (RangeSeekBar) view.findViewById(R.id.rangeseekbar);
		mPriceRangeRv = (RecyclerView) view.findViewById(R.id.home_price_range);
		mPriceRangeRv.setLayoutManager(new GridLayoutManager(getActivity(), PRICE_ITEM_LINE_COUNT));
		mScrollView = (ScrollView) view.findViewById(R.id.hotel_star_price_sv);
		star_price_tv = (TextView) view.findViewById(R.id.star_price_name);
		star_name_tv = (TextView) view.findViewById(R.id.star_name);
		rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
		view_line_title = view.findViewById(R.id.view_line_title);
		star_descrption_icon = (ImageView) view.findViewById(R.id.star_descrption_icon);
		// The star description icon appears only when the diamond labels are in use.
		if (isGlobal || isGat) {
			star_descrption_icon.setVisibility(View.VISIBLE);
		} else {
			star_descrption_icon.setVisibility(View.GONE);
		}

		// The title bar and its divider appear only in overlay mode for isGlobal or isGat
		// searches.
		if ((isGlobal || isGat) && fromPage == 0) {
			rl_title.setVisibility(View.VISIBLE);
			view_line_title.setVisibility(View.VISIBLE);
		} else {
			rl_title.setVisibility(View.GONE);
			view_line_title.setVisibility(View.GONE);
		}
	}

	/**
	 * Closes the panel on the FILTER broadcast, but only in overlay mode; in other modes the
	 * broadcast has no effect.
	 */
	private class CloseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (fromPage == 0) {
				popBackStackAnim();
			}
		}
	}

	/**
	 * 从底部滑入的进入动画
	 */
	private void createViewAnim() {
		// Y moves from one full own height down to 0, so the scroll view slides up from below over
		// 200 ms.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(200);
		mScrollView.setAnimation(anim);
	}

	/**
	 * 
	 * popBackStack 时的退出动画
	 */
	public void popBackStackAnim() {
		// With no scroll view the view was never built, so the choice is reported at once and
		// nothing is popped.
		boolean isNeedRun = true;
		if (mScrollView == null) {
			isNeedRun = false;
			doCallBackListener();
		}

		ObjectAnimator anim = null;
		if (isNeedRun) {
			// Measuring with unspecified specs yields a height to slide by even before layout has
			// run.
			mScrollView.measure(0, 0);
			anim = new ObjectAnimator();
			// Slides the panel down by its own measured height, accelerating, over 200 ms.
			anim = ObjectAnimator.ofFloat(mScrollView, "translationY", 0f, mScrollView.getMeasuredHeight());
			anim.setInterpolator(new AccelerateInterpolator());
			anim.setDuration(200);
			anim.start();
			anim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// The pop waits 100 ms after the slide ends while the callback runs right
					// away; a null fragment manager, as after detaching, skips the pop.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (getFragmentManager() != null) {
								getFragmentManager().popBackStack();
							}
						}
					}, 100);
					doCallBackListener();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
		}

	}

	/**
	 * Reports prices, not indices: the seek bar values when the bar exists, otherwise the stored
	 * indices, checked and mapped through priceRangeList.
	 */
	private void doCallBackListener() {
		if (iChangePriceStar != null) {
			int minprice;
			int maxprice;
			if (mRangeSeekBar != null) {
				minprice = mRangeSeekBar.getMinValue();
				maxprice = mRangeSeekBar.getMaxValue();
			} else {
				// Falls back to the bounds passed in when the bar is missing.
				initPriceRange();
				int lastIndex = priceRangeList.size() - 1;
				int minIndex = (int) minPrice;
				int maxIndex = (int) maxPrice;
				// Same reset rule as initData, except that max may equal the last index; e.g. min
				// 4 and max 2 fall back to 0 and the last index.
				if (minIndex < 0 || maxIndex <= 0 || maxIndex > lastIndex || minIndex > maxIndex) {
					minIndex = 0;
					maxIndex = lastIndex;
				}
				minprice = priceRangeList.get(minIndex);
				maxprice = priceRangeList.get(maxIndex);
			}
			// Equal ends, such as both thumbs on one step, show a toast and report nothing; in
			// overlay mode the pop still follows the animation.
			if (minprice == maxprice) {
				ToastUtil.showToastWithContext(getActivity(), "请选择合理的区间");
				return;
			}
			// Falls back to the stored flags when the selector view is absent.
			boolean[] selectStar = starState;
			if (mNewStarSelectView != null) {
				selectStar = mNewStarSelectView.getResult();
			}
			iChangePriceStar.callback(minprice, maxprice, selectStar, mPriceRangeData);

			InfoEvent infoEvent = new InfoEvent();
			infoEvent.put("cityid", mCityId);
			// Logged as 'pricerange' when a preset is selected, else as 'pricetag'.
			if (mPriceRangeData != null) {
				HotelProjecMarktTools.trackEvent(getActivity(), "pricestarPage", "pricerange", infoEvent);
			} else {
				HotelProjecMarktTools.trackEvent(getActivity(), "pricestarPage", "pricetag", infoEvent);
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: views must exist before initData and initListener use them. The receiver
		// registered here is removed again in onDestroyView.
		initBroadCastReceiver();
		initView(inflater);
		initData();
		initListener();
		if (fromPage == 0) {
			createViewAnim();
		}
		//需要显示顶部的分割线。
		if (fromPage == 1) {
			// fromPage 1 embeds the panel, so a top divider is shown instead of the slide-in.
			view.findViewById(R.id.hotel_star_price_top_divider).setVisibility(View.VISIBLE);

		}
		return view;
	}

	@Override
	public void onItemClick(View view, int position, PriceRangeData priceRangeData) {

		// The adapter's item view is cast to CheckedTextView; toggling first lets isChecked report
		// the new state.
		CheckedTextView check_pricerange_textview = (CheckedTextView) view;
		check_pricerange_textview.toggle();// 切换选中状态
		int minpriceIndex = -1;
		int maxpriceIndex = -1;
		if (check_pricerange_textview.isChecked()) {

			minpriceIndex = 0;
			maxpriceIndex = priceRangeList.size() - 1;

			// 当选定具体 priceRange 时
			mPriceRangeData = priceRangeData;

			try {
				// Preset prices are strings turned into indices by integer division by 50, e.g.
				// '150' and '300' give 3 and 6. If parsing fails, whatever was not yet assigned
				// keeps the full-span default.
				minpriceIndex = Integer.valueOf(mPriceRangeData.getMinPrice()).intValue() / 50;
				maxpriceIndex = Integer.valueOf(mPriceRangeData.getMaxPrice()).intValue() / 50;
			} catch (Exception e) {
			}

			if (minpriceIndex < 0) {
				minpriceIndex = 0;
			}
			// A max at or below the min, or past the last step, becomes the last step; e.g. a max
			// of '0' opens the range to the top.
			if (maxpriceIndex <= minpriceIndex || maxpriceIndex > priceRangeList.size() - 1) {
				maxpriceIndex = priceRangeList.size() - 1;
			}

		} else {// 当取消选定具体 priceRange 时  默认为不限   不限没数据时默认为最小
			// Unselecting a preset restores the full span and highlights '不限' when the first
			// preset has that title.
			minpriceIndex = 0;
			maxpriceIndex = priceRangeList.size() - 1;

			if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
				mPriceRangeData = priceRangeDataList.get(0);
			} else {
				mPriceRangeData = null;
			}
		}

		adapter.setSelected(mPriceRangeData);

		// Neither index reaches the seek bar below 0.
		if (minpriceIndex < 0) {
			minpriceIndex = 0;
		}
		if (maxpriceIndex < 0) {
			maxpriceIndex = 0;
		}
		mRangeSeekBar.setLabels(priceRangeList, minpriceIndex, maxpriceIndex);
	}

	@Override
	public void onClick(View v) {
		// The base class's click handling runs first.
		super.onClick(v);
		int viewId = v.getId();
		if (viewId == R.id.price_confirm) {
			// Overlay mode reports through popBackStackAnim after the slide; otherwise the
			// callback runs in place and the panel stays.
			if(fromPage == 0){
				popBackStackAnim();
				return;
			}
			doCallBackListener();
		} else if (viewId == R.id.price_cancel) {
			// The reset runs 100 ms later: the preset returns to '不限' or none, the stars to only
			// the first flag, the thumbs to the full span, and cancel is disabled.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(adapter != null){
						if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
							mPriceRangeData = priceRangeDataList.get(0);
							adapter.setSelected(mPriceRangeData);
						} else {
							mPriceRangeData = null;
							adapter.setSelected(mPriceRangeData);
						}
					}
					// A star array of length 0 or 1 stays all false.
					boolean[] deStars = new boolean[starState.length];
					if(deStars.length > 1){
						deStars[0] = true;
						for(int i=1;i<deStars.length;i++){
							deStars[i] = false;
						}
					}
					if(mNewStarSelectView != null){
						mNewStarSelectView.set(STARS, deStars);
					}
					int priceRang = priceRangeList.size() - 1;
					// An empty step list would give -1, so it is raised to 0.
					priceRang = priceRang < 0 ? 0 : priceRang;
					mRangeSeekBar.setLabels(priceRangeList, 0, priceRang);
					price_cancel.setEnabled(false);
				}
			}, 100);
		} else if(viewId == R.id.star_descrption_icon) {
			new HotelStarDescriptionDialog(v.getContext()).show();
		}
	}

	private void initBroadCastReceiver() {
		// 注册关闭页面的广播
		mBroadcastReceiver = new CloseReceiver();
		IntentFilter intentFilter = new IntentFilter(FILTER);
		// Registered with the local broadcast manager, so only broadcasts sent within this app's
		// process reach it.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 取消关闭页面的广播
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
	}

	private void initListener() {

		price_confirm.setOnClickListener(HotelStarPriceFragment.this);
		price_cancel.setOnClickListener(HotelStarPriceFragment.this);
		// A tap on the root outside the inner controls closes the overlay.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fromPage == 0) {
					popBackStackAnim();
				}
			}
		});
		star_descrption_icon.setOnClickListener(this);
		mNewStarSelectView.setOnChangedListener(new StarSelectView.OnChangedListener() {
			
			@Override
			public void onChanged(boolean[] starState) {
				setupClearButtn();
			}
		});

		mRangeSeekBar.setLabelGenerator(new RangeSeekBar.LabelGenerator() {
			@Override
			public String generateLabel(int value) {

				// Labels are built from price values. The second-to-last step is left blank while
				// the max thumb sits on the last step, and the last step always reads as '¥' plus
				// the second-to-last price and '以上'.
				if (value == priceRangeList.get(priceRangeList.size() - 2)
						&& mRangeSeekBar.getMaxValue() == priceRangeList.get(priceRangeList.size() - 1)) {
					return "";
				} else if (value == priceRangeList.get(priceRangeList.size() - 1)
						&& mRangeSeekBar.getMinValue() == priceRangeList.get(priceRangeList.size() - 2)) {
					return RMB_SYMBOL + priceRangeList.get(priceRangeList.size() - 2) + "以上";
				} else if (value == priceRangeList.get(priceRangeList.size() - 1)) {
					return RMB_SYMBOL + priceRangeList.get(priceRangeList.size() - 2) + "以上";
				} else {
					return RMB_SYMBOL + value;
				}
			}
		});

		mRangeSeekBar.setOnRangeSelectedListener(new RangeSeekBar.OnRangeSelectedListener() {

			@Override
			public void onRangeSelected(RangeSeekBar rangeSeekBar, int minValue, int maxValue) {
				setupClearButtn();
				// Once a drag ends on the full price span, '不限' is reselected if the first preset
				// carries that title.
				if (adapter != null && minValue == priceRangeList.get(0) && maxValue == priceRangeList.get(priceRangeList.size() - 1)) {

					if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
						mPriceRangeData = priceRangeDataList.get(0);
						adapter.setSelected(mPriceRangeData);
					}
				}

			}
		});

		mRangeSeekBar.setOnRangeLabelMoveListener(new RangeSeekBar.OnRangeLabelMoveListener() {

			@Override
			public void onLabelMove(int minValue, int maxValue) {

				// The summary text follows the thumb prices, with the same four cases as initData.
				if (maxValue == priceRangeList.get(priceRangeList.size() - 1)) {

					if (minValue == priceRangeList.get(0)) {
						hotel_price_range_selected.setText("不限");
					} else {
						hotel_price_range_selected.setText(RMB_SYMBOL + minValue + "以上");
					}
				} else if (minValue == priceRangeList.get(0)) {
					hotel_price_range_selected.setText(RMB_SYMBOL + maxValue + "以下");
				} else {
					hotel_price_range_selected.setText(RMB_SYMBOL + minValue + " - " + maxValue);
				}
				setupClearButtn();

				// A max on the top step is compared as 0 against the preset's max price, so an
				// open-ended preset whose max is 0 still matches.
				if (maxValue == priceRangeList.get(priceRangeList.size() - 1)) {
					maxValue = 0;
				}
				// Only when the thumbs differ from the selected preset's bounds is the grid
				// selection changed.
				if (adapter != null && mPriceRangeData != null) {
					if (minValue != Integer.valueOf(mPriceRangeData.getMinPrice()).intValue() || maxValue != Integer.valueOf(mPriceRangeData.getMaxPrice()).intValue()) {
						if (minValue == priceRangeList.get(0) && maxValue == priceRangeList.get(priceRangeList.size() - 1)) {

							if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
								mPriceRangeData = priceRangeDataList.get(0);
								adapter.setSelected(mPriceRangeData);
							}
						} else {
							mPriceRangeData = null;
							adapter.setSelected(mPriceRangeData);
						}
					}
				}
			}
		});

		mPriceRangeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// 4dp on each side gives 8dp between neighbouring presets.
				outRect.set(Utils.dpToPx(getActivity(), 4), Utils.dpToPx(getActivity(), 4), Utils.dpToPx(getActivity(), 4), Utils.dpToPx(getActivity(), 4));
			}
		});
	}
	
	/**
	 * 设置清除按钮相关代码
	 */
	public void setupClearButtn(){
		// The cancel button is disabled only while the first star flag is set and the thumbs span
		// from 0 to the last price; any other choice enables it.
		int minrang = mRangeSeekBar.getMinValue();
		int maxrang = mRangeSeekBar.getMaxValue();
		boolean[] deStars = null;
		if(mNewStarSelectView != null){
			deStars = mNewStarSelectView.getResult();	
		}
		if(deStars!= null && deStars.length > 0 && deStars[0] && minrang == 0 && priceRangeList.get(priceRangeList.size() - 1) == maxrang){
			//如果全选中不限则取消按钮不可用
			price_cancel.setEnabled(false);
		}else{
			//否则可用
			price_cancel.setEnabled(true);
		}
	}
}
