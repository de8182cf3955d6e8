/*
 * Builds one scrolling list from two sources: keyword suggestions first, then destination (region)
 * suggestions. When the keyword list is null or empty, position 0 instead holds one "not found"
 * row showing searchText. getItemViewType, getItemCount and getDataIndex must agree on this
 * layout. Keyword rows take positions 0 to k-1, where k is the keyword count or 1 when there are
 * none, and region rows follow from k. Each row is bound through its holder into bindKeyWordItem
 * or bindDestinationItem. Those methods share the helpers for highlighted names, tag drawables and
 * price spans, and clicks report the index within the row's own list.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.KeyWordSuggestV5;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.utils.CommonUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.base.utils.DensityUtil;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.StringUtils;

import java.util.List;

/**
 * 搜索联想列表
 */
public class RecySugListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity in the constructor, so the adapter must be created with an Activity
     * context.
     */
    private Context context;
    private List<KeyWordSuggestV5> suggests;
    private List<RegionResult> regions;
    private onKeyWordItemClickListener keyWordListener;
    private onDestionItemClickListener destinationListener;
    private ChidlPoiSelectListener childPoiListener;
    /**
     * Only read by the "not found" row, quoted verbatim inside the message.
     */
    private String searchText;
    /**
     * Read once in the constructor and reused for every highlighted character span.
     */
    private int mainColor;
    /**
     * Used by buildDestinationSubtitle: a distance is shown only when the region's parentNameCn
     * contains this keyword.
     */
    private String keyword;


    /**
     * Screen width minus 153dp. On a 1080px screen at density 3 this is 1080 - 459 = 621px, and it
     * applies only to type-4, sugOrigin-0 destinations.
     */
    private int destMainMaxWidth;//目的地主名称宽度
    /**
     * Screen width minus 120dp, used for main, sub and info views of every other destination row.
     */
    private int defaultMaxWidth;
    /**
     * Screen width minus 115dp, used for sub and info views of type-4, sugOrigin-0 destinations.
     */
    private int subMaxWidth;//目的地次级宽度

    public void setDestinationListener(onDestionItemClickListener destinationListener) {
        this.destinationListener = destinationListener;
    }

    public void setKeyWordListener(onKeyWordItemClickListener keyWordListener) {
        this.keyWordListener = keyWordListener;
    }

    public void setChildPoiListener(ChidlPoiSelectListener childPoiListener) {
        this.childPoiListener = childPoiListener;
    }

    public RecySugListAdapter(Context context, List<KeyWordSuggestV5> keyWordSuggests, List<RegionResult> destinationSuggests) {
        this.context = context;
        suggests = keyWordSuggests;
        regions = destinationSuggests;
        mainColor = context.getResources().getColor(R.color.ih_main_color);
        // The three widths are computed once here, so they do not follow later rotation or screen
        // changes.
        destMainMaxWidth = DensityUtil.getScreenWidth((Activity) context) - DensityUtil.dipToPx(context, 153);
        defaultMaxWidth = DensityUtil.getScreenWidth((Activity) context) - DensityUtil.dipToPx(context, 120);
        subMaxWidth = DensityUtil.getScreenWidth((Activity) context) - DensityUtil.dipToPx(context, 115);
        // The page is tracked only for regions present at construction; lists passed later through
        // setData are not tracked.
        if (regions != null && regions.size() > 0) {
            HotelProjecMarktTools.trackPage("crosscitysugPage");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View types match getItemViewType: 0 is a keyword row, 1 a destination row and 2 the "not
        // found" row; any other type yields null.
        switch (i) {
            case 0:
                View keyworditemView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_keywordsug_item, viewGroup, false);
                return new RecyKeyWordSugSearchListViewHolder(keyworditemView);
            case 1:
                View destinationitemview = LayoutInflater.from(context).inflate(R.layout.ih_city_select_item_new, viewGroup, false);
                return new RecyDestinastionSugSearchListViewHolder(destinationitemview);
            case 2:
                View itemView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_keyword_nosug_item, viewGroup, false);
                return new RecyNoKeyWordSugSearchListViewHolder(itemView);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        // Converts the adapter position into an index in suggests or regions; for the "not found"
        // row it is 0.
        final int dataIndex = getDataIndex(i);
        switch (viewType) {
            case 0:
                RecyKeyWordSugSearchListViewHolder viewHolderkeyword = (RecyKeyWordSugSearchListViewHolder) viewHolder;
                viewHolderkeyword.bind(i, dataIndex, viewHolderkeyword);
                if (keyWordListener != null) {
                    viewHolderkeyword.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports dataIndex as captured at bind time, i.e. the index into
                            // suggests, not the adapter position.
                            keyWordListener.onKeyWordItemClick(dataIndex);
                        }
                    });
                }
                break;
            case 1:
                RecyDestinastionSugSearchListViewHolder viewHolderDestination = (RecyDestinastionSugSearchListViewHolder) viewHolder;
                viewHolderDestination.bind(i, dataIndex, viewHolderDestination);
                if (destinationListener != null) {
                    viewHolderDestination.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the index into regions, already offset past the keyword
                            // rows.
                            destinationListener.onDestinItemClick(dataIndex);
                        }
                    });
                }
                break;
            case 2:
                RecyNoKeyWordSugSearchListViewHolder viewHolderNoKeyword = (RecyNoKeyWordSugSearchListViewHolder) viewHolder;
                viewHolderNoKeyword.bind(i, dataIndex, viewHolderNoKeyword);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: suggests empty and 3 regions gives 4 rows, position 0 is type 2 and positions 1
        // to 3 fall through to type 1, because position < 0 is false.
        if (position == 0 && (suggests == null || suggests.size() <= 0)) {   //对不起,当前city未能找到"keyword"
            return 2;
        }
        if (suggests != null && position < suggests.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Count is max(keyword count, 1) plus the region count. For example, 2 keywords and 3
        // regions give 5 rows, and no keywords with no regions still gives 1, the "not found" row.
        int count = 0;
        if (suggests != null && suggests.size() > 0) {
            count += suggests.size();
        } else {
            count += 1;
        }
        if (regions != null && regions.size() > 0) {
            count += regions.size();
        }
        return count;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds one keyword row, including a nested grid that shows the first suggestion's child POIs.
     */
    private class RecyKeyWordSugSearchListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView relevantView;
        private LinearLayout subLayout;
        private TextView priceView;
        private TextView mallNameView;
        private TextView distanceView;
        private TextView typeView;
        private LinearLayout titleLayout;
        private TextView addressView;
        private RecyclerView childPoiList;
        private TextView nameEnView; //英文名

        public RecyKeyWordSugSearchListViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.hotel_sug_icon);
            nameView = (TextView) v.findViewById(R.id.hotel_sug_name);
            relevantView = (TextView) v.findViewById(R.id.hotel_sug_relevant);
            subLayout = (LinearLayout) v.findViewById(R.id.hotel_sug_sublayout);
            priceView = (TextView) v.findViewById(R.id.hotel_price);
            mallNameView = (TextView) v.findViewById(R.id.hotel_mallname);
            distanceView = (TextView) v.findViewById(R.id.hotel_distance);
            typeView = (TextView) v.findViewById(R.id.hotel_sug_type);
            titleLayout = (LinearLayout) v.findViewById(R.id.hotel_keyword_sug_tittle);
            addressView = (TextView) v.findViewById(R.id.hotel_sug_address);
            childPoiList = (RecyclerView) v.findViewById(R.id.recy_child_poi);
            nameEnView = (TextView) v.findViewById(R.id.global_hotel_sugen);
            // The three-column grid manager is set once per holder; bindKeyWordItem only swaps the
            // adapter.
            childPoiList.setLayoutManager(new GridLayoutManager(context, 3));
        }

        public void bind(int position, int dataIndex, RecyKeyWordSugSearchListViewHolder viewHolderkeyword) {
            // A null entry skips binding entirely, leaving the holder's views as they were.
            KeyWordSuggestV5 item = suggests.get(dataIndex);
            if (item != null) {
                bindKeyWordItem(dataIndex, viewHolderkeyword, item);
            }
        }

    }

    /**
     * Holds one destination row; which of its views are visible depends on the region's
     * regionShowType and sugOrigin.
     */
    private class RecyDestinastionSugSearchListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView mainView;
        private TextView priceView;
        private TextView infoView;
        private TextView subView;
        private TextView regionTypeView;
        private TextView starView;//星级
        private LinearLayout titleLayout;

        public RecyDestinastionSugSearchListViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.cityselect_item_new_icon);
            infoView = (TextView) v.findViewById(R.id.cityselect_item_new_info);
            mainView = (TextView) v.findViewById(R.id.cityselect_item_new_main);
            subView = (TextView) v.findViewById(R.id.cityselect_item_new_sub);
            priceView = (TextView) v.findViewById(R.id.cityselect_item_new_price);
            titleLayout = (LinearLayout) v.findViewById(R.id.hotel_destination_sug_tittle);
            regionTypeView = (TextView) v.findViewById(R.id.cityselect_item_new_region_type);
            starView = (TextView) v.findViewById(R.id.cityselect_item_new_star);
            // Hidden once at creation; nothing in this adapter shows it again.
            starView.setVisibility(View.GONE);
        }

        public void bind(int position, int dataIndex, RecyDestinastionSugSearchListViewHolder viewHolderDestination) {
            // A null region is passed on, and bindDestinationItem then leaves the views untouched.
            RegionResult item = regions.get(dataIndex);
            bindDestinationItem(dataIndex, viewHolderDestination, item);
        }

    }

    private class RecyNoKeyWordSugSearchListViewHolder extends RecyclerView.ViewHolder {
        private TextView descView;

        public RecyNoKeyWordSugSearchListViewHolder(View v) {
            super(v);
            descView = (TextView) v.findViewById(R.id.tv_des);
        }

        public void bind(int position, int dataIndex, RecyNoKeyWordSugSearchListViewHolder viewHolderNoKeyword) {
            // The message puts searchText between double quotes.
            viewHolderNoKeyword.descView.setText("对不起,当前城市未能找到" + ("\"" + searchText + "\""));
        }
    }

    /**
     * Maps a region show type from 0 to 10 to its icon; any other value keeps the default
     * suggestion icon.
     */
    private int getTypeIconRes(int t) {
        int typeIconRes = R.drawable.ih_sug_item_default;
        switch (t) {
            case 0:
                typeIconRes = R.drawable.ih_select_item_city;
                break;
            case 1:
                typeIconRes = R.drawable.ih_select_item_district;
                break;
            case 2:
                typeIconRes = R.drawable.ih_select_item_scenic;
                break;
            case 3:
                typeIconRes = R.drawable.ih_select_item_business;
                break;
            case 4:
                typeIconRes = R.drawable.ih_select_item_hotel;
                break;
            case 5:
                typeIconRes = R.drawable.ih_select_item_poi;
                break;
            case 6:
                typeIconRes = R.drawable.ih_select_item_hospital;
                break;
            case 7:
                typeIconRes = R.drawable.ih_select_item_school;
                break;
            case 8:
                typeIconRes = R.drawable.ih_select_item_spots;
                break;
            case 9:
                typeIconRes = R.drawable.ih_select_item_subway;
                break;
            case 10:
                typeIconRes = R.drawable.ih_select_item_station;
                break;
            default:
                break;
        }
        return typeIconRes;
    }


    /**
     * Splits on commas, drops the first segment and joins the rest from last to first with no
     * separator. For example, ",Y,Z" splits into "", "Y" and "Z" and gives "ZY". Input with no
     * comma gives "".
     */
    private String getName(String getName) {
        String[] names = getName.split(",");
        int length = names.length;
        if (length <= 1) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        // Stops before index 0, so the first segment is never included.
        for (int i = length - 1; i > 0; i--) {
            buffer.append(names[i].trim());
        }
        return buffer.toString().trim();
    }


    /**
     * 绑定关键字item
     */
    private void bindKeyWordItem(int position, RecyKeyWordSugSearchListViewHolder viewHolderkeyword, KeyWordSuggestV5 item) {
        // position here is the index into suggests, so only the first keyword row shows the
        // section title.
        if (position == 0) {
            viewHolderkeyword.titleLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolderkeyword.titleLayout.setVisibility(View.GONE);
        }

        // getTypeIcon is used directly as a drawable resource id.
        viewHolderkeyword.iconView.setImageResource(item.getTypeIcon());
        //名称和高亮
        setHighlightedText(viewHolderkeyword.nameView, item.getHighLightIndexs(), item.getName());
        //设置标签(酒店)
        setTagDrawables(item.getStarName(), item.isAdHotel(), viewHolderkeyword.nameView);
        //关键字类型
        if (!StringUtils.isEmpty(item.getKeywordTypeName())) {
            viewHolderkeyword.typeView.setVisibility(View.VISIBLE);
            viewHolderkeyword.typeView.setText(item.getKeywordTypeName());
        } else {
            viewHolderkeyword.typeView.setVisibility(View.GONE);
        }
        //英文名
        if ((HotelMergeUtils.isGlobal || HotelMergeUtils.isGat) && !TextUtils.isEmpty(item.getNameEn())) {
            viewHolderkeyword.nameEnView.setText(item.getNameEn());
            viewHolderkeyword.nameEnView.setVisibility(View.VISIBLE);
        } else {
            viewHolderkeyword.nameEnView.setVisibility(View.GONE);
        }

        bindKeyWordDetails(viewHolderkeyword, item);

        //地址
        if (TextUtils.isEmpty(item.getAddress())) {
            viewHolderkeyword.addressView.setVisibility(View.GONE);
        } else {
            viewHolderkeyword.addressView.setText(item.getAddress());
            viewHolderkeyword.addressView.setVisibility(View.VISIBLE);
        }


        //第一项的子级POI
        if (position == 0 && item.getSubKeyWordSuggest() != null && item.getSubKeyWordSuggest().size() > 0) {
            viewHolderkeyword.childPoiList.setVisibility(View.VISIBLE);
            final List<KeyWordSuggestV5> childList = this.suggests.get(0).getSubKeyWordSuggest();
            // A new child adapter is built on every bind of the first row.
            RecyChildPoiRecyAdapter childPoiRecyAdater = new RecyChildPoiRecyAdapter(context, childList);
            viewHolderkeyword.childPoiList.setAdapter(childPoiRecyAdater);
            childPoiRecyAdater.setClickListener(new RecyChildPoiRecyAdapter.ChildPoiClickListener() {
                @Override
                public void onChidlPoiClick(int position) {
                    // Passes on the child's position within the first suggestion's sub-list, not a
                    // position in this adapter.
                    childPoiListener.onChidlPoiSelct(position);
                }
            });
        } else {
            viewHolderkeyword.childPoiList.setVisibility(View.GONE);
        }
    }

    /**
     * 根据数据类型绑定关键词详情
     */
    private void bindKeyWordDetails(RecyKeyWordSugSearchListViewHolder viewHolderkeyword, KeyWordSuggestV5 item) {
        //根据数据类型 设置不同的文案
        if (item.getType() == 0) {

            // Tracks whether a piece of sub-line text is already shown, so distance and mall name
            // get a "  |  " prefix only after an earlier piece. Price does not set it.
            boolean hasValue = false;

            //相关度
            if (TextUtils.isEmpty(item.getScore())) {
                viewHolderkeyword.relevantView.setVisibility(View.GONE);
            } else {
                viewHolderkeyword.relevantView.setText(item.getScore());
                viewHolderkeyword.relevantView.setTextSize(12);
                viewHolderkeyword.relevantView.setVisibility(View.VISIBLE);
                hasValue = true;
            }
            //价格
            if (TextUtils.isEmpty(item.getMinPrice())) {
                viewHolderkeyword.priceView.setVisibility(View.GONE);
            } else {
                setPriceText(viewHolderkeyword.priceView, item.getMinPrice());
                viewHolderkeyword.priceView.setVisibility(View.VISIBLE);
            }

            //距离
            if (TextUtils.isEmpty(item.getDistance())) {
                viewHolderkeyword.distanceView.setVisibility(View.GONE);
            } else {
                if (hasValue) {
                    // Example: score empty, distance "1km" and mall "M" give "1km" here and "  |
                    // M" for the mall name.
                    viewHolderkeyword.distanceView.setText("  |  " + item.getDistance());
                } else {
                    viewHolderkeyword.distanceView.setText(item.getDistance());
                }
                viewHolderkeyword.distanceView.setVisibility(View.VISIBLE);
                hasValue = true;
            }

            //商圈名称
            if (TextUtils.isEmpty(item.getMallName())) {
                viewHolderkeyword.mallNameView.setVisibility(View.GONE);
            } else {
                if (hasValue) {
                    viewHolderkeyword.mallNameView.setText("  |  " + (item.getMallName()));
                } else {
                    viewHolderkeyword.mallNameView.setText((item.getMallName()));
                }
                viewHolderkeyword.mallNameView.setVisibility(View.VISIBLE);
                hasValue = true;
            }


            // The sub-line is visible only when score, distance or mall name produced text.
            if (hasValue) {
                viewHolderkeyword.subLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolderkeyword.subLayout.setVisibility(View.GONE);
            }
        } else if (item.getType() == 3) { //类型3只展示groupName
            if (TextUtils.isEmpty(item.getGroupName())) {
                viewHolderkeyword.relevantView.setVisibility(View.GONE);
            } else {
                viewHolderkeyword.relevantView.setTextSize(12);
                viewHolderkeyword.relevantView.setText(item.getGroupName());
                viewHolderkeyword.relevantView.setVisibility(View.VISIBLE);
            }

            viewHolderkeyword.subLayout.setVisibility(View.GONE);
            viewHolderkeyword.priceView.setVisibility(View.GONE);
        } else {
            viewHolderkeyword.relevantView.setVisibility(View.GONE);
            viewHolderkeyword.subLayout.setVisibility(View.GONE);
            viewHolderkeyword.priceView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置价格样式
     */
    private void setPriceText(TextView messageView, String price) {
        SpannableStringBuilder style = new SpannableStringBuilder(price);
        // Shrinks the first character (for example the currency sign) to 10dp. The string must be
        // non-empty.
        style.setSpan(new AbsoluteSizeSpan(HotelUtils.dip2px(context, 10)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only a "起" after the first character is greyed and shrunk. For example, in "¥199起" index
        // 0 is shrunk by the span above and index 4 is made grey and 10dp.
        int suffixIndex = price.indexOf("起");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(HotelUtils.dip2px(context, 10));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#888888"));
        if (suffixIndex > 0) {
            style.setSpan(colorSpan, suffixIndex, suffixIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(sizeSpan, suffixIndex, suffixIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        messageView.setText(style);
    }


    /**
     * 绑定目的地item
     */
    private void bindDestinationItem(int position, RecyDestinastionSugSearchListViewHolder viewHolderDestination, RegionResult item) {
        if (item != null) {
            // position is the index into regions, so the title shows only on the first destination
            // row.
            if (position == 0) {
                viewHolderDestination.titleLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolderDestination.titleLayout.setVisibility(View.GONE);
            }
            //主名称
            setHighlightedText(viewHolderDestination.mainView, item.getHighLightIndexs(), item.regionNameCn);

            //设置标签(酒店)
            setTagDrawables(item.getStarName(), item.isAdHotel(), viewHolderDestination.mainView);

            //价格
            if (TextUtils.isEmpty(item.getMinPrice())) {
                viewHolderDestination.priceView.setVisibility(View.GONE);
            } else {
                setPriceText(viewHolderDestination.priceView, item.getMinPrice());
                viewHolderDestination.priceView.setVisibility(View.VISIBLE);
            }

            // The address wins. Otherwise composedName with the main name removed is reduced by
            // getName, and if both are empty no sub text is shown.
            String sub = "";
            if (!TextUtils.isEmpty(item.getAddress())) {
                sub = item.getAddress();
            } else if (!TextUtils.isEmpty(item.composedName)) {
                // 去掉主名称后按","分割，从最后一段往前拼接（不含第一段）
                sub = item.composedName.replace(item.regionNameCn, "");
                sub = getName(sub);
            }

            int type = item.regionShowType;
            int sugOrigin = item.sugOrigin;
            // Type 4 from sugOrigin 0 gets a narrower main name and a composed subtitle; every
            // other row shows the plain sub text.
            if (type == 4 && sugOrigin == 0) {
                viewHolderDestination.subView.setMaxWidth(subMaxWidth);
                viewHolderDestination.infoView.setMaxWidth(subMaxWidth);
                viewHolderDestination.mainView.setMaxWidth(destMainMaxWidth);


                // In this branch the English-name line is always hidden.
                viewHolderDestination.infoView.setVisibility(View.GONE);
                viewHolderDestination.subView.setVisibility(View.VISIBLE);

                SpannableStringBuilder destinationSub = buildDestinationSubtitle(item, sub);

                viewHolderDestination.subView.setText(destinationSub);
            } else {
                viewHolderDestination.subView.setMaxWidth(defaultMaxWidth);
                viewHolderDestination.infoView.setMaxWidth(defaultMaxWidth);
                viewHolderDestination.mainView.setMaxWidth(defaultMaxWidth);
                if (StringUtils.isEmpty(sub)) {
                    viewHolderDestination.subView.setVisibility(View.GONE);
                } else {
                    viewHolderDestination.subView.setVisibility(View.VISIBLE);
                    viewHolderDestination.subView.setText(sub);
                }

                //sugOrigin非0时显示英文名
                if (sugOrigin == 0) {
                    viewHolderDestination.infoView.setVisibility(View.GONE);
                } else {
                    // For sugOrigin other than 0, infoView shows sugEn when it is present.
                    if (StringUtils.isEmpty(item.sugEn)) {
                        viewHolderDestination.infoView.setVisibility(View.GONE);
                    } else {
                        viewHolderDestination.infoView.setVisibility(View.VISIBLE);
                        viewHolderDestination.infoView.setText(item.sugEn);
                    }
                }
            }

            // The icon comes from regionShowType, unlike keyword rows, which use the item's own
            // icon id.
            viewHolderDestination.iconView.setImageResource(getTypeIconRes(type));

            //地区类型
            if (HotelUtils.isNotEmpty(item.getRegionTypeName())) {
                viewHolderDestination.regionTypeView.setText(item.getRegionTypeName());
                viewHolderDestination.regionTypeView.setVisibility(View.VISIBLE);
            } else {
                viewHolderDestination.regionTypeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 目的地item次级提示信息
     */
    private SpannableStringBuilder buildDestinationSubtitle(RegionResult item, String sub) {
        SpannableStringBuilder destinationSub = new SpannableStringBuilder();
        // Becomes true as soon as score, mall name or qualifying distance is missing; only then is
        // sub appended at the end.
        boolean hasValue = false;

        //相关度
        if (!StringUtils.isEmpty(item.getScore())) {
            // The separator is always appended after the score, and the spans below color only the
            // score's own characters.
            destinationSub.append(item.getScore()).append("  |  ");
            StyleSpan b = new StyleSpan(Typeface.NORMAL);
            destinationSub.setSpan(b, 0, item.getScore().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan sp = new ForegroundColorSpan(context.getResources().getColor(R.color.ih_main_color));
            destinationSub.setSpan(sp, 0, item.getScore().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            hasValue = true;
        }

        //商圈
        if (!StringUtils.isEmpty(item.getMallName())) {
            // Mall names longer than 7 characters are cut to 7 and get "...". For example, a
            // 10-character name becomes its first 7 characters plus "...".
            if (item.getMallName().length() > 7) {
                destinationSub.append(item.getMallName().substring(0, 7)).append("...");
            } else {
                destinationSub.append(item.getMallName());
            }
            destinationSub.append("  |  ");
        } else {
            hasValue = true;
        }

        //距离
        if (!StringUtils.isEmpty(keyword) && !StringUtils.isEmpty(item.getDistance()) && !StringUtils.isEmpty(item.parentNameCn) && item.parentNameCn.contains(keyword)) {
            destinationSub.append(item.getDistance());
            // The trailing separator is added only when sub will follow. Example: score "4.5", no
            // mall, distance "1km" gives "4.5  |  1km  |  " plus sub. With all three present, sub
            // is omitted and the text ends "...  |  1km".
            if (hasValue) {
                destinationSub.append("  |  ");
            }
        } else {
            hasValue = true;
        }

        if (hasValue) {
            destinationSub.append(sub);
        }
        return destinationSub;
    }

    /**
     * 高亮显示匹配到的字符
     */
    private void setHighlightedText(TextView textview, List<Integer> highindexs, String text) {
        // Empty text returns without touching the view, so the view keeps its current text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if ((highindexs == null || highindexs.isEmpty())) {
            textview.setText(text);
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            // Each index colors one character. The loop stops at the first index past the end, so
            // later indices are ignored; for "abc" with indices 0, 5, 1 only index 0 is colored.
            for (int i = 0; i < highindexs.size(); i++) {
                int position = highindexs.get(i);
                if (position > text.length()) {
                    break;
                }
                if (position + 1 > text.length()) {
                    break;
                }
                spannable.setSpan(new ForegroundColorSpan(mainColor), position,
                        position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textview.setText(spannable);
        }
    }

    /**
     * 为名字添加标签
     *
     * @param right     名字后右侧标签
     * @param isRecomm  是否推荐
     * @param mainevent 显示标签的TextView
     */
    private void setTagDrawables(String right, boolean isRecomm, TextView mainevent) {
        // The tags are laid out in this off-screen horizontal row, which is then turned into one
        // bitmap.
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(p);

        //无标签时清除
        if (TextUtils.isEmpty(right) && !isRecomm) {
            // With no star text and no recommend flag, any tag drawable left from a recycled row
            // is removed.
            mainevent.setCompoundDrawables(null, null, null, null);
            return;
        }

        //星级标签
        if (!TextUtils.isEmpty(right)) {
            // The star tag is 15dp high with 4dp side padding and wraps its text width.
            TextView tagtext = new TextView(context);
            ViewGroup.LayoutParams olin = new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    HotelUtils.dip2px(context, 15));
            tagtext.setPadding(HotelUtils.dip2px(context, 4), 0, HotelUtils.dip2px(context, 4), 0);
            tagtext.setLayoutParams(olin);
            tagtext.setGravity(Gravity.CENTER);
            tagtext.setTextSize(10);
            tagtext.setTextColor(context.getResources().getColor(R.color.ih_color_888888));
            tagtext.setBackground(context.getResources().getDrawable(R.drawable.ih_bg_e0e0e0_1px));
            tagtext.setText(right);
            layout.addView(tagtext);
        }


        //推荐标签
        if (isRecomm) {
            TextView tagtext = new TextView(context);
            LinearLayout.LayoutParams olin = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The recommend badge is a 15dp square, 4dp to the right of the star tag when both are
            // shown.
            olin.setMargins(HotelUtils.dip2px(context, 4), 0, 0, 0);
            olin.height = HotelUtils.dip2px(context, 15);
            olin.width = HotelUtils.dip2px(context, 15);
            tagtext.setLayoutParams(olin);
            tagtext.setGravity(Gravity.CENTER);
            tagtext.setTextSize(10);
            tagtext.setTextColor(context.getResources().getColor(R.color.ih_common_white));
            tagtext.setBackground(context.getResources().getDrawable(R.drawable.ih_keyword_sug_recommond_back));
            tagtext.setText("荐");
            layout.addView(tagtext);
        }

        // The row is passed to CommonUtils.captureViewBitmap, and the resulting bitmap is wrapped
        // as a drawable.
        Bitmap bmp = CommonUtils.captureViewBitmap(layout);
        Drawable drawable = new BitmapDrawable(context.getResources(), bmp);
        ((BitmapDrawable) drawable).setGravity(Gravity.CENTER_VERTICAL);
        // WithIntrinsicBounds sizes the drawable to the bitmap, placed to the right of the name
        // with 4dp padding.
        mainevent.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);
        mainevent.setCompoundDrawablePadding(HotelUtils.dip2px(context, 4));
    }


    /**
     * 根据position获得dataIndex
     */
    public int getDataIndex(int i) {
        // Boundary between keyword rows and region rows: the keyword count, or 1 when there are
        // none. This matches getItemCount and getItemViewType.
        int destinationPostion = 0;
        if (suggests == null) {
            // 无关键词数据时第一行为提示项
            destinationPostion = 1;
        } else {
            destinationPostion = suggests.size() > 0 ? suggests.size() : 1;
        }
        // Example: 2 keywords, so position 3 maps to region index 1. With no keywords, position 3
        // maps to region index 2.
        if (i < destinationPostion) {
            return i;
        } else {
            return i - destinationPostion;
        }
    }


    public void setSearchText(String mSearchText) {
        this.searchText = mSearchText;
    }

    public void setData(List<KeyWordSuggestV5> keywordSuggestList,
                        List<RegionResult> destinationSuggestList) {
        // Only swaps the lists; the caller must trigger a RecyclerView refresh for the change to
        // show.
        this.suggests = keywordSuggestList;
        this.regions = destinationSuggestList;

    }

    /**
     * keyword点击事件
     */
    public interface onKeyWordItemClickListener {
        /**
         * position is an index into the keyword suggestion list.
         */
        public void onKeyWordItemClick(int position);
    }

    /**
     * destination点击事件
     */
    public interface onDestionItemClickListener {
        /**
         * position is an index into the region list, already offset past the keyword rows.
         */
        public void onDestinItemClick(int position);
    }

    /**
     * POI子级item点击事件
     */
    public interface ChidlPoiSelectListener {
        /**
         * position is a child's index in the first keyword suggestion's sub-list.
         */
        public void onChidlPoiSelct(int position);
    }
}
