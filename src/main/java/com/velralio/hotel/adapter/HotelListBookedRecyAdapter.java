/*
 * Binds a RecyclerView list of hotel rows: picture, favorite label, name and level, comment score,
 * recall reason, tags, struck price and saving, price, and promotion tip. setItems copies the rows
 * into the adapter's own list, and setResponse supplies the list response that recall reasons and
 * coupon pricing read, so both are meant to be set before rows bind. Each bind first works out
 * whether the hotel is full. That flag greys the score and tip text, hides the saving and price,
 * and shows the full-house image. A tap passes the row's item to the registered listener.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.ui.HotelPriceView;
import com.velralio.hotel.ui.RoundedImageView;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelListBookedRecyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HotelListItem> items;
    private HotelListResponse response;
    /**
     * Colors resolved once in the constructor, so binding does not look them up again for each
     * row.
     */
    private int greyColor = 0;
    private int mainColor;
    private String mainColorRedStr;
    private int blackColor;

    private OnBookedListItemClickListener itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createBookedViewHolder, so the cast holds for the one view type
        // this adapter creates.
        bindViewHolder((HotelListBookedViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookedViewHolder(parent, viewType);
    }

    /**
     * Receives the HotelListItem under the tapped row.
     */
    public interface OnBookedListItemClickListener {

        void onBookedItemClick(HotelListItem hotelListItem);
    }

    public HotelListBookedRecyAdapter(Context context) {
        this.context = context;
        greyColor = Color.parseColor("#888888");
        mainColor = context.getResources().getColor(R.color.ih_main_color);
        mainColorRedStr = context.getResources().getString(R.string.ih_main_color_red_str);
        blackColor = context.getResources().getColor(R.color.ih_common_black);
    }

    /**
     * Copies into a list the adapter owns instead of keeping the caller's; a null argument throws
     * from addAll. Nothing is notified here, so callers need to refresh the adapter afterwards to
     * redraw.
     */
    public void setItems(List<HotelListItem> items) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }


    /**
     * Read at bind time by the recall-reason lookup and to choose coupon-reduced prices; while it
     * is null, prices fall back to the plain lowest price.
     */
    public void setResponse(HotelListResponse response) {
        this.response = response;
    }

    public HotelListBookedViewHolder createBookedViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_booked_item, parent, false);
        return new HotelListBookedViewHolder(view);
    }


    public void bindViewHolder(final HotelListBookedViewHolder holder, final int position) {
        final HotelListBookedViewHolder itemViewHolder = holder;
        // The holder is passed to its own bind because every bind helper takes the holder
        // explicitly.
        itemViewHolder.bind(itemViewHolder, items.get(position), position);
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // position is the index captured when the row bound; the size check skips the
                    // callback if the list has since shrunk below it.
                    if (items != null && !items.isEmpty() && position < items.size()) {
                        itemClickListener.onBookedItemClick(items.get(position));
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnBookedListItemClickListener(OnBookedListItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Maps a currency code to a display prefix: null gives an empty string, exactly "HKD" gives
     * "HK$", "RMB" in any letter case gives the app's price symbol resource, and any other code is
     * shown as it is, for example "USD".
     */
    private String getCurrencySymbol(String currencyCode) {
        String currencySymbol = "";
        if (currencyCode == null) {
            currencySymbol = "";
        } else {
            if (currencyCode.equals("HKD")) {
                currencySymbol = "HK$";
            } else if ("RMB".equals(currencyCode.toUpperCase())) {
                currencySymbol = context.getString(R.string.ih_price_symbol);
            } else {
                currencySymbol = currencyCode;
            }
        }

        return currencySymbol;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    /**
     * ViewHolder
     */
    public class HotelListBookedViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView hotelImage;//带圆角的图片控件
        private HotelLabelView bottomLabel;
        private TextView hotelName;//酒店名称
        private TextView hotelType;

        private ImageView gradeBackground;//评论分背景
        private TextView gradeNumber;//评论分
        private TextView gradeDescription;//评论描述
        private TextView recommend;//推荐
        private TextView totalComment; //点评总数

        private TextView recallReason;
        private LinearLayout tagLayout; //标签排列

        private TextView promoteTip;//促销话术
        private TextView originalPrice;//原价
        private HotelPriceView price;//价格
        private TextView discount;

        private ImageView fullHouseImage;

        /**
         * Each child view is looked up once here, so every later bind reuses these references.
         */
        public HotelListBookedViewHolder(View itemView) {
            super(itemView);
            hotelImage = (RoundedImageView) itemView.findViewById(R.id.hotel_list_booked_item_image);
            bottomLabel = (HotelLabelView) itemView.findViewById(R.id.hotel_list_booked_item_bottom_label);
            hotelName = (TextView) itemView.findViewById(R.id.hotel_list_booked_item_hotel_name);
            hotelType = (TextView) itemView.findViewById(R.id.hotel_list_booked_item_hotel_type);

            gradeBackground = (ImageView) itemView.findViewById(R.id.hotel_list_item_gradenumber_bg);
            gradeNumber = (TextView) itemView.findViewById(R.id.hotel_list_item_gradenumber);
            gradeDescription = (TextView) itemView.findViewById(R.id.hotel_list_item_gradedescription);
            recommend = (TextView) itemView.findViewById(R.id.hotel_list_item_recommend);
            totalComment = (TextView) itemView.findViewById(R.id.hotel_list_item_totalcomment);

            recallReason = (TextView) itemView.findViewById(R.id.hotel_list_booked_item_recallreason_circle);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.hotel_list_booked_item_tag_ly);
            promoteTip = (TextView) itemView.findViewById(R.id.hotel_list_booked_item_cu_huashu);
            originalPrice = (TextView) itemView.findViewById(R.id.hotel_list_booked_item_huajia);
            price = (HotelPriceView) itemView.findViewById(R.id.hotel_list_booked_item_lowest_price);
            discount = (TextView) itemView.findViewById(R.id.hotel_list_booked_item_youhui_ptimize);
            fullHouseImage = (ImageView) itemView.findViewById(R.id.hotel_list_booked_item_fullhouse_img);
        }


        protected void bind(HotelListBookedViewHolder holder, HotelListItem hotelListItem, int position) {
            // A null row returns before any view is touched, so the holder keeps whatever the
            // previous bind set.
            if (hotelListItem == null) {
                return;
            }

            // Only currencySymbol has an order need, since it is computed before bindDiscount. An
            // exception in any step is logged and the remaining steps are skipped, leaving those
            // views as the last bind left them.
            try {
                // With hourly pricing shown, a hotel is full only when both the lowest price and
                // the coupon-reduced price are ≤ 0 and it is not unsigned; otherwise only the
                // lowest price is checked. Example: a lowest price of 0 and a coupon price of 120
                // is not full with hourly pricing, but full without it.
                boolean isFullHouse = hotelListItem.isShowHourPrice() ? !((hotelListItem.getLowestPrice() > 0) || (hotelListItem.getLowestPriceSubCoupon() > 0) || hotelListItem.isUnsigned()) : !(hotelListItem.getLowestPrice() > 0 || hotelListItem.isUnsigned());

                loadImage(holder, hotelListItem);
                bindBottomTag(holder, hotelListItem);

                bindNameAndType(holder, hotelListItem, isFullHouse);

                bindScore(holder, hotelListItem, isFullHouse);

                bindRecallReason(holder, hotelListItem, isFullHouse);

                bindTags(holder.tagLayout, hotelListItem, isFullHouse);

                String currencySymbol = getCurrencySymbol(hotelListItem.getCurrency());

                bindDiscount(holder, hotelListItem, currencySymbol, isFullHouse);

                bindPrice(holder, hotelListItem, isFullHouse);

                bindPromote(holder, hotelListItem, isFullHouse);
            } catch (Exception e) {
                LogWriter.logError("TAG", "", e);
            }

        }

        private void loadImage(HotelListBookedViewHolder holder, HotelListItem hotelListItem) {
            ImageLoader.displayImageWithResources(hotelListItem.getPicUrl(), R.drawable.ih_no_hotelpic, R.drawable.ih_no_hotelpic_loading, holder.hotelImage);
        }

        private void bindNameAndType(HotelListBookedViewHolder holder, HotelListItem hotelListItem, boolean isFullHouse) {
            holder.hotelName.setText(hotelListItem.getHotelName());
            // Level text comes from the apartment flag and the star code; blank text hides the
            // type view.
            String levelName = HotelUtils.getLevelName(hotelListItem.isApartment(), hotelListItem.getNewStarCode());
            if (HotelUtils.isNotBlank(levelName)) {
                holder.hotelType.setVisibility(View.VISIBLE);
                holder.hotelType.setText(levelName);
            } else {
                holder.hotelType.setVisibility(View.GONE);
            }
        }

        private void bindBottomTag(HotelListBookedViewHolder holder, HotelListItem hotelListItem){
            String iconText = "";
            String iconTag = "";
            int labelIcon = 0;
            int labelBackground = 0;

            // Only favorited hotels get a label; for every other hotel iconText stays blank and no
            // label view is added.
            if(hotelListItem.isHasFavorited()){
                iconText = "已收藏";
                labelIcon = R.drawable.ih_icon_hotel_list_collected;
                labelBackground = R.drawable.ih_bg_main_black_alpha_60;
            }

            // Cleared on every bind because holders are recycled; without this, a previous hotel's
            // label would stay on the row.
            holder.bottomLabel.removeAllViews();
            holder.bottomLabel.setBackgroundColor(context.getResources().getColor(R.color.ih_transparent));

            if (HotelUtils.isNotBlank(iconText)) {
                View imgBottomTag = LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_item_img_bottom_tag, null);
                ImageView mImg = (ImageView) imgBottomTag.findViewById(R.id.hotel_list_item_bottom_tag_img);
                TextView mText = (TextView) imgBottomTag.findViewById(R.id.hotel_list_item_bottom_tag_text);

                iconTag = iconText;
                mText.setText(iconTag);
                if (labelIcon != 0) {
                    mImg.setImageResource(labelIcon);
                    mImg.setVisibility(View.VISIBLE);
                } else {
                    mImg.setVisibility(View.GONE);
                }

                if (labelBackground != 0) {
                    holder.bottomLabel.setBackgroundResource(labelBackground);
                }
                holder.bottomLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.bottomLabel.addView(imgBottomTag);
            }

            if (holder.bottomLabel.getChildCount() != 0) {
                holder.bottomLabel.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
                // label take the same room.
                holder.bottomLabel.setVisibility(View.INVISIBLE);
            }
        }

        private void bindScore(HotelListBookedViewHolder holder, HotelListItem hotelListItem, boolean isFullHouse) {

            // Full hotels grey all the score texts and the background; otherwise the description
            // and recommend text turn black and the total count stays grey.
            if (isFullHouse) {
                holder.gradeNumber.setTextColor(greyColor);
                holder.gradeBackground.setImageResource(R.drawable.ih_bg_hotel_list_score_grey);
                holder.gradeDescription.setTextColor(greyColor);
                holder.recommend.setTextColor(greyColor);
                holder.totalComment.setTextColor(greyColor);
            } else {
                holder.gradeDescription.setTextColor(blackColor);
                holder.gradeBackground.setImageResource(R.drawable.ih_bg_hotel_list_score);
                holder.gradeDescription.setTextColor(blackColor);
                holder.recommend.setTextColor(blackColor);
                holder.totalComment.setTextColor(greyColor);
            }

            // The score text comes from getCommentScoreString, while presence and the non-zero
            // test use the BigDecimal score.
            if (hotelListItem.getCommentScore() != null && hotelListItem.getCommentDes() != null && !hotelListItem.getCommentScore().equals(BigDecimal.ZERO)) { // 评论分
                holder.gradeNumber.setVisibility(View.VISIBLE);
                holder.gradeDescription.setVisibility(View.VISIBLE);
                holder.gradeBackground.setVisibility(View.VISIBLE);

                holder.gradeNumber.setText(hotelListItem.getCommentScoreString().toString());
                holder.gradeDescription.setText(hotelListItem.getCommentDes());
            } else {
                holder.gradeNumber.setVisibility(View.GONE);
                holder.gradeBackground.setVisibility(View.GONE);
                holder.gradeDescription.setVisibility(View.GONE);
            }
            // With no comments, the score widgets are hidden even when a score was set above, and
            // the count line shows the no-evaluation string; a score of 4.5 with a count of 0
            // shows only that string.
            if (hotelListItem.getTotalCommentCount() > 0) { // 评论总数
                holder.totalComment.setVisibility(View.VISIBLE);
                holder.totalComment.setText(hotelListItem.getTotalCommentCount() + "条点评");
            } else { // 暂无点评
                holder.gradeDescription.setVisibility(View.GONE);
                holder.gradeNumber.setVisibility(View.GONE);
                holder.gradeBackground.setVisibility(View.GONE);
                holder.totalComment.setVisibility(View.VISIBLE);
                holder.totalComment.setText(context.getResources().getString(R.string.ih_noevaluate));
            }
            if (TextUtils.isEmpty(hotelListItem.getCommentMainTag())) {
                holder.recommend.setVisibility(View.GONE);
            } else {
                holder.recommend.setText(hotelListItem.getCommentMainTag());
                holder.recommend.setVisibility(View.VISIBLE);
            }
        }

        private void bindRecallReason(HotelListBookedViewHolder holder, HotelListItem hotelListItem, boolean isFullHouse) {
            // Single line is set before measuring, so the measured width is the width of the text
            // on one unwrapped line.
            holder.recallReason.setSingleLine();
            NewRecallReason newRecallReason = HotelSearchUtils.getNewRecallReason(response, hotelListItem);
            if (newRecallReason != null) {
                if (HotelUtils.isNotBlank(newRecallReason.content)) {
                    holder.recallReason.setText(newRecallReason.content);
                    if (HotelUtils.isNotBlank(newRecallReason.businessCircle)) {
                        // 134dp of the row is excluded; the rest of the screen width is the space
                        // the reason may use before it is cut.
                        int borderLength = 44 + 25 + 20 + 20 + 25;
                        holder.recallReason.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the
                        // full text width with nothing truncated.
                        holder.recallReason.measure(0, 0);
                        int reasonWidth = holder.recallReason.getMeasuredWidth();
                        int reasonShareWidth = HotelUtils.getScreenWidth() - HotelUtils.dipToPx(context, borderLength);
                        // When that width reaches the available space and the content holds a "|",
                        // only the part before the first "|" is kept, so "A|B" becomes "A";
                        // otherwise the middle ellipsis handles the overflow.
                        int index = newRecallReason.content.indexOf("|");
                        if (index != -1 && reasonWidth >= reasonShareWidth) {
                            holder.recallReason.setText(newRecallReason.content.substring(0, index));
                        }
                    } else {
                        holder.recallReason.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    holder.recallReason.setVisibility(View.VISIBLE);
                } else if (HotelUtils.isNotBlank(newRecallReason.businessCircle)) {
                    holder.recallReason.setEllipsize(TextUtils.TruncateAt.END);
                    holder.recallReason.setText(newRecallReason.businessCircle);
                    holder.recallReason.setVisibility(View.VISIBLE);
                } else {
                    holder.recallReason.setVisibility(View.GONE);
                }
            } else {
                holder.recallReason.setVisibility(View.GONE);
            }
        }

        private void bindTags(LinearLayout tagLayout, HotelListItem hotelListItem, boolean isFullHouse) {
            if (hotelListItem == null) {
                return;
            }

            // A new HotelTagUtils is made for each bind; left is 8dp plus the image width plus
            // 10dp, passed along with the 8dp line space and the full flag.
            HotelTagUtils hotelTagUtils = new HotelTagUtils(context);
            hotelTagUtils.singleLine = true; // 单行显示标签
            int line_space = (int) context.getResources().getDimension(R.dimen.ih_dimens_8_dp);

            int left = (int) (context.getResources().getDimension(R.dimen.ih_dimens_8_dp) + context.getResources().getDimension(R.dimen.ih_hotel_list_item_img_width) + context.getResources().getDimension(R.dimen.ih_dimens_10_dp));

            hotelTagUtils.addProductTags(tagLayout, hotelListItem.getAppLeftSideTags(), left, line_space, isFullHouse);
        }

        private void bindPrice(HotelListBookedViewHolder holder, HotelListItem hotelListItem, boolean isFullHouse) {
            // 满房处理
            if (isFullHouse) {
                holder.price.setVisibility(View.GONE);
                holder.fullHouseImage.setVisibility(View.VISIBLE);
            } else {
                holder.fullHouseImage.setVisibility(View.GONE);
                holder.price.setVisibility(View.VISIBLE);

                // Only non-full hotels reach this, so it means an unsigned hotel or, with hourly
                // pricing, one with only a coupon price; unsigned shows 暂无报价 in orange, and the
                // other case shows an empty amount.
                if (hotelListItem.getLowestPrice() <= 0) {
                    holder.price.setPriceData("", hotelListItem.isUnsigned() ? "暂无报价" : "", false);
                    holder.price.getPriceView().setTextColor(context.getResources().getColor(R.color.ih_color_FA9907));
                } else {
                    String lowestPriceString = "";
                    double displayPrice = hotelListItem.getLowestPrice();

                    // The response decides between the coupon-reduced price and the plain lowest
                    // price, and with no response the plain price is used. A display price ≤ 0
                    // leaves the amount empty but still shows the currency symbol.
                    if (response != null) {
                        if (response.isShowSubCouponPrice()) {
                            displayPrice = hotelListItem.getLowestPriceSubCoupon();
                        } else {
                            displayPrice = hotelListItem.getLowestPrice();
                        }
                    } else {
                        displayPrice = hotelListItem.getLowestPrice();
                    }

                    if (displayPrice > 0) {
                        lowestPriceString = MathUtils.formatAmount(displayPrice);
                    }
                    holder.price.setPriceData(getCurrencySymbol(hotelListItem.getCurrency()), lowestPriceString, true);
                    holder.price.getPriceView().setTextColor(context.getResources().getColor(R.color.ih_main_color_red));
                }
            }
        }

        private void bindPromote(HotelListBookedViewHolder holder, HotelListItem hotelListItem, boolean isFullHouse) {
            // 满房处理
            if (isFullHouse) {
                // Color and visibility are both set on every bind, so a recycled row never keeps
                // the previous hotel's color or tip.
                holder.promoteTip.setTextColor(greyColor);
            } else {
                holder.promoteTip.setTextColor(Color.parseColor("#1cac84"));
            }
            if (HotelUtils.isNotBlank(hotelListItem.getPromoteBookingTip())) {
                holder.promoteTip.setText(hotelListItem.getPromoteBookingTip());
                holder.promoteTip.setVisibility(View.VISIBLE);
            } else {
                holder.promoteTip.setVisibility(View.GONE);
            }
        }

        private void bindDiscount(HotelListBookedViewHolder holder, HotelListItem hotelListItem, String currencySymbol, boolean isFullHouse) {
            // Full or unsigned hotels, and any without a positive lowest price, show neither the
            // struck price nor the saving.
            if (isFullHouse || hotelListItem.isUnsigned()) {
                holder.originalPrice.setVisibility(View.GONE);
                holder.discount.setVisibility(View.GONE);
                return;
            }
            if (hotelListItem.getLowestPrice() <= 0) {
                holder.originalPrice.setVisibility(View.GONE);
                holder.discount.setVisibility(View.GONE);

            } else {
                // setFlags replaces every paint flag with strike-through plus anti-aliasing.
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                int save = 0;
                // The struck price is the pre-promotion coupon price when its integer part is
                // positive, otherwise the lowest price, rounded; save is the truncated difference
                // to the coupon-reduced price. Example: 500.0 before and 420.6 after gives
                // "HK$500" struck and a save of (int) 79.4 = 79.
                if (hotelListItem.getMinPriceSubCouponPromotionBefore() != null && hotelListItem.getMinPriceSubCouponPromotionBefore().intValue() > 0) {
                    holder.originalPrice.setText(currencySymbol + Math.round(hotelListItem.getMinPriceSubCouponPromotionBefore().doubleValue()));
                    save = (int) (hotelListItem.getMinPriceSubCouponPromotionBefore().doubleValue() - hotelListItem.getLowestPriceSubCoupon());
                } else {
                    holder.originalPrice.setText(currencySymbol + Math.round(hotelListItem.getLowestPrice()));
                    save = (int) (hotelListItem.getLowestPrice() - hotelListItem.getLowestPriceSubCoupon());
                }

                if (save > 0) {
                    // Logged-out users with a login discount description see that description and
                    // a tips icon on the right; everyone else gets the plain 优惠 label with no
                    // icon, such as "优惠 HK$79".
                    if (StringUtils.isNotEmpty(hotelListItem.getLoginDiscountDes()) && !User.getInstance().isLogin()) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ih_icon_youhui_tips);
                        // setCompoundDrawables draws nothing without bounds, so they are set to
                        // the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.discount.setCompoundDrawables(null, null, drawable, null);
                        holder.discount.setText(hotelListItem.getLoginDiscountDes() + " " + currencySymbol + save);
                    } else {
                        holder.discount.setCompoundDrawables(null, null, null, null);
                        String youhuiMark = "优惠";
                        String s = youhuiMark + " " + currencySymbol + save;
                        holder.discount.setText(s);
                    }
                    holder.originalPrice.setVisibility(View.VISIBLE);
                    holder.discount.setVisibility(View.VISIBLE);
                } else {
                    holder.originalPrice.setVisibility(View.GONE);
                    holder.discount.setVisibility(View.GONE);
                }
            }
        }

    }
}
