/*
 * Binds a list of store products into rows of a BaseAdapter, reusing inflated rows through a
 * ViewHolder kept in each view's tag. getView inflates or reuses a row, then setProductData
 * derives one gray flag from the product's button and passes it to small setters for image, name,
 * labels, sold text, prices, buy button, tags and click handling. The product list and an optional
 * display cap are shared state read by getCount and getView, and either can be replaced after
 * construction. The colors are parsed once in the constructor and reused on every bind.
 */
package com.velralio.hotel.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelStoreButton;
import com.velralio.hotel.entity.HotelStoreProduct;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelShoppingAdapter extends BaseAdapter {
    /**
     * Used as the inflater context, for resources and dimensions, as the jump target and for the
     * window-lock check on clicks; the constructor reads its resources, so it must be non-null
     * there.
     */
    private BaseVolleyActivity mContext;

    /**
     * The constructor and setProcuctsList store whatever list reference they are given, including
     * null, which getCount and getView both treat as empty.
     */
    private List<HotelStoreProduct> procuctsList = new ArrayList<HotelStoreProduct>();

    /**
     * color3A is the grayed price text, color002525 holds the red resource color for active
     * prices, and colorWhite and colorb2 are the buy-button text colors for active and grayed
     * rows.
     */
    private int color3A = 0, color002525 = 0, colorWhite = 0, colorb2 = 0;
    /**
     * Zero or less means no limit; a positive value caps getCount at the list size.
     */
    private int mCountLimit = 0;

    public HotelShoppingAdapter(BaseVolleyActivity mContext,
            List<HotelStoreProduct> procuctsList) {
        super();
        this.mContext = mContext;
        this.procuctsList = procuctsList;
        color3A = Color.parseColor("#3a3a3a");
        color002525 = mContext.getResources().getColor(
                R.color.ih_main_color_red);
        colorb2 = Color.parseColor("#b2b2b2");
        colorWhite = Color.parseColor("#ffffff");
    }

    public void setProcuctsList(List<HotelStoreProduct> procuctsList) {
        // Only the reference changes here; rows keep their old content until the adapter is told
        // its data changed.
        this.procuctsList = procuctsList;
    }

    /**
     * 设置展现上限
     */
    public void setmCountLimit(int mCountLimit) {
        // Stores the cap only and does not refresh rows; the next getCount call reads it.
        this.mCountLimit = mCountLimit;
    }

    @Override
    public int getCount() {
        if (procuctsList == null)
            return 0;
        // With a limit of 3 and 5 products, only the first 3 rows are shown; with a limit of 3 and
        // 2 products, 2 rows are reported.
        if (mCountLimit > 0)
            return Math.min(mCountLimit, procuctsList.size());
        return procuctsList.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list the position itself is returned as the item, so callers cannot assume a
        // HotelStoreProduct here.
        if (procuctsList == null)
            return position;
        return procuctsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not follow a product when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A null convertView means no row to recycle, so a new one is inflated and its child views
        // are cached in the tag. Otherwise the cached holder is reused, and every setter below
        // must overwrite whatever the previous product left in these views.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.ih_item_ht_details_quan_shopping, null);
            bindViewHolder(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The null, size and bounds checks keep get from throwing; with a null list or a null
        // entry the row is returned without being bound.
        if (procuctsList != null && procuctsList.size() > 0
                && position < procuctsList.size()) {
            HotelStoreProduct store = procuctsList.get(position);
            if (store != null) {
                setProductData(holder, store, position);
            }
        }
        return view;
    }

    private void setProductData(ViewHolder holder, HotelStoreProduct store,
            int position) {
        // A button id of 2 is the only case that switches the row to the gray style, and a product
        // without a button stays active. The flag is computed once so the price, button, tag and
        // click setters all agree.
        boolean isGray = false;
        if (store.getProductButton() != null
                && store.getProductButton().getButtonId() == 2) {
            isGray = true;
        }

        // 设置图片
        setQuanImg(holder, store);
        // 设置固定名称
        setQuanName(holder, store);
        // 设置标签
        setQuanLabel(holder, store);
        // 设置购买数量
        setQuanSellCount(holder, store);
        // 设置原价
        setQuanYuanPrice(holder, store, isGray);
        // 设置券价格
        setQuanPrice(holder, store, isGray);
        // 设置购买按钮
        setQuanBtn(holder, store, isGray);
        // 设置标签
        setQuanTag(holder, store, isGray);
        // 点击事件
        setQuanEvent(holder, store, isGray, position);
    }

    /**
     * 设置事件
     */
    private void setQuanEvent(ViewHolder holder, final HotelStoreProduct store,
            final boolean isGray, final int position) {
        // A new listener is set on every bind because it captures this row's product, position and
        // gray flag; a reused listener would act on the previous product.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 如果券置灰则什么都不做
                if (isGray) {
                    return;
                }
                if (mContext == null)
                    return;
                // While the activity reports its window locked the tap is ignored entirely, so
                // neither the jump nor the tracking event happens.
                if (mContext.isWindowLocked())
                    return;
                HotelStoreButton btn = store.getProductButton();
                if (btn != null) {
                    String url = btn.getButtonJumpUrl();
                    if (StringUtils.isNotEmpty(url)) {
                        // An empty jump URL skips navigation, but the click is still tracked as
                        // long as the product has a button.
                        HotelUtils.jumpToUrl(mContext, url, "");
                    }
                    // 埋点统计
                    InfoEvent info = new InfoEvent();
                    // The tracking payload nests the product id and list position under the etinf
                    // key; a tap on the third row sends position 2.
                    JSONObject js = new JSONObject();
                    js.put("productid", store.getProductId());
                    js.put("position", position);
                    info.put("etinf", js);
                    HotelProjecMarktTools.trackEvent(mContext, "hotelDetailPage",
                            "shangcheng-click", info);
                }

            }
        });
    }

    /**
     * 设置购买按钮样式
     */
    private void setQuanBtn(ViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        HotelStoreButton btn = store.getProductButton();
        if (btn != null) {
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(btn.getButtonDesc());
            // Gray rows get the light background with colorb2 text, active rows the red background
            // with white text. Both branches set both values, so a recycled row never keeps the
            // other style.
            if (isGray) {
                holder.buyButton
                        .setBackgroundResource(R.drawable.ih_bg_f4f4f4_32px);
                holder.buyButton.setTextColor(colorb2);
            } else {
                holder.buyButton
                        .setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
                holder.buyButton.setTextColor(colorWhite);
            }
        } else {
            holder.buyButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置券价格
     */
    private void setQuanPrice(ViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        // 设置颜色
        if (isGray) {
            // Amount and currency symbol are colored together: dark text when gray, the red
            // resource color when active.
            holder.price.setTextColor(color3A);
            holder.priceSymbol.setTextColor(color3A);
        } else {
            holder.price.setTextColor(color002525);
            holder.priceSymbol.setTextColor(color002525);
        }
        holder.priceSymbol.setText(store.getShowCurrency());
        // The amount text comes from getShowAmount formatted by MathUtils.formatAmount, and the
        // symbol comes from getShowCurrency in its own view.
        String amount = MathUtils.formatAmount(store.getShowAmount());
        holder.price.setText(amount);
    }

    /**
     * 设置原价
     */
    private void setQuanYuanPrice(ViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        // 设置原价
        double amountOri = store.getAmountOri();
        // The original price is shown only when it is positive and differs from getAmountRMB. With
        // amountOri 299 and amountRMB 199 it appears struck through; with both at 199, or
        // amountOri 0, it is hidden. The comparison uses exact double equality.
        if (amountOri > 0) {
            // 与现价相同时隐藏原价
            if (store.getAmountRMB() == amountOri) {
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's flags with strike-through plus anti-alias rather
                // than adding them to the existing ones.
                holder.originalPrice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG
                                | Paint.ANTI_ALIAS_FLAG);
                holder.originalPrice.setText(store.getAmountOriDesc());
            }
        } else {
            // 隐藏原价
            holder.originalPrice.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标签
     */
    private void setQuanTag(ViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        // 返现布局的宽度
        int maxBackWidth;
        // Measuring with UNSPECIFIED specs gives the book-back layout's natural width, not limited
        // by its parent, and 24dp is added to it. A fixed 76dp is used when the row has no such
        // layout.
        if (holder.bookBackLayout != null) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            holder.bookBackLayout.measure(w, h);
            int measuredWidth = holder.bookBackLayout.getMeasuredWidth();
            maxBackWidth = measuredWidth
                    + (int) mContext.getResources().getDimension(
                            R.dimen.ih_dimens_24_dp);
        } else {
            maxBackWidth = (int) mContext.getResources().getDimension(
                    R.dimen.ih_dimens_76_dp);
        }
        // 用来精简标签
        int maxwidth = (int) mContext.getResources().getDimension(
                R.dimen.ih_dimens_96_dp);
        HotelTagUtils utils = new HotelTagUtils(mContext);
        utils.singleLine = true;
        if (store.getProductLabel() != null
                && store.getProductLabel().size() > 0) {
            utils.addProductTags(holder.tagLayout, store.getProductLabel(),
                    maxwidth, maxBackWidth, isGray);
        } else {
            // With no labels the tag layout is hidden, so a recycled row does not show the
            // previous product's tags.
            if (holder.tagLayout != null) {
                holder.tagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置卖出量
     */
    private void setQuanSellCount(ViewHolder holder, HotelStoreProduct store) {
        if (store == null) {
            return;
        }
        // The text comes from getExplainDesc, and the view is hidden when that is empty, which
        // also clears a recycled row.
        if (StringUtils.isNotEmpty(store.getExplainDesc())) {
            holder.sellCount.setVisibility(View.VISIBLE);
            holder.sellCount.setText(store.getExplainDesc());
        } else {
            holder.sellCount.setVisibility(View.GONE);
        }
    }

    /**
     * 设置券名字
     */
    private void setQuanName(ViewHolder holder, HotelStoreProduct store) {
        if (store == null) {
            return;
        }
        // Name and picture label follow the same pattern: shown with text when non-empty, hidden
        // otherwise.
        if (StringUtils.isNotEmpty(store.getProductName())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(store.getProductName());
        } else {
            holder.title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片上小标签
     */
    private void setQuanLabel(ViewHolder holder, HotelStoreProduct store) {
        if (store == null) {
            return;
        }
        if (StringUtils.isNotEmpty(store.getPicLabel())) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(store.getPicLabel());
        } else {
            holder.label.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片
     */
    private void setQuanImg(ViewHolder holder, HotelStoreProduct store) {
        if (holder.image == null || store == null) {
            return;
        }
        // Only a non-empty URL is loaded, with the loading and no-picture drawables as
        // placeholders.
        if (StringUtils.isNotEmpty(store.getPicUrl())) {
            ImageLoader.displayImageWithResources(store.getPicUrl(),
                    R.drawable.ih_no_hotelpic_loading,
                    R.drawable.ih_no_hotelpic, holder.image);
        }
    }

    /**
     * 获取控件
     */
    private void bindViewHolder(ViewHolder holder, View convertView) {
        // Runs once per inflated row; later binds read these cached references instead of
        // searching the view tree again.
        holder.image = (ImageView) convertView
                .findViewById(R.id.ht_details_quan_img);
        holder.title = (TextView) convertView.findViewById(R.id.item_quan_title);
        holder.label = (TextView) convertView
                .findViewById(R.id.ht_details_quan_label);
        holder.sellCount = (TextView) convertView
                .findViewById(R.id.item_quan_count);
        holder.tagLayout = (LinearLayout) convertView
                .findViewById(R.id.item_quan_tag_layout);
        holder.originalPrice = (TextView) convertView
                .findViewById(R.id.ht_details_quan_yuanjia);
        holder.price = (TextView) convertView.findViewById(R.id.item_quan_price);
        holder.priceSymbol = (TextView) convertView
                .findViewById(R.id.item_quan_price_fuhao);
        holder.buyButton = (TextView) convertView
                .findViewById(R.id.item_quan_qianggou);
        // The layout may not contain this view; setQuanTag uses a fixed width when this lookup
        // returns null.
        holder.bookBackLayout = (LinearLayout) convertView.findViewById(R.id.ht_details_quan_book_back);
    }

    /**
     * Holds a row's child views and is stored as the row's tag, so getView can recover them from a
     * recycled convertView.
     */
    private class ViewHolder {
        ImageView image;
        TextView title, label;
        TextView sellCount;
        LinearLayout tagLayout;
        LinearLayout bookBackLayout;

        TextView originalPrice;
        TextView price, priceSymbol;
        TextView buyButton;
    }
}
