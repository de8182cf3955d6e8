/*
 * Supplies a ViewPager with one card per recommendation theme, each card showing the first hotel
 * of that recommendation. The constructor builds every page up front through createViews,
 * getItemView, findViews and bindHotel. instantiateItem and destroyItem then only attach and
 * detach those stored views. Binding fills the image, the theme's recommendation reason, a
 * width-capped name, the price or an unavailable text, the star level, the comment summary and the
 * tags. Tapping a card passes the theme id, theme name and hotel to the listener when one is set.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.entity.PSGHotelInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.RecommendReason;
import com.velralio.hotel.entity.TagView;
import com.velralio.hotel.entity.TalentRecommend;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.utils.HotelTagHelper;
import com.velralio.hotel.utils.HotelUtils;

import java.math.BigDecimal;
import java.util.List;

public class PsgPagerAdapter extends PagerAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<TalentRecommend> recommends;
	/**
	 * viewCache keeps every card created, keyed by position; pageViews holds the cards handed to
	 * the pager.
	 */
	private SparseArray<View> viewCache = new SparseArray<View>();
	private SparseArray<View> pageViews = new SparseArray<View>();

	private boolean useCouponPrice;

	private OnPsgNavigate2DetailPsgListener listener;

	/** 标题可用最大宽度  */
	private int availableWidth;

	public interface OnPsgNavigate2DetailPsgListener {
		void onNavigate2Detail(int themeId, String themeName, PSGHotelInfo hotelInfo);
	}

	public PsgPagerAdapter(Context context, List<TalentRecommend> recommends, boolean useCoupon) {
		this.context = context;
		this.recommends = recommends;
		this.useCouponPrice = useCoupon;

		inflater = LayoutInflater.from(context);

		// Screen width minus 40dp is the widest the hotel name may be before the label's width is
		// subtracted.
		availableWidth = HotelUtils.getScreenWidth() - HotelUtils.dipToPx(context, 40.0F);

		// Runs during construction, so recommends must be non-null and each entry must hold at
		// least one hotel for bindHotel.
		createViews();
	}

	@Override
	public int getCount() {
		return recommends.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returns the prebuilt card for the position; isViewFromObject compares that same object
		// by identity.
		View view = pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}

	private void createViews() {
		// From the constructor the cache is empty, so usedSize is -1 and every index is inflated,
		// cached and added to pageViews. With a filled cache, e.g. 3 cached views and 5 items,
		// indices 0 to 2 are rebound in place and only 3 and 4 are inflated and added as pages.
		int cacheSize = viewCache.size();
		int createSize = recommends.size();
		int usedSize = cacheSize - 1;
		boolean isAdd = cacheSize >= createSize ? false : true;

		for (int i = 0; i < createSize; i++) {
			View v = null;
			if (isAdd && (usedSize < i)) {
				v = getItemView(i, null);
				viewCache.put(i, v);
			} else {
				v = viewCache.get(i);
				getItemView(i, v);
			}
			
			if (usedSize < i) {
				pageViews.put(i, v);
			}
        }
	}
	
	private View getItemView(int position, View convertView) {
        final PagerHolder holder;
        // A new card is inflated once and its holder kept as the view's tag; a passed-in card
        // reuses that tag before being rebound.
        if (convertView == null) {
            holder = new PagerHolder();
            convertView = inflater.inflate(R.layout.ih_hotel_list_recommend_viewpager_item, null);

            findViews(holder, convertView);

			convertView.setTag(holder);

        } else {
            holder = (PagerHolder) convertView.getTag();
        }

		TalentRecommend info = recommends.get(position);
		bindHotel(holder, info);

		return convertView;
    }

    private void findViews(PagerHolder holder, View convertView) {

		holder.root = convertView;

		/**标签区域*/
		holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_recommend_tag_layout);
		holder.label = (TextView) convertView.findViewById(R.id.hotel_list_label);
		/**酒店图片*/
		holder.image = (RoundedImageView) convertView.findViewById(R.id.img_recommend_hotel_item);
		/**推荐理由*/
		holder.reason = (TextView) convertView.findViewById(R.id.tv_reason_recommend_hotel_item);
		/**酒店名称*/
		holder.hotelName = (TextView) convertView.findViewById(R.id.tv_hotelname_recommend_hotel_item);
		/**酒店价格区域*/
		holder.houseTipLayout = (LinearLayout) convertView.findViewById(R.id.layout_recommend_hashouse_tip);
		holder.fullHouseTipLayout = (LinearLayout) convertView.findViewById(R.id.layout_recommend_fullhouse_tip);
		holder.fullHouseTip = (TextView) convertView.findViewById(R.id.tv_recommend_fullhouse_tip);    // 售完
		holder.price = (TextView) convertView.findViewById(R.id.tv_price_recommend_hotel_item);
		/**酒店等级*/
		holder.star = (TextView) convertView.findViewById(R.id.tv_star_recommend_hotel_item);  // 5钻/5星
		/**酒店点评*/
		holder.commentDes = (TextView) convertView.findViewById(R.id.tv_commentDes_recommend_hotel_item);  // 点评描述-超赞、推荐
		holder.commentScore = (TextView) convertView.findViewById(R.id.tv_commentScore_recommend_hotel_item);  // 点评分数
		holder.commentScoreFen = (TextView) convertView.findViewById(R.id.tv_commentScore_fen_recommend_hotel_item);  // 分
		holder.rate = (TextView) convertView.findViewById(R.id.tv_rate_recommend_hotel_item); // 5条点评
	}

	private void bindHotel(final PagerHolder holder, TalentRecommend recommend) {

		// Only the first hotel of the recommendation is shown, and get(0) needs the list to be
		// non-empty.
		final PSGHotelInfo hotelInfo = (PSGHotelInfo) recommend.getpSGHotelInfos().get(0);
		final String themeName = recommend.getThemeName();
		final int themeId = recommend.getThemeId();

		//跳转
		holder.root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onNavigate2Detail(themeId, themeName, hotelInfo);
				}
			}
		});

		//标签
		if (holder.label != null) {
			HotelTagHelper.showActivityTag(holder.label, hotelInfo.getActivityTags());
		}

		//图片
		ImageLoader.displayImageWithResources(hotelInfo.getPicUrl(),
				R.drawable.ih_img_recommend_item,
				R.drawable.ih_img_recommend_item,
				holder.image);
		//头部推荐理由
		holder.reason.setText("");
		// Scans every reason and keeps the last one whose theme id equals this recommendation's;
		// the text is cleared first, so it stays empty without a match.
		if (hotelInfo.getRecommendReasons() != null && hotelInfo.getRecommendReasons().size() > 0) {
			RecommendReason hotelReason = null;
			for (RecommendReason rs : hotelInfo.getRecommendReasons()) {
				if (recommend.getThemeId() == rs.getThemeId()) {
					hotelReason = rs;
				}
			}
			if (hotelReason != null) {
				if (HotelUtils.isNotEmpty(hotelReason.getReason())) {
					holder.reason.setText("推荐理由:" + hotelReason.getReason());
				}
			}
		}

		//酒店名称 & 标签
		holder.hotelName.setText(hotelInfo.getHotelName());

		// Measuring with unspecified constraints gives the name's natural width, which is then
		// capped. E.g. an available width of 1000px and a visible 120px label allow 880px, so a
		// 950px name is cut to 880.
		holder.hotelName.measure(0, 0);
		int width = holder.hotelName.getMeasuredWidth();

		int asw = availableWidth;
		if (holder.label != null && holder.label.getVisibility() == View.VISIBLE) {
			holder.label.measure(0, 0);
			int labelW = holder.label.getMeasuredWidth();

			asw = availableWidth - labelW;
		}

		width = Math.min(asw, width);

		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.hotelName.getLayoutParams();
		llp.width = width;
		holder.hotelName.setLayoutParams(llp);

		//酒店价格
		int sellPrice = (int) (useCouponPrice ? Math.round(hotelInfo.getLowestPriceSubCoupon()) : Math.round(hotelInfo.getLowestPrice()));
		// A price of zero or less shows text instead of a price: "暂无报价" for an unsigned hotel,
		// "已售完" otherwise.
		if (sellPrice <= 0) {
			if (hotelInfo.isUnsigned()) {
				holder.houseTipLayout.setVisibility(View.GONE);
				holder.fullHouseTip.setVisibility(View.VISIBLE);
				holder.fullHouseTip.setText("暂无报价");

			} else {
				holder.houseTipLayout.setVisibility(View.GONE);
				holder.fullHouseTip.setVisibility(View.VISIBLE);
				holder.fullHouseTip.setText("已售完");
			}

		} else {
			holder.fullHouseTip.setVisibility(View.GONE);
			holder.houseTipLayout.setVisibility(View.VISIBLE);
			holder.price.setText(String.valueOf(sellPrice));

		}

		//酒店星级
		String star = HotelUtils.getLevelName(false, hotelInfo.getNewStarCode());
		// Hidden first so a rebound card drops an old level when the new one is empty.
		holder.star.setVisibility(View.GONE);
		if (!HotelUtils.isEmptyValue(star)) {
			holder.star.setText(star);
			holder.star.setVisibility(View.VISIBLE);
		}

		//酒店点评
		holder.commentDes.setVisibility(View.GONE);
		holder.commentScore.setVisibility(View.GONE);
		holder.commentScoreFen.setVisibility(View.GONE);

		if (hotelInfo.getCommentDes() != null && hotelInfo.getCommentScoreString() != null) {
			if (!hotelInfo.getCommentScore().equals(BigDecimal.ZERO)) {
				holder.commentDes.setText(hotelInfo.getCommentDes());
				holder.commentScore.setText(hotelInfo.getCommentScoreString().toString());
				holder.commentDes.setVisibility(View.VISIBLE);
				holder.commentScore.setVisibility(View.VISIBLE);
				holder.commentScoreFen.setVisibility(View.VISIBLE);
			}
		}

		// Only the positive branch changes visibility; with no comments the text is set and the
		// current visibility is left as it is.
		if (hotelInfo.getTotalCommentCount() > 0) {
			holder.rate.setText(hotelInfo.getTotalCommentCount() + "条点评");
			holder.rate.setVisibility(View.VISIBLE);

		} else {
			holder.rate.setText("暂无点评");
		}

		//产品标签
		showTags(holder.tagLayout, false, hotelInfo.getLeftTagInfos(), hotelInfo.getRightTagInfos());
	}

	private void showTags(LinearLayout tagLayout, boolean isRate, List<ProductTagInfo> pdtTags, List<ProductTagInfo> pdtAward) {
		// The second entry is the number of right-side tags, or 0 when that list is null.
		int[] lists = new int[]{
				2,
				pdtAward != null ? pdtAward.size() : 0
		};
		List<ProductTagInfo> tagViews = HotelTagHelper.mergeTagLists(lists, pdtTags, pdtAward);
		if (tagViews.size() > 0) {
			addTagViews(tagLayout, isRate, tagViews);
		} else {
			// INVISIBLE keeps the tag row's space in the layout when there are no tags.
			tagLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void addTagViews(LinearLayout tagLayout, boolean isRate, List<ProductTagInfo> tagViews) {
		// A fresh TagView is built on each bind; isRate is false from bindHotel, so tags are not
		// greyed.
		TagView tagView = new TagView(context);

		tagView.setIsGray(isRate);
		HotelTagHelper.bindTagList(tagView, tagLayout, tagViews);
	}
	
	/**
	 * View references found once per inflated card and kept as its tag.
	 */
	class PagerHolder {
		View root;  // 根 跳转
		// 标签
		LinearLayout tagLayout;
		TextView label;
		RoundedImageView image;
		TextView reason;
		TextView hotelName;
		LinearLayout houseTipLayout;  // 价格区域起始
		LinearLayout fullHouseTipLayout;  // 售完提示区域起始
		TextView fullHouseTip;  // 售完提示
		TextView price;
		TextView star;
		// 点评 文字描述 超赞
		TextView commentDes;
		TextView commentScore;
		TextView commentScoreFen;
		// 点评条数
		TextView rate;
	}
}
