/*
 * Binds hotel-detail store products as rows of a BaseMultiItemQuickAdapter, with item type 0
 * mapped to the product row layout. convert casts each type-0 item to HotelStoreProduct, and
 * bindProduct derives a gray flag from its button before running setters for row layout, decor
 * views, image, texts, prices, button, tags, divider line and click handling. Two settings shape
 * every bind: isTop chooses between a rounded card style and a flat fixed-height list style, and
 * countLimit caps the reported count and decides which row loses its divider. The constructor and
 * setProducts both make the products field and the base adapter's data the same list.
 */
package com.velralio.hotel.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelStoreButton;
import com.velralio.hotel.entity.HotelStoreProduct;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情 商城商品
 */
public class HotelShoppingDAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used for resources, the window-lock check and URL jumps; the constructor reads its
     * resources, so it must be non-null there.
     */
    private BaseVolleyActivity context;

    /**
     * The same list as the adapter's own data, which setProducts replaces with it; it drives
     * counts, layout and divider lines.
     */
    private List<MultiItemEntity> products = new ArrayList<>();

    /**
     * Parsed once in the constructor: dark text for grayed prices, the red resource color for
     * active prices, and white and gray for the buy-button text.
     */
    private int darkTextColor = 0, redColor = 0, whiteColor = 0, grayColor = 0;
    /**
     * A positive value caps getItemCount. Any non-zero value makes setLineVisible treat row
     * countLimit - 1 as the last row.
     */
    private int countLimit = 0;
    /** 是否顶格显示 0：右边stickView，1：顶格显示 */
    int isTop = 0;

    public HotelShoppingDAdapter(BaseVolleyActivity mContext,
            List<MultiItemEntity> procuctsList) {
        // The base adapter and the products field start as the same list, so the count computed
        // here matches the data the base class binds.
        super(procuctsList);
        this.context = mContext;
        this.products = procuctsList;
        darkTextColor = Color.parseColor("#3a3a3a");
        redColor = mContext.getResources().getColor(
                R.color.ih_main_color_red);
        grayColor = Color.parseColor("#b2b2b2");
        whiteColor = Color.parseColor("#ffffff");
        // 设置商品item
        addItemType(0, R.layout.ih_item_ht_details_quan_shopping);
    }

    public void setProducts(List<MultiItemEntity> products) {
        this.products = products;
        // setNewData hands the same list to the base adapter, so counts and binding read one list.
        // A null list makes getItemCount return 0.
        setNewData(products);
    }

    public void setIsTop(int isTop) {
        // Stores only; rows pick up the new style on their next bind, and nothing is refreshed
        // here. setCountLimit behaves the same way.
        this.isTop = isTop;
    }

    /**
     * 设置展现上限
     */
    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (holder == null)
            return;
        int itemType = holder.getItemViewType();
        // The layout position drives the last-card width, the divider choice and the tracking
        // payload in bindProduct.
        int postion = holder.getLayoutPosition();
        // 商品
        if (itemType == 0) {
            // Only HotelStoreProduct items may report type 0; any other entity with that type
            // would make this cast throw ClassCastException.
            HotelStoreProduct store = (HotelStoreProduct) item;
            bindProduct(holder, store, postion);
        }
    }

    /**
     * Overrides the base count: a positive limit caps it at the products' size, and nothing is
     * added for headers or footers.
     */
    @Override
    public int getItemCount() {
        if (products == null)
            return 0;
        if (countLimit > 0)
            return Math.min(countLimit, products.size());
        return products.size();
    }

    /**
     * 绑定商品
     */
    private void bindProduct(BaseViewHolder holder, HotelStoreProduct store, int postion) {
        // A button id of 2 selects the gray style. The flag is computed once so every setter and
        // the click handler agree.
        boolean isGray = false;
        if (store.getProductButton() != null
                && store.getProductButton().getButtonId() == 2) {
            isGray = true;
        }
        // 设置样式
        setItemLayout(holder, postion);
        // 设置 ken
        setHeaderKenVisible(holder);
        // 设置图片
        setImage(holder, store);
        // 设置固定名称
        setName(holder, store);
        // 设置标签
        setLabel(holder, store);
        // 设置购买数量
        setSellCount(holder, store);
        // 设置原价
        setOriginalPrice(holder, store, isGray);
        // 设置券价格
        setPrice(holder, store, isGray);
        // 设置购买按钮
        setBuyButton(holder, store, isGray);
        // 设置标签
        setTags(holder, store, isGray);
        // 设置 底层有线
        setLineVisible(holder, postion);
        // 点击事件
        bindBuyClick(holder, store, isGray, postion);
    }

    /**
     * 设置 ken
     */
    private void setHeaderKenVisible(BaseViewHolder holder) {
        // Both header decor views are shown only in card mode. In list mode they are hidden
        // through setGone with false.
        if (isTop == 1) {
            // 显示
            holder.setVisible(R.id.ht_details_header_ken_1, true);
            holder.setVisible(R.id.ht_details_header_ken_2, true);
        } else {
            holder.setGone(R.id.ht_details_header_ken_1,false);
            holder.setGone(R.id.ht_details_header_ken_2,false);
        }
    }


    /**
     * 商品排列方式 列表 或者 stickView模式
     */
    private void setItemLayout(BaseViewHolder holder, int position) {
        RelativeLayout shoppingLayout = (RelativeLayout)
                holder.getView(R.id.ht_details_item_shoping_back);
        // A row whose layout lacks the shopping container skips all sizing.
        if (shoppingLayout == null) {
            return;
        }
        RelativeLayout backLayout = (RelativeLayout) holder.getView(R.id.ht_details_item_back);

        // Card mode puts the rounded white background on the outer back layout. Among several
        // products, the last is 332dp wide and shows ken5, and every other one is 324dp wide and
        // hides it. For 3 products, positions 0 and 1 get 324dp and position 2 gets 332dp; a
        // single product takes full width with ken5 shown.
        if (isTop == 1) {
            // 背景
            if (context != null && context.getResources() != null) {
                backLayout.setBackgroundDrawable(
                        context.getResources().getDrawable(R.drawable.ih_bg_ffffff_24px));
            }
            if (products != null && products.size() > 1) {
                // The last row is judged against products.size(), not the capped count from
                // getItemCount.
                if (position == products.size() - 1) {
                    // Fresh params are built on each bind, so a recycled row loses the width it
                    // was given for its previous position.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.width = (int) context.getResources()
                            .getDimension(R.dimen.ih_dimens_332_dp);
                    shoppingLayout.setLayoutParams(params);
                    holder.setVisible(R.id.ht_item_shopping_ken5,true);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.width = (int) context.getResources()
                            .getDimension(R.dimen.ih_dimens_324_dp);
                    shoppingLayout.setLayoutParams(params);
                    // 隐藏ken
                    holder.setGone(R.id.ht_item_shopping_ken5,false);
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                shoppingLayout.setLayoutParams(params);
                holder.setVisible(R.id.ht_item_shopping_ken5,true);
            }
        } else {
            // 背景
            if (context != null && context.getResources() != null) {
                // List mode puts the square-cornered white background on the shopping layout
                // itself and fixes its height at 117dp with full width.
                shoppingLayout.setBackgroundDrawable(
                        context.getResources().getDrawable(R.drawable.ih_bg_ffffff_0px));
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.height = (int) context.getResources()
                    .getDimension(R.dimen.ih_dimens_117_dp);
            shoppingLayout.setLayoutParams(params);
        }
    }
    /**
     * 设置底部有线
     */
    private void setLineVisible(BaseViewHolder holder, int postion) {
        View view = holder.getView(R.id.item_quan_line);
        // Card mode never shows the divider. List mode uses INVISIBLE for the last row, which
        // hides the line but keeps its space.
        if (isTop == 1) {
            view.setVisibility(View.GONE);
        } else {
            // 底部有线
            if (products == null || products.size() < 1) {
                return;
            }
            // With a cap, row countLimit - 1 counts as last: a limit of 3 over 5 products draws
            // lines under rows 0 and 1 and none under row 2. Without a cap, the final product's
            // row has no line.
            if (countLimit != 0) {
                // 限制最后一个显示
                if (postion == countLimit - 1) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                // 不显示最后一个有线
                if (postion >= products.size() - 1) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 设置商品购买事件 埋点统计
     */
    private void bindBuyClick(BaseViewHolder holder, final HotelStoreProduct store,
            final boolean isGray, final int postion) {
        // The listener is replaced on every bind because it captures this row's product, gray flag
        // and position.
        TextView buyButton = (TextView) holder.getView(R.id.item_quan_qianggou);
        if (buyButton == null) {
            return;
        }
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果券置灰则什么都不做
                if (isGray) {
                    return;
                }
                if (context == null) {
                    return;
                }
                // A locked window swallows the tap, so neither the jump nor the tracking event
                // happens.
                if (context.isWindowLocked()) {
                    return;
                }
                HotelStoreButton btn = store.getProductButton();
                if (btn != null) {
                    String url = btn.getButtonJumpUrl();
                    if (StringUtils.isNotEmpty(url)) {
                        // An empty URL skips the jump, but the click is still tracked whenever the
                        // product has a button.
                        HotelUtils.jumpToUrl(context, url, "");
                    }
                    // 埋点统计
                    InfoEvent info = new InfoEvent();
                    JSONObject js = new JSONObject();
                    js.put("productid", store.getProductId());
                    js.put("position", postion);
                    // 是否顶格显示 0：右边stickView 1：顶格显示
                    js.put("isTop", isTop);
                    info.put("etinf", js);
                    // Tracking here goes through MVTTools.trackInfo and does not pass the
                    // activity.
                    MVTTools.trackInfo("hotelDetailPage",
                            "shangcheng-click", info);
                }

            }
        });
    }

    /**
     * 设置购买按钮样式
     */
    private void setBuyButton(BaseViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        TextView buyButton = (TextView) holder.getView(R.id.item_quan_qianggou);
        if (buyButton == null) {
            return;
        }
        HotelStoreButton btn = store.getProductButton();
        if (btn != null) {
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setText(btn.getButtonDesc());
            // Both branches set background and text color, so a recycled row cannot keep the other
            // style.
            if (isGray) {
                buyButton.setBackgroundResource(R.drawable.ih_bg_f4f4f4_32px);
                buyButton.setTextColor(grayColor);
            } else {
                buyButton.setBackgroundResource(R.drawable.ih_bg_ff5555_32px);
                buyButton.setTextColor(whiteColor);
            }
        } else {
            buyButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置券价格
     */
    private void setPrice(BaseViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        TextView price = (TextView) holder.getView(R.id.item_quan_price);
        TextView priceSymbol = (TextView) holder.getView(R.id.item_quan_price_fuhao);
        TextView priceUnit = (TextView) holder.getView(R.id.item_quan_price_unit);
        if (price == null) {
            return;
        }
        // 设置颜色
        if (isGray) {
            // Amount and currency symbol share one color: dark when gray, the red resource color
            // when active.
            price.setTextColor(darkTextColor);
            priceSymbol.setTextColor(darkTextColor);
        } else {
            price.setTextColor(redColor);
            priceSymbol.setTextColor(redColor);
        }
        priceSymbol.setText(store.getShowCurrency());
        // The amount text is getShowAmount formatted by MathUtils.formatAmount, and the symbol
        // comes from getShowCurrency.
        String amount = MathUtils.formatAmount(store.getShowAmount());
        price.setText(amount);
        // The unit view is shown or hidden on every bind, so a recycled row drops a previous
        // product's unit.
        if(StringUtils.isNotEmpty(store.getProductUnit())){
            priceUnit.setVisibility(View.VISIBLE);
            priceUnit.setText(store.getProductUnit());
        }else{
            priceUnit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置原价(显示价格)
     */
    private void setOriginalPrice(BaseViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        TextView originalPrice = (TextView) holder.getView(R.id.ht_details_quan_yuanjia);
        if (originalPrice == null) {
            return;
        }
        // 设置原价
        double amountOri = store.getAmountOri();
        // The original price appears only when it is positive and not exactly equal to
        // getAmountRMB. With 299 against 199 it is shown struck through; with 199 against 199, or
        // with 0, it is hidden.
        if (amountOri > 0) {
            // 与现价相同时隐藏原价
            if (store.getAmountRMB() == amountOri) {
                originalPrice.setVisibility(View.GONE);
            } else {
                originalPrice.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with strike-through plus anti-alias rather
                // than adding to them.
                originalPrice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG
                                | Paint.ANTI_ALIAS_FLAG);
                originalPrice.setText(store.getAmountOriDesc());
            }
        } else {
            // 隐藏原价
            originalPrice.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标签
     */
    private void setTags(BaseViewHolder holder, HotelStoreProduct store,
            boolean isGray) {
        LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.item_quan_tag_layout);
        LinearLayout bookBackLayout = (LinearLayout) holder.getView(R.id.ht_details_quan_book_back);
        // Both layouts must exist; otherwise the tags are left as they were.
        if (tagLayout == null || bookBackLayout == null) {
            return;
        }

        // 返现布局的宽度
        int maxBackWidth;
        // Measuring with UNSPECIFIED specs yields the book-back layout's natural width, and 24dp
        // is added for spacing.
        if (bookBackLayout != null) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            bookBackLayout.measure(w, h);
            int measuredWidth = bookBackLayout.getMeasuredWidth();
            maxBackWidth = measuredWidth
                    + (int) context.getResources().getDimension(
                            R.dimen.ih_dimens_24_dp);
            if (isTop == 1) {
                // Card mode widens both limits by 8dp. The compound += truncates the float sum
                // back to int: if the layout measures 100px, 24dp is 48px and 8dp is 16px,
                // maxBackWidth goes from 148 to 164.
                maxBackWidth += context.getResources().getDimension(
                        R.dimen.ih_dimens_8_dp);
            }
        } else {
            maxBackWidth = (int) context.getResources().getDimension(
                    R.dimen.ih_dimens_76_dp);
        }
        // 用来精简标签
        int maxwidth = (int) context.getResources().getDimension(
                R.dimen.ih_dimens_96_dp);
        if (isTop == 1) {
            maxwidth += context.getResources().getDimension(
                    R.dimen.ih_dimens_8_dp);
        }
        HotelTagUtils utils = new HotelTagUtils(context);
        utils.singleLine = true;
        // Non-empty labels are passed to HotelTagUtils on a single line with both widths and the
        // gray flag; with no labels the tag layout is hidden.
        if (store.getProductLabel() != null
                && store.getProductLabel().size() > 0) {
            utils.addProductTags(tagLayout, store.getProductLabel(),
                    maxwidth, maxBackWidth, isGray);
        } else {
            if (tagLayout != null) {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置卖出量
     */
    private void setSellCount(BaseViewHolder holder, HotelStoreProduct store) {
        if (store == null) {
            return;
        }
        TextView sellCount = (TextView) holder.getView(R.id.item_quan_count);
        if (sellCount == null) {
            return;
        }
        if (StringUtils.isNotEmpty(store.getExplainDesc())) {
            // The text color is changed only when getExplainDescFontColor is non-empty and
            // contains '#'. Otherwise the view's current color is left as it is.
            if (StringUtils.isNotEmpty(store.getExplainDescFontColor())) {
                if (store.getExplainDescFontColor().contains("#")) {
                    sellCount.setTextColor(Color.parseColor(store.getExplainDescFontColor()));
                }
            }
            sellCount.setVisibility(View.VISIBLE);
            sellCount.setText(store.getExplainDesc());
        } else {
            sellCount.setVisibility(View.GONE);
        }
    }

    /**
     * 设置券名字
     */
    private void setName(BaseViewHolder holder, HotelStoreProduct store) {
        if (store == null)
            return;
        TextView title = (TextView) holder.getView(R.id.item_quan_title);
        if (title == null) {
            return;
        }
        // The name and the picture label are each shown with their text when non-empty and hidden
        // otherwise.
        if (StringUtils.isNotEmpty(store.getProductName())) {
            title.setVisibility(View.VISIBLE);
            title.setText(store.getProductName());
        } else {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片上小标签
     */
    private void setLabel(BaseViewHolder holder, HotelStoreProduct store) {
        if (store == null) {
            return;
        }
        TextView label = (TextView) holder.getView(R.id.ht_details_quan_label);
        if (label == null) {
            return;
        }
        if (StringUtils.isNotEmpty(store.getPicLabel())) {
            label.setVisibility(View.VISIBLE);
            label.setText(store.getPicLabel());
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片
     */
    private void setImage(BaseViewHolder holder, HotelStoreProduct store) {
        ImageView quanImg = (ImageView) holder.getView(R.id.ht_details_quan_img);
        if (quanImg == null || store == null) {
            return;
        }
        // Only a non-empty URL is loaded, with the loading and no-picture drawables as
        // placeholders.
        if (StringUtils.isNotEmpty(store.getPicUrl())) {
            ImageLoader.displayImageWithResources(store.getPicUrl(),
                    R.drawable.ih_no_hotelpic_loading,
                    R.drawable.ih_no_hotelpic, quanImg);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they do not follow a product when the list changes
        // order.
        return position;
    }

}
