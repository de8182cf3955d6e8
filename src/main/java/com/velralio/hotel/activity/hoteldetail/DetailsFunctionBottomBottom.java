/*
 * Drives the supplier tip link and the store product panel of the hotel detail page. The product
 * panel takes one of two forms, chosen by parentActivity.getHotelStoreType(). When the type is 1,
 * setHeaderView inflates a header panel that holds a horizontal list. For any other type, initUI
 * inflates a bottom panel that holds a vertical list and can be expanded or collapsed. updata
 * stores the response and calls refresh, which updates the supplier tip and then fills whichever
 * panel the store type selects. Both panels share one adapter field and one flag that limits the
 * show event to one per instance.
 */
package com.velralio.hotel.activity.hoteldetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelSupplyInfoActivity;
import com.velralio.hotel.adapter.HotelShoppingDAdapter;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelStoreInfo;
import com.velralio.hotel.entity.HotelStoreProduct;
import com.velralio.hotel.entity.HotelSupplierInfoResponse;
import com.velralio.hotel.utils.HotelProjecMarktTools;

import java.util.ArrayList;

/**
 * 供应商、购物、优惠券详情面板数据刷新
 */
public class DetailsFunctionBottomBottom extends HotelDetailsModel implements View.OnClickListener {
    /**
     * Looked up in initUI for every store type. It is shown only when the response carries at
     * least one supplier.
     */
    private TextView supplierTip;

    //----商城
    private LinearLayout headerShoppingLayout;//header购物面板
    /**
     * Set on the first lookup in initHeaderShopping. A non-null value makes later calls skip
     * inflation.
     */
    ViewStub headerShoppingStub;
    /**
     * Plays the same role for the bottom panel in initUI. A ViewStub can be inflated only once.
     */
    ViewStub bottomQuanStub;
    private RecyclerView headerRecyclerView;

    private LinearLayout shoppingLayout;//底部购物面板
    private TextView quanTitle;
    private LinearLayout quanMoreLayout;//查看更多
    private LinearLayout checkMoreLayout;
    private LinearLayout collapseLayout;
    private RecyclerView quanListView;
    /**
     * Created by the first refresh of whichever panel is active and bound to that panel's
     * RecyclerView. Later refreshes reuse it through setProducts.
     */
    HotelShoppingDAdapter shoppingAdapter;
    //限制展示数量
    private int countLimit = 0;
    //是否曾经发送过埋点事件统计
    private boolean eventSent = false;
    //header视图
    private View headerView = null;

    /**
     * Views are not looked up here. initUI, and setHeaderView for the header form, must run before
     * refresh touches them.
     */
    public DetailsFunctionBottomBottom(HotelDetailsActivityNew activity, View parentView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, parentView, hotelDetailsInfo);
    }

    /**
     * The null checks are needed because initUI leaves the bottom panel views unset when the store
     * type is 1. Call this after initUI, or no listeners are attached.
     */
    @Override
    public void initListener() {
        if (supplierTip != null) {
            supplierTip.setOnClickListener(this);
        }
        if (checkMoreLayout != null) {
            checkMoreLayout.setOnClickListener(this);
        }
        if (collapseLayout != null) {
            collapseLayout.setOnClickListener(this);
        }
    }

    @Override
    public void initUI(boolean isHeader) {

        // Looked up before the store type check so both layouts get a supplier tip.
        supplierTip = rootView.findViewById(R.id.hotel_details_gongyingshang_tip);

        // Store type 1 uses the header panel built in initHeaderShopping, so the bottom stub is
        // never inflated.
        if (parentActivity.getHotelStoreType() == 1) {
            return;
        }
        if (bottomQuanStub != null)
            return;
        // An inflation failure is only logged. The findViewById calls below run either way.
        try {
            bottomQuanStub = (ViewStub) rootView.findViewById(R.id.hotel_details_bottom_quan_back);
            bottomQuanStub.inflate();
        } catch (Exception e) {
            LogWriter.logError("HotelDetailsActivityNew", "shoppingbotom", e);
        }
        // These IDs come from the layout the bottom stub inflates. refreshShoppingPanel uses
        // quanTitle, quanListView and the more and collapse layouts without null checks.
        shoppingLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_bottom_shopping_back);
        quanTitle = (TextView) rootView.findViewById(R.id.ht_details_quan_title);
        quanMoreLayout = (LinearLayout) rootView.findViewById(R.id.ht_details_quan_more_back);
        checkMoreLayout = (LinearLayout) rootView.findViewById(R.id.ht_details_quan_check_more);
        collapseLayout = (LinearLayout) rootView.findViewById(R.id.ht_details_quan_check_shouqi);
        quanListView = (RecyclerView) rootView.findViewById(R.id.ht_details_quan_listview);

    }

    /**
     * Can be called before or after initUI. The header panel depends only on headerView and the
     * store type.
     */
    public void setHeaderView(View view) {
        this.headerView = view;
        initHeaderShopping();
    }

    /**
     * 初始化header中的购物视图
     */
    private void initHeaderShopping() {
        // Until a header view is supplied, the header panel cannot be built.
        if (headerView == null)
            return;
        if (parentActivity.getHotelStoreType() == 1) {
            if (headerShoppingStub != null)
                return;
            try {
                headerShoppingStub = (ViewStub) headerView.findViewById(R.id.hotel_details_header_shopping_back);
                headerShoppingStub.inflate();
            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivityNew", "shoppingheader", e);
            }

            // Found through headerView, not rootView, because the header stub lives in the header
            // view.
            headerShoppingLayout = (LinearLayout) headerView.findViewById(R.id.hotel_details_header_shopping_layout);
            headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.ht_details_quan_headerv);
        }
    }


    @Override
    public void refresh() {
        // The supplier tip is refreshed whatever the store type.
        refreshSupplierTip();

        // Uses the same condition as initUI and initHeaderShopping, so the panel refreshed here is
        // always the one whose views were set up.
        if (parentActivity.getHotelStoreType() == 1) {
            refreshHeaderStore();
        } else {
            refreshShoppingPanel();
        }
    }

    /**
     * 刷新header购物面板
     */
    public void refreshHeaderStore() {
        // Missing store info hides the header panel and leaves the adapter untouched.
        if (m_hotelDetailsInfo == null || m_hotelDetailsInfo.getHotelStoreInfo() == null) {
            if (headerShoppingLayout != null) {
                headerShoppingLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (headerShoppingLayout != null) {
            headerShoppingLayout.setVisibility(View.VISIBLE);
        }
        HotelStoreInfo storeInfos = m_hotelDetailsInfo.getHotelStoreInfo();
        if (storeInfos.getProducts() == null || storeInfos.getProducts().size() <= 0) {
            if (headerShoppingLayout != null) {
                headerShoppingLayout.setVisibility(View.GONE);
            }
            return;
        }

        // Sends the show event before binding, at most once per instance.
        trackShowProducts(storeInfos);
        if (shoppingAdapter == null) {
            // Products are wrapped in a new ArrayList typed as MultiItemEntity for the adapter.
            // setIsTop(1) marks the adapter as serving the header.
            shoppingAdapter = new HotelShoppingDAdapter(parentActivity, new ArrayList<MultiItemEntity>(storeInfos.getProducts()));
            shoppingAdapter.setIsTop(1);

            // The decoration is added only while the adapter is being created, so repeated
            // refreshes do not stack offsets. Each item gets a left offset of the 8dp dimension.
            if (parentActivity.getResources() != null)
                headerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        outRect.set((int) parentActivity.getResources().getDimension(R.dimen.ih_dimens_8_dp), 0, 0, 0);
                    }
                });
            headerRecyclerView.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.HORIZONTAL, false));
            headerRecyclerView.setAdapter(shoppingAdapter);

        } else {
            // setIsTop(1) is set again on reuse before the product list is swapped.
            shoppingAdapter.setIsTop(1);
            shoppingAdapter.setProducts(new ArrayList<MultiItemEntity>(storeInfos.getProducts()));
            shoppingAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 刷新底部购物面板
     */
    public void refreshShoppingPanel() {
        // The lite app hides the bottom panel just as missing store info does.
        if (m_hotelDetailsInfo == null || m_hotelDetailsInfo.getHotelStoreInfo() == null || parentActivity.isLiteApp()) {
            if (shoppingLayout != null) {
                shoppingLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (shoppingLayout != null) {
            shoppingLayout.setVisibility(View.VISIBLE);
        }
        HotelStoreInfo storeInfos = m_hotelDetailsInfo.getHotelStoreInfo();
        if (storeInfos.getProducts() == null || storeInfos.getProducts().size() <= 0) {
            if (shoppingLayout != null) {
                shoppingLayout.setVisibility(View.GONE);
            }
            return;
        }

        trackShowProducts(storeInfos);
        String moduleTitle = storeInfos.getModuleTitle();
        // The module title comes from the store info on every refresh.
        quanTitle.setText(moduleTitle);
        if (shoppingAdapter == null) {
            shoppingAdapter = new HotelShoppingDAdapter(parentActivity, new ArrayList<MultiItemEntity>(storeInfos.getProducts()));
            // The bottom list is vertical, while the header list is horizontal.
            quanListView.setLayoutManager(new LinearLayoutManager(parentActivity, LinearLayoutManager.VERTICAL, false));
            quanListView.setAdapter(shoppingAdapter);
        } else {
            shoppingAdapter.setProducts(new ArrayList<MultiItemEntity>(storeInfos.getProducts()));
            shoppingAdapter.notifyDataSetChanged();
        }

        // Worked example: with countLimit 3 and 5 products, the more bar and "check more" are
        // shown, collapse is hidden, and the adapter is limited to 3. With 3 products, or with
        // countLimit 0, the more bar is hidden.
        countLimit = storeInfos.getCountLimit();
        if (countLimit <= 0) {
            quanMoreLayout.setVisibility(View.GONE);
        } else {
            if (storeInfos.getProducts().size() > countLimit) {
                quanMoreLayout.setVisibility(View.VISIBLE);
                checkMoreLayout.setVisibility(View.VISIBLE);
                collapseLayout.setVisibility(View.GONE);
                shoppingAdapter.setCountLimit(countLimit);
                shoppingAdapter.notifyDataSetChanged();
            } else {
                quanMoreLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 统计显示的商品ID
     */
    private void trackShowProducts(HotelStoreInfo shopinfo) {
        if (shopinfo == null)
            return;
        // eventSent keeps this to one event per instance across refreshes. Product IDs are joined
        // with '/', so IDs A, B and C become "A/B/C". "isTop" carries the store type.
        if (!eventSent && shopinfo.getProducts() != null && shopinfo.getProducts().size() >= 1) {
            eventSent = true;
            String productid = "";
            for (int i = 0; i < shopinfo.getProducts().size(); i++) {
                productid += shopinfo.getProducts().get(i).getProductId();
                if (i != shopinfo.getProducts().size() - 1)
                    productid += "/";
            }
            InfoEvent event = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productid", productid);
            jsonObject.put("isTop", parentActivity.getHotelStoreType());
            event.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "shangcheng-show", event);
        }
    }

    /**
     * 刷新供应商提示
     */
    public void refreshSupplierTip() {

        // A null or empty supplier list hides the tip. Otherwise the tip is shown and the click
        // listener is set again, as initListener also does.
        if (m_hotelDetailsInfo == null || m_hotelDetailsInfo.getSupplier() == null || m_hotelDetailsInfo.getSupplier().size() < 1) {
            if (supplierTip != null) {
                supplierTip.setVisibility(View.GONE);
            }
        } else {
            if (supplierTip != null) {
                supplierTip.setVisibility(View.VISIBLE);
                supplierTip.setOnClickListener(this);
            }
        }
    }

    /**
     * 获取购物面板高度
     */
    public double getShoppingHeight() {
        // Returns the 10dp margin plus the measured height when the panel is visible, else 0. For
        // example, a 30px margin and a 400px height give 430. The measured height is 0 until a
        // layout pass has run.
        float shopDis = 0;
        if (shoppingLayout != null && shoppingLayout.getVisibility() == View.VISIBLE) {
            float margin = parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
            shopDis += margin;
            float shoppingh = shoppingLayout.getMeasuredHeight();
            shopDis += shoppingh;
        }
        return shopDis;
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
        // Replaces the stored response before refresh reads it.
        this.m_hotelDetailsInfo = hotelDetailsInfo;
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the activity is finishing or its window is locked.
        if (parentActivity == null || parentActivity.isFinishing())
            return;
        //窗口锁定
        if (parentActivity.isWindowLocked())
            return;

        //点击供应商
        if (v.getId() == R.id.hotel_details_gongyingshang_tip) {
            // The supplier list is wrapped in a HotelSupplierInfoResponse. For putExtra to accept
            // it, that type must be Serializable or Parcelable.
            Intent intent = new Intent(parentActivity, HotelSupplyInfoActivity.class);
            HotelSupplierInfoResponse supplierInfo = new HotelSupplierInfoResponse();
            supplierInfo.supplier = m_hotelDetailsInfo.getSupplier();
            intent.putExtra("hotelsupplierinfo", supplierInfo);
            parentActivity.startActivity(intent);

        }
        // 查看更多
        else if (v.getId() == R.id.ht_details_quan_check_more) {
            // Expanding sets the adapter limit to 0 and swaps "check more" for "collapse".
            if (shoppingAdapter != null) {
                shoppingAdapter.setCountLimit(0);
                shoppingAdapter.notifyDataSetChanged();
                checkMoreLayout.setVisibility(View.GONE);
                collapseLayout.setVisibility(View.VISIBLE);
            }
        }
        //收起
        else if (v.getId() == R.id.ht_details_quan_check_shouqi) {
            if (shoppingAdapter != null) {
                // Collapsing first asks the function navigation to update its state. It then
                // restores the countLimit saved by the last refreshShoppingPanel.
                if (parentActivity != null && parentActivity.getFunctionNavigation() != null) {
                    parentActivity.getFunctionNavigation().updateNavigationState();
                }
                shoppingAdapter.setCountLimit(countLimit);
                shoppingAdapter.notifyDataSetChanged();
                checkMoreLayout.setVisibility(View.VISIBLE);
                collapseLayout.setVisibility(View.GONE);
            }
        }
    }


}
