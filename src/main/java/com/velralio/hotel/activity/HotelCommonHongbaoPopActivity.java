/*
 * Hosts a red packet (hongbao) fragment in a pop-up screen opened from the hotel list, details or
 * home page. onCreate copies the intent extras into fields, and initView then builds
 * HotelHongBaoFragment, hands it those values and wires callbacks that either record a result or
 * broadcast a refresh. The fragment callbacks and setIsBackFalse() set isBackFalse. Every finish()
 * then calls handleResult(), which returns RESULT_OK with a "cancel" count only when that flag is
 * set, and plays the slide-down exit.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelDetailTicketPromotionInfo;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.fragment.HotelHongBaoFragment;

import java.util.ArrayList;
import java.util.List;

public class HotelCommonHongbaoPopActivity extends BaseVolleyActivity {

    //from
    public static final int FROM_HOTEL_DETAILS = 0;

    public static final int FROM_HOTEL_LIST = 1;

    public static final int FROM_HOTEL_HOME_T = 2;

    /**
     * The ENTRANCE_* values are a separate numbering from the FROM_* ones and share numbers with
     * them. For example, 2 is both FROM_HOTEL_HOME_T and ENTRANCE_HOTEL_DETAILS, so a value alone
     * does not tell which set it came from.
     */
    public static final int ENTRANCE_HOTEL_DETAILS = 2;

    public static final int ENTRANCE_HOTEL_HOME_T = 1;

    public static final int ENTRANCE_HOTEL_LIST = 3;

    private HotelHongBaoFragment nativeFragment = null;

    /**
     * Defaults to FROM_HOTEL_DETAILS when the "from" extra is absent. It picks which fragment
     * setup and which refresh broadcast apply.
     */
    private int from = FROM_HOTEL_DETAILS;

    public String cityId;

    public int hotelStar;

    public int newDetailValue;

    public String hotelId;

    private boolean cancleFiltrate;

    /**
     * Filter-cancel count reported by the fragment on list entry. It is sent back as the "cancel"
     * extra and stays 0 if never reported.
     */
    private int cancel = 0;

    /**
     * When true, finish() returns RESULT_OK with the cancel count; otherwise no result is set
     * here.
     */
    private boolean isBackFalse = false;
    //工作流专属首单
    private ArrayList<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo;
    private boolean hotelNewCustomer;
    private boolean appNewCustomer;
    //详情红包
    private String hotelDetailRedPacketJson;
    //国际
    private boolean isGlobal;
    //国际地酒
    private boolean isGat;
    //限时抢购和首单活动同时存在的标识
    public boolean isFlashSalePromotion;

    //标记入口属于（列表，详情，首页）
    public long flags;

    List<HotelFilterData> filterData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ih_hotel_popup_rn_layout);
        from = getIntent().getIntExtra("from", FROM_HOTEL_DETAILS);
        cityId = getIntent().getStringExtra("cityId");
        hotelStar = getIntent().getIntExtra("hotelStar", 0);
        newDetailValue = getIntent().getIntExtra("newDetailValue", 0);
        hotelId = getIntent().getStringExtra("hotelId");
        cancleFiltrate = getIntent().getBooleanExtra("cancleFiltrate", false);
        hotelDetailTicketPromotionInfo = (ArrayList<HotelDetailTicketPromotionInfo>) getIntent().getSerializableExtra("hotelDetailTicketPromotionInfo");
        hotelDetailRedPacketJson = getIntent().getStringExtra("hotelDetailRedPacketJson");

        hotelNewCustomer = getIntent().getBooleanExtra("hotelNewCustomer", false);

        appNewCustomer = getIntent().getBooleanExtra("appNewCustomer", false);

        isGlobal = getIntent().getBooleanExtra("isGlobal", false);

        isGat = getIntent().getBooleanExtra("isGat", false);

        isFlashSalePromotion = getIntent().getBooleanExtra("isFlashSalePromotion",
                false);

        filterData = (ArrayList<HotelFilterData>) getIntent().getSerializableExtra("filterData");

        flags = getIntent().getLongExtra("flags", 0l);

        slideUpIn();
        initView();
        // Lets a touch outside the window close the screen. That path also goes through finish()
        // and so through handleResult().
        setFinishOnTouchOutside(true);
    }

    private void initView() {
        View container = findViewById(R.id.ll_pop_container);
        if (container != null) {
            container.setOnClickListener(this);
        }
        nativeFragment = new HotelHongBaoFragment();
        if (nativeFragment != null) {
            nativeFragment.setFromWhere(from);
            nativeFragment.setParam(cityId, hotelStar, newDetailValue, hotelId,
                    hotelDetailTicketPromotionInfo, hotelNewCustomer, isFlashSalePromotion, isGlobal, isGat,
                    filterData, appNewCustomer, flags);
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // List entry gets the filter flag and a callback that records the cancel count. Details
        // entry gets the red packet JSON, and home entry gets neither.
        if (from == FROM_HOTEL_LIST) {
            nativeFragment.setFiltrate(cancleFiltrate);
            nativeFragment.setCancelListFilter(new HotelHongBaoFragment.CancelListFilter() {
                @Override
                public void cancleFilter(int cancelnum) {
                    isBackFalse = true;
                    cancel = cancelnum;
                }
            });
        } else if (from == FROM_HOTEL_DETAILS) {
            nativeFragment.setHotelDetailRedPacketJson(hotelDetailRedPacketJson);
        }

        nativeFragment.setGetHongBaoListener(new HotelHongBaoFragment.GetHongBaoListener() {
            @Override
            public void getHBToRefresh(boolean isCloseOrGetToRefresh) {
                // true means close: the flag is kept set so the caller gets a result, then the
                // screen finishes. false means a packet was taken, so the source page is told to
                // refresh while the pop-up stays open.
                if (isCloseOrGetToRefresh) {
                    isBackFalse = isCloseOrGetToRefresh;
                    finish();
                } else {
                    // 领取红包的时候，针对不同的页面要刷新不同的界面数据（详情｜｜列表）
                    sendBroastForRefreshListAndDetails();
                }
            }
        });

        // commitAllowingStateLoss lets the transaction go through even if state was already saved,
        // at the risk of it being dropped on restore.
        fragmentTransaction.replace(R.id.native_fragment, nativeFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v != null) {
            int id = v.getId();
            if (id == R.id.ll_pop_container) {
                finish();
            }
        }
    }

    /**
     * 进入动画
     */
    private void slideUpIn() {
        Integer version = Build.VERSION.SDK_INT;
        if (version > 4) {
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_slow_fade_out);
        }

    }

    /**
     * 退出动画
     */
    private void slideDownOut() {
        Integer version = Build.VERSION.SDK_INT;
        if (version > 4) {
            overridePendingTransition(R.anim.ih_slow_fade_in, R.anim.ih_slide_down_out);
        }

    }

    public void setIsBackFalse(boolean isback) {
        isBackFalse = isback;
    }

    /**
     * 领取红包时发送广播，刷新相应页面的数据
     */
    private void sendBroastForRefreshListAndDetails() {
        Intent intentBroast = new Intent();
        // From the home page neither action is set, so the broadcast goes out with no action.
        if (this.from == FROM_HOTEL_LIST) {
            intentBroast.setAction("getHongBaoForRefreshWithList");
        } else if (this.from == FROM_HOTEL_DETAILS) {
            intentBroast.setAction("getHongBaoForRefreshWithDetails");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroast);
    }

    private void handleResult() {
        // setResult has to run before super.finish(), which is why finish() calls this method
        // first.
        if (isBackFalse) {
            Intent intent = new Intent();
            intent.putExtra("cancel", cancel);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void finish() {
        handleResult();
        super.finish();
        // Runs after super.finish(), so the exit pair replaces the default closing transition.
        slideDownOut();
    }

    @Override
    public void back() {
        // Runs the base back handling, then finish() to deliver the result and play the exit
        // animation.
        super.back();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
