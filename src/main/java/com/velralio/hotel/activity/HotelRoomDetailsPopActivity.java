/*
 * Shows a slide-up detail screen for one hotel room product and lets the user book it. getData
 * reads the order parameters, hotel details, page index and display flags from the launching
 * intent. initData then fills the photo banner, the facility tips and the bed text, and builds a
 * chain of inner section helpers: title, services, rules, mileage tags, promotion tags, price,
 * order bar and close buttons. Each helper runs AbsPopOperater.init, which finds views, binds
 * data, resets the section and calls a handler chosen by the page index. Content-resource
 * requests, told apart by integer tags, come back through onTaskPost and patch descriptions into
 * the PopTags section. When sales sharing is on, the order bar can share first and resume booking
 * in onResume; Cancel and ScreenshotActionHandler build cancellation text and share payloads.
 */
package com.velralio.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapterNew;
import com.velralio.hotel.adapter.HotelBookMealRvAdapter;
import com.velralio.hotel.adapter.HotelRoomPopPromotionAdapter;
import com.velralio.hotel.adapter.HotelYouHuiAdapter;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.CancelRuleTable;
import com.velralio.hotel.entity.CancelRuleVisualization;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.DayMeal;
import com.velralio.hotel.entity.DayPromotionRoomInfo;
import com.velralio.hotel.entity.EntitlementCloudTags;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.velralio.hotel.entity.ProductSubtitleInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionCompositeInfo;
import com.velralio.hotel.entity.PromotionRoomInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTips;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.ShareUrlText;
import com.velralio.hotel.share.ElongShare;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.ui.NoScrollGridView;
import com.velralio.hotel.ui.RoomPopBannerUiFrameLayout;
import com.velralio.hotel.ui.banner.OnBannerListener;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelShareUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Network replies typed as IResponse<?> arrive in onTaskPost, which reads them as StringResponse
 * because every request here is sent with StringResponse.class.
 */
public class HotelRoomDetailsPopActivity extends BaseVolleyActivity<IResponse<?>> {
    private static final String TAG = "HotelRoomDetailsPopActivity";
    /**
     * Request code handed to HotelProductHelper.openOrderPage by the order button's click
     * handlers; onActivityResult acts only on this code and ignores every other one.
     */
    private static final int REQUEST_ACTIVITY_LOGIN = 3005;
    /**
     * Tags stored on each RequestOption and read back in onTaskPost's switch; all three requests
     * go to the same content-resource endpoint, so these values must stay distinct for each reply
     * to reach the right handler.
     */
    private static final int JSONTASK_GETCONTENTRESOURCE = 0;
    private static final int JSONTASK_GETCONTENTRESOURCE_HALFFULLCUT = 1;
    private static final int JSONTASK_GETCONTENTRESOURCE_COMMON = 2;

    /**
     * 房型头图
     */
    private RoomPopBannerUiFrameLayout mImageLayout;
    private Context mContext;
    /**
     * Filled from the "HotelOrderSubmitParam" intent extra and saved and restored under the same
     * key. Its RoomInfo is the room every section shows; initData stops before building any
     * section when this or RoomInfo is null, and most later code dereferences RoomInfo without
     * further checks.
     */
    private HotelOrderSubmitParam mSubmitParam;
    private TextView hotel_room_photos_count;
    private ShowAllListView mServicesContent;
    private LinearLayout ih_hotel_sheshi_des_layout;
    /**
     * Rebuilt by setSheshiView so that it holds only the current room, or nothing when RoomInfo is
     * null.
     */
    private List<Room> listProduct;
    private View ih_hotel_sheshi_line;
    /**
     * Hotel details from the intent. When null, setSheshiView draws no facility tips,
     * onActivityResult will not start HotelOrderActivity, and the share bar is shown without
     * prices or click handlers.
     */
    private HotelDetailsResponse mGroupWithoutRoom;
    private GetHotelProductsByRoomTypeResp productResp;
    /**
     * Page index from the "Header" extra, default 0. Every section receives it as its page type
     * and compares it with the RoomType constants; processOfSalesPromotionShare also uses 1 and 2
     * to adjust the room before booking.
     */
    private int mPageIndex = 0;
    private LinearLayout layoutAreaTipsBack;
    private TextView txtAreaTips;
    /**
     * Receives the room's tips in setSheshiView through addAll; nothing in this class clears it,
     * so each call appends the tips again before filtering.
     */
    private List<RoomTips> roomTipsList = new ArrayList<RoomTips>();
    /**
     * From the "fromtype" extra, default 1. It is passed to the banner and picks the analytics
     * page name: banner clicks use the book-page name when it is 1, the rebate label click uses it
     * when it is 0.
     */
    private int type = 0;
    /**
     * Default true from the intent. When false, updateBookingLayout hides the order button and, if
     * sales sharing is enabled, shows the share bar instead; processOfSalesPromotionShare sets it
     * back to true.
     */
    private boolean isNeedShareAndShared;
    /**
     * Also switches which rebate amount is read (getRebateSum or getRebateTotalPrice), which
     * promotion summary list is shown and which labels the price area uses.
     */
    private boolean showAllPrice;// 是否显示全部价格
    /**
     * Share templates used by the share button; when it or its templates are null the button falls
     * back to a fixed title, link and icon.
     */
    private HotelResponseShareInfo shareInfo;
    private View bed_des_layout;// 床情况
    private TextView bed_des_txt;

    /**
     * Kept as fields because code outside initData reaches them later: onTaskPost writes
     * descriptions into tags, processOfSalesPromotionShare calls order.updateBookingLayout, and
     * initData reads price's average text after init.
     */
    private PopTags tags;
    private PopPrice price;
    private PopOrder order;

    private TextView tax_text;// 含费/税
    /**
     * Second rebate label written by PopOrder.refreshYouhuiPrice.
     */
    private TextView room_pay_price_youhui_ptimize2;
    @Override
    protected void initContentView() {
        mContext = this;
        setContentView(R.layout.ih_hotel_room_detail_pop_activity);

        initView();
        initData();

        slideUpIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set true by the share button just before the share sheet opens and cleared by the
     * direct-booking button; onResume uses it to continue booking once the user comes back from
     * sharing.
     */
    private boolean isClickForSalesShare;//点击了"分享赢取返利"

    @Override
    public void onResume() {
        // The page view is tracked on every resume, then a pending share-and-book is finished if
        // the share button was the last thing pressed.
        super.onResume();
        HotelProjecMarktTools.trackPage(this, "hotelRoomDetailPage");
        if ( isClickForSalesShare ) processOfSalesPromotionShare();
    }

    /**
     * "立即预订"处理
     *
     */
    private void processOfSalesPromotionShare() {
        // Cleared before any other step, so even when mSubmitParam is null and the method returns,
        // the next resume will not try to book again.
        isClickForSalesShare = false;
        if ( mSubmitParam == null ) return;

        // The share action is recorded before the banned check, so a banned room still counts as
        // shared although no order page opens.
        HotelUtils.saveShareRoomAction(this, true);
        final Room room = mSubmitParam.RoomInfo;
        // A banned room only shows the arrival-time message dialog; the share bar stays on screen
        // and no booking starts.
        if ( room.isOrderBanned() ) {
            DialogUtils.showMessageDialog(mContext, mContext.getString(R.string.ih_hotel_book_arrivetime_over_tip));
        } else {
            // Setting the flag true makes updateBookingLayout swap the share bar back to the
            // normal order bar before the order page opens.
            isNeedShareAndShared = true;//立即预订时还是需要的。
            order.updateBookingLayout();//更新界面

            // Page index 2 sets the room group type to 2 and, through the else branch below,
            // clears the hour-room flag; index 1 marks an hour room with group type 1; any other
            // index only clears the hour-room flag. Both adjusted paths expect getRoomGroupInfo to
            // be non-null.
            if ( mPageIndex == 2 ) {
                room.getRoomGroupInfo().setRoomType(2);
            }
            if ( mPageIndex == 1 ) {
                room.setHourRoom(true);
                room.getRoomGroupInfo().setRoomType(1);
            } else {
                room.setHourRoom(false);
            }

            // Books the room being shown with the current submit parameters, passing 1 and 0 where
            // the order-bar button passes 0 and REQUEST_ACTIVITY_LOGIN, so no login result returns
            // to onActivityResult from here.
            HotelProductHelper.openOrderPage(
                    HotelRoomDetailsPopActivity.this,
                    room,
                    mSubmitParam,
                    1,
                    0);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if ( savedInstanceState != null ) {
            mSubmitParam = (HotelOrderSubmitParam) savedInstanceState.getSerializable("HotelOrderSubmitParam");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null bundle is replaced by a new one before the submit parameters are stored under the
        // same key used by the intent extra and by onRestoreInstanceState.
        if ( outState == null )
            outState = new Bundle();
        outState.putSerializable("HotelOrderSubmitParam", mSubmitParam);
        super.onSaveInstanceState(outState);
    }

    /**
     * 页面由底部切入
     *
     */
    private void slideUpIn() {
        // The transition is applied only when SDK_INT is above 4. overridePendingTransition
        // affects the start or finish that has just happened, so this follows setContentView on
        // entry.
        if ( Build.VERSION.SDK_INT > 4 )
            overridePendingTransition(R.anim.ih_slide_up_in, R.anim.ih_slow_fade_out);
    }

    /**
     * 页面由上至下切出
     *
     */
    private void slideDownOut() {
        // Called right after back(), which finishes the activity, so the slide-down animation
        // replaces the default exit transition.
        if ( Build.VERSION.SDK_INT > 4 )
            overridePendingTransition(R.anim.ih_slow_fade_in, R.anim.ih_slide_down_out);
    }

    /**
     * 初始化Ui控件
     *
     */
    private void initView() {
        // The banner starts non-rolling with an empty list; initData later hands it the real
        // images through updateData.
        mImageLayout = (RoomPopBannerUiFrameLayout) findViewById(R.id.hotel_details_room_header_toutou);
        mImageLayout.setActivity().isRoll(false).setDatasShow(new ArrayList<>());
        hotel_room_photos_count = (TextView) findViewById(R.id.hotel_room_photos_count);
        ih_hotel_sheshi_des_layout = (LinearLayout) findViewById(R.id.ih_hotel_sheshi_des_layout);
        mServicesContent = (ShowAllListView) findViewById(R.id.hotel_services_content);
        ih_hotel_sheshi_line = findViewById(R.id.ih_hotel_sheshi_line);
        layoutAreaTipsBack = (LinearLayout) findViewById(R.id.hotel_rp_pop_area_tips_back);
        txtAreaTips = (TextView) findViewById(R.id.hotel_rp_pop_area_tips);
        bed_des_layout = findViewById(R.id.bed_des_layout);
        bed_des_txt = (TextView) findViewById(R.id.bed_des_txt);

        // 含费/税
        tax_text = (TextView) findViewById(R.id.tax_text);
        room_pay_price_youhui_ptimize2 = (TextView)findViewById(R.id.room_pay_price_youhui_ptimize2);
    }

    /**
     * 初始化页面数据
     *
     */
    private void initData() {
        // getData must run first, because every following step reads mSubmitParam and the other
        // intent fields it fills.
        getData();

        // On missing parameters only a toast is shown and the screen stays open; no section is
        // created, so tags, price and order remain null.
        if ( mSubmitParam == null || mSubmitParam.RoomInfo == null ) {
            ToastUtil.showToastWithContext(getApplicationContext(), "获取参数错误");
            return;
        }

        if ( mSubmitParam.RoomInfo.getRoomGroupInfo() != null ) {
            final List imageList = mSubmitParam.RoomInfo.getRoomGroupInfo()
                    .getImageList();
            // The counter starts at the first image: with 5 images it reads "1/5", and the
            // listener below turns a selected index of 2 into "3/5". With no images both banner
            // and counter are hidden.
            if ( imageList != null && imageList.size() > 0 ) {
                mImageLayout.setVisibility(View.VISIBLE);
                mImageLayout.setWidth(0);
                mImageLayout.updateData(imageList);
                hotel_room_photos_count.setVisibility(View.VISIBLE);
                hotel_room_photos_count.setText("1/" + imageList.size());
            } else {
                mImageLayout.setVisibility(View.GONE);
                hotel_room_photos_count.setVisibility(View.GONE);
            }

            if ( mImageLayout != null ) {
                mImageLayout.setType(type);
                mImageLayout.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The total uses imageList captured when the listener was created, which
                        // is the same list handed to updateData.
                        if ( hotel_room_photos_count != null
                                && mSubmitParam.RoomInfo.getRoomGroupInfo() != null ) {
                            hotel_room_photos_count.setText((index + 1) + "/"
                                    + imageList.size());
                        }

                    }

                    @Override
                    public void OnBannerClick(int previous) {
                        // Opens the photo browser at the tapped index, then tracks the click under
                        // the book-page name when type is 1 and under the detail-page name
                        // otherwise.
                        gotoHotelDetailPopPhoto(previous);

                        if ( type == 1 ) {
                            HotelProjecMarktTools.trackEvent(HotelRoomDetailsPopActivity.this, "bookhotelPage",
                                    "roomimage");
                        } else {
                            HotelProjecMarktTools.trackEvent(HotelRoomDetailsPopActivity.this, "hotelDetailPage",
                                    "roomimage");
                        }
                    }

                    @Override
                    public void OnBannerMore() {
                    }
                });
            }

        }

        // 设施
        setSheshiView();

        // 床情况
        RoomAdditionInfo additionInfo = null;
        // Scans every addition entry; when several have the "beddesc" key, the last one wins.
        // TextUtils.equals accepts a null Key, but each entry itself must be non-null.
        String bed_txt_name = "";
        String hotelnotice_name = "";
        if ( mSubmitParam.RoomInfo.getAdditionInfoList() != null ) {
            for (int i = 0; i < mSubmitParam.RoomInfo.getAdditionInfoList().size(); i++) {
                additionInfo = mSubmitParam.RoomInfo.getAdditionInfoList().get(i);
                if ( TextUtils.equals(additionInfo.Key, "beddesc") ) {
                    bed_txt_name = additionInfo.getContent();
                } else if ( TextUtils.equals(additionInfo.Key, "hotelnotice") ) {
                    hotelnotice_name = additionInfo.getContent();
                }
            }
        }

        // Bed text appears only in the global project and only when a "beddesc" entry had content;
        // otherwise the row is hidden.
        if ( !TextUtils.isEmpty(bed_txt_name)
                && HotelProjecMarktTools.isGlobalProject(this) ) {
            bed_des_txt.setText(bed_txt_name);
            bed_des_layout.setVisibility(View.VISIBLE);
        } else {
            bed_des_layout.setVisibility(View.GONE);
        }


        // Each section's init finds its views, binds its data, resets its visibility and then runs
        // the handler for mPageIndex. Sections that are not kept in fields only need to run once
        // here.
        new PopTitle(mPageIndex).init(mSubmitParam);

        new PopService(mPageIndex).init(mSubmitParam.RoomInfo);

        new PopRules(mPageIndex).init(mSubmitParam.RoomInfo);

        new PopMileageTags(mPageIndex).init(mSubmitParam.RoomInfo);

        // tags is assigned before init because PopTags.bindData can send a content request for a
        // tag whose reply is written back through this field.
        tags = new PopTags(mPageIndex);
        tags.init(mSubmitParam.RoomInfo);

        price = new PopPrice(mPageIndex);
        price.init(mSubmitParam.RoomInfo);

        // order receives the hotel details so updateBookingLayout can fill the share bar prices;
        // init already ran the type handler, which fills the discount list, and refreshYouhuiPrice
        // then sets the short rebate label from the room.
        order = new PopOrder(mPageIndex, mGroupWithoutRoom);
        order.init(mSubmitParam);
        order.updateBookingLayout();//必须在init方法之后
        order.refreshYouhuiPrice();//因为要通过room对象中的数据设置优惠
        // In the global project the night count comes from the arrival and leave dates, and the
        // local String named price hides the PopPrice field inside this branch. For a 3-night
        // stay, setPriceInfo divides the total tax by 3 for the per-night label.
        if ( HotelProjecMarktTools.isGlobalProject(this) ) {
            findViewById(R.id.hotel_detail_topimg_layout).setVisibility(View.GONE);
            int quantity = DateTimeUtils.daysBetween(mSubmitParam.ArriveDate, mSubmitParam.LeaveDate);
            String price = MathUtils.formatAmount( HotelProductHelper.getDisplayPrice(mSubmitParam.RoomInfo, showAllPrice) );
            order.setPriceInfo(price, mSubmitParam.RoomInfo.getPriceInfo().getTotalTaxPriceRmbDouble(), showAllPrice, quantity);
            tax_text.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.hotel_detail_topimg_layout).setVisibility(View.VISIBLE);
            // Outside the global project the pay price is PopPrice's average per-night subtotal
            // text.
            order.setPriceText(price.getAveragePriceText());
            tax_text.setVisibility(View.GONE);
        }

        new PopClose(mPageIndex).init(mSubmitParam.RoomInfo);

        // Both content requests are sent only after tags exists, because their replies are applied
        // to it.
        getContentResource(false);
        // 获取半全折扣描述
        getHalfFullcutDesc();
    }

    private void setSheshiView() {
        // Without hotel details the facility section keeps its layout visibility and nothing is
        // bound.
        if ( mGroupWithoutRoom == null ) return;
        List<RoomTips> finalTips = null;
        Room roomRp = mSubmitParam.RoomInfo;
        // listProduct is reset to hold only the current room, so a null RoomInfo leaves it empty
        // and hides the description layout.
        if ( listProduct == null ) {
            listProduct = new ArrayList<Room>();
            if ( roomRp != null ) {
                listProduct.add(roomRp);
            }
        } else {
            listProduct.clear();
            if ( roomRp != null ) {
                listProduct.add(roomRp);
            }
        }
        if ( listProduct != null && listProduct.size() > 0 ) {
            if ( listProduct.get(0) != null && listProduct.get(0).getTipsList() != null ) {
                // The room's tips are appended to the shared roomTipsList, which
                // getCountAfterFilter then reads.
                roomTipsList.addAll(listProduct.get(0).getTipsList());
            }
            RoomTips otherRoomTip = getOtherRoomTip();
            // The extra tip is added after filtering, so its content is not trimmed;
            // getOtherRoomTip only builds it when the value is non-empty.
            List<RoomTips> tipsList = getCountAfterFilter(roomTipsList);
            if ( otherRoomTip != null ) {
                tipsList.add(otherRoomTip);
            }
            // 对带有提示内容的item注入
            finalTips = tipsList;
            if ( finalTips != null && finalTips.size() > 0 ) {
                ih_hotel_sheshi_des_layout.setVisibility(View.VISIBLE);
                ih_hotel_sheshi_des_layout.setVisibility(View.VISIBLE);
            } else {
                ih_hotel_sheshi_des_layout.setVisibility(View.GONE);
            }
            // The list view and its divider are shown even when finalTips is empty; only the
            // description layout follows the tip count. The two colors are handed to the adapter
            // as given.
            RoomServicesAdapter roomServiceAdapter = new RoomServicesAdapter(this,
                    finalTips, "#999999", "#555555");
            mServicesContent.setAdapter(roomServiceAdapter);
            mServicesContent.setVisibility(View.VISIBLE);
            ih_hotel_sheshi_line.setVisibility(View.VISIBLE);
        } else {
            ih_hotel_sheshi_des_layout.setVisibility(View.GONE);
        }
    }

    private RoomTips getOtherRoomTip() {
        // Builds a tip from the room group's other field under a fixed label. It returns null when
        // there is no room group, when the value is empty by HotelUtils.isEmptyValue, or when it
        // equals the placeholder literal compared here.
        RoomTips tip = null;
        if ( mSubmitParam != null && mSubmitParam.RoomInfo != null ) {
            if ( mSubmitParam.RoomInfo.getRoomGroupInfo() != null ) {
                String other = mSubmitParam.RoomInfo.getRoomGroupInfo().getOther();
                if ( !HotelUtils.isEmptyValue(other) && !"未知".equals(other) ) {
                    tip = new RoomTips();
                    tip.setTipName("其他");
                    tip.setTipContent(other);
                }
            }
        }
        return tip;
    }

    private List<RoomTips> getCountAfterFilter(List<RoomTips> tipsList) {
        // Keeps only tips with both a name and content, in input order, and trims the content in
        // place on the same objects. Example: [("Wifi", " free "), ("Desk", "")] gives [("Wifi",
        // "free")]. An empty input returns an empty new list.
        List<RoomTips> newTips = new ArrayList<RoomTips>();
        if ( tipsList.size() > 0 ) {
            for (int i = 0; i < tipsList.size(); i++) {
                String contentName = tipsList.get(i).getTipContent();
                String tipName = tipsList.get(i).getTipName();
                if ( !HotelUtils.isEmptyValue(contentName) && !HotelUtils.isEmptyValue(tipName) ) {
                    tipsList.get(i).setTipContent(contentName.trim());
                    newTips.add(tipsList.get(i));
                }
            }
        }
        return newTips;
    }

    /*
     * tips注入规则(空)
     */
    private List<RoomTips> getNoContentTips(List<RoomTips> tipsList) {
        // Keeps tips whose content is empty but whose name is not, walking from the end so the
        // result is reversed: for [a, b, c] where a and c qualify it returns [c, a]. The tips
        // themselves are not copied.
        List<RoomTips> newTips = new ArrayList<RoomTips>();
        if ( tipsList.size() > 0 ) {
            for (int i = tipsList.size() - 1; i >= 0; i--) {
                String contentName = tipsList.get(i).getTipContent();
                String tipName = tipsList.get(i).getTipName();
                if ( HotelUtils.isEmptyValue(contentName) && !HotelUtils.isEmptyValue(tipName) ) {
                    newTips.add(tipsList.get(i));
                }
            }
        }
        return newTips;
    }

    /**
     * 获取intent数据
     *
     */
    private void getData() {
        // If the submit parameters extra has the wrong type, back() finishes the activity and the
        // other extras are skipped, leaving mSubmitParam null so initData shows its error toast.
        // Missing extras fall back to page index 0, fromtype 1, sharing flag true and showAllPrice
        // false.
        Intent intent = getIntent();
        try {
            mSubmitParam = (HotelOrderSubmitParam) intent
                    .getSerializableExtra("HotelOrderSubmitParam");
        } catch ( ClassCastException e ) {
            back();
            return;
        }
        // The remaining Serializable extras are cast without a try block, so only the submit
        // parameters are protected against a wrong type.
        mGroupWithoutRoom = (HotelDetailsResponse) intent
                .getSerializableExtra("m_hotelDetailsInfoWithoutRoomGroup");
        mPageIndex = intent.getIntExtra("Header", 0);
        type = intent.getIntExtra("fromtype", 1);
        productResp = (GetHotelProductsByRoomTypeResp) intent
                .getSerializableExtra("GetHotelProductsByRoomTypeResp");
        isNeedShareAndShared = intent.getBooleanExtra("isNeedShareAndShared", true);
        showAllPrice = intent.getBooleanExtra("showAllPrice", false);
        shareInfo = (HotelResponseShareInfo) intent.getSerializableExtra("shareInfo");
    }

    private void getContentResource(boolean isAsync) {
        // The positionId depends on the discount kind and percent: a discount-fan room at 80 sends
        // "HalfOffDescription80", a LiJian room at 80 sends "HalfOffDescriptionLJ80", and a room
        // with neither sends no positionId key. The reply fills the coupon tag's description.
        JSONObject parames = new JSONObject();
        parames.put("productLine", "Android");
        parames.put("channel", "Hotel");
        parames.put("page", "HotelDetail");
        Room room = mSubmitParam.RoomInfo;
        if ( room.isDiscountFan() ) {
            parames.put("positionId", "HalfOffDescription" + room.getDiscountPercent());
        } else if ( room.isDiscountLiJian() ) {
            parames.put("positionId", "HalfOffDescriptionLJ" + room.getDiscountPercent());
        }
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(parames);
        requestOption.setTag(JSONTASK_GETCONTENTRESOURCE);
        requestHttp(requestOption, HotelAPI.contentResource, StringResponse.class,isAsync);
    }

    /**
     * 商家说明标签对应的positionId：HotelDescriptiontransfer
     *
     * @param positionId
     */
    private void getContentCommonResource(String positionId, boolean isAsync) {
        // Used by PopTags.addTag with "HotelDescriptiontransfer"; onTaskPost applies the reply
        // only when its first content entry carries that same positionId.
        JSONObject parames = new JSONObject();
        parames.put("productLine", "Android");
        parames.put("channel", "Hotel");
        parames.put("page", "HotelDetail");
        parames.put("positionId", positionId);
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(parames);
        requestOption.setTag(JSONTASK_GETCONTENTRESOURCE_COMMON);
        requestHttp(requestOption, HotelAPI.contentResource, StringResponse.class,isAsync);
    }

    @Override
    public void onTaskPost(ElongRequest reqWrapper, IResponse<?> response) {
        // A null response returns without calling super. Parsing expects a StringResponse whose
        // content is a JSON object; a JSONException is logged and also returns before super.
        if ( response == null ) return;
        JSONObject result = null;

        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) response)
                    .getContent());
        } catch ( JSONException e ) {
            LogWriter.logError(TAG, "", e);
            return;
        }

        // Replies are routed only when checkNoHintJSONResponse accepts the result and the tag is
        // an Integer; any other reply goes straight to super.onTaskPost at the end.
        Object requestTag = reqWrapper.getRequestOption().getTag();
        // 事件回调基于requestTag
        if ( checkNoHintJSONResponse(result) && requestTag instanceof Integer ) {
            switch ((Integer) requestTag) {
                case JSONTASK_GETCONTENTRESOURCE:
                    // Only the first entry of contentList is used. An empty or missing list
                    // returns at once, so super.onTaskPost is not reached for that reply.
                    JSONArray resultArray = result.getJSONArray("contentList");
                    if ( resultArray == null || resultArray.size() < 1 ) return;
                    JSONObject jsonObj = resultArray.getJSONObject(0);
                    String tag_Description = jsonObj.getString("content");

                    // tag增加提示文本
                    if ( !HotelUtils.isEmptyValue(tag_Description) ) {
                        tags.setCouponDescription(tag_Description);
                        tags.refreshData();
                        tags.refreshView();
                    }
                    break;
                // The reply is mapped to ContentResourceResult and combined with the room's
                // composite info to build a discount tag. setInsertAtTop stays true afterwards, so
                // any later addTag call also puts its tag at the head of the list.
                case JSONTASK_GETCONTENTRESOURCE_HALFFULLCUT:
                    // 优惠类型描述转换
                    ContentResourceResult resourceResult = JSON.toJavaObject(
                            result, ContentResourceResult.class);
                    if ( resourceResult != null ) {
                        List<ResourceContent> resourceContents = resourceResult.getContentList();
                        final ProductTagInfo discount = HotelUtils
                                .buildDiscountTag(
                                        mSubmitParam.RoomInfo.getCompositeInfo(),
                                        resourceContents);
                        // 插入头
                        if ( discount != null ) {
                            tags.setInsertAtTop(true);
                            tags.addTag(discount);
                            tags.refreshData();
                            tags.refreshView();
                        }
                    }
                    break;
                case JSONTASK_GETCONTENTRESOURCE_COMMON:
                    // Only the description on the already-stored tag object is changed; no refresh
                    // is called here, so the adapter shows the new text the next time it redraws.
                    JSONArray ar = result.getJSONArray("contentList");
                    if ( ar == null || ar.size() < 1 ) return;
                    JSONObject commonObj = ar.getJSONObject(0);
                    String commonDes = commonObj.getString("content");
                    String commonPositionId = commonObj.getString("positionId");
                    if ( "HotelDescriptiontransfer".equals(commonPositionId) ) {
                        tags.setDescriptionTagText(commonDes);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onTaskPost(reqWrapper, response);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request code is handled. If the user is now logged in, RESULT_OK goes
        // back to the caller; otherwise a RESULT_OK reply with hotel details present starts
        // HotelOrderActivity. In every handled case the screen finishes, and super is not called.
        if ( requestCode == REQUEST_ACTIVITY_LOGIN ) {
            if ( User.getInstance().isLogin() ) {// 如果用户登录成功不等待点击，直接订单页面去提交订单 ，登录取消的时候还是返回详情
                setResult(RESULT_OK);
            } else if ( resultCode == RESULT_OK && mGroupWithoutRoom != null ) {// 登录成功返回时
                Intent intent = new Intent(this, HotelOrderActivity.class);
                intent.putExtra("HotelOrderSubmitParam", mSubmitParam);
                intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", mGroupWithoutRoom);
                startActivity(intent);
            }
            back();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen with the slide-down animation and is consumed, so the
        // base class never sees it.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            back();
            slideDownOut();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 按产品类型获取折扣/满减描述
     */
    private void getHalfFullcutDesc() {
        // The parameters are built before the composite-info check, so a room without composite
        // info returns with no request. Product type 4, for example, sends
        // "HotelDescriptionManJian"; types not listed here leave positionId empty and no request
        // is sent.
        JSONObject parames = new JSONObject();
        parames.put("productLine", "Android");
        parames.put("channel", "Hotel");
        parames.put("page", "HotelDetail");
        if ( mSubmitParam.RoomInfo.getCompositeInfo() == null ) return;
        int productType = mSubmitParam.RoomInfo.getCompositeInfo().getProductType();
        String positionId;
        switch (productType) {
            case 2:
                positionId = "HotelDescriptionZheKou";
                break;
            case 3:
                positionId = "HotelDescriptionZheKouDaBao";
                break;
            case 4:
                positionId = "HotelDescriptionManJian";
                break;
            case 5:
                positionId = "HotelDescriptionManJianDaBao";
                break;
            case 7:
                positionId = "HotelDescriptionZheKouLJ";
                break;
            case 8:
                positionId = "HotelDescriptionZheKouDaBaoLJ";
                break;
            default:
                positionId = "";
                break;
        }
        if ( StringUtils.isEmpty(positionId) ) return;
        parames.put("positionId", positionId);
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(parames);
        requestOption.setTag(JSONTASK_GETCONTENTRESOURCE_HALFFULLCUT);
        requestHttp(requestOption, HotelAPI.contentResource, StringResponse.class, false);
    }

    @Override
    public HotelDetailsResponse getHotelDetailResponse() {
        return mGroupWithoutRoom;
    }

    /**
     * 进入房型图片浏览
     */
    private void gotoHotelDetailPopPhoto(int position) {
        // The photo page receives a fresh submit parameter whose HotelName is the room group's
        // name and whose RoomGroupInfo is the room's own group object. The page opens only when
        // the group has at least one image, starting at the tapped index.
        Intent intent = new Intent(this, HotelDetailPopPhotoActivity.class);
        RoomGroupInfo roomGroupInfo = mSubmitParam.RoomInfo.getRoomGroupInfo();
        intent.putExtra("fromPage", 1);
        HotelOrderSubmitParam photoParam = new HotelOrderSubmitParam();
        photoParam.Header = null;
        photoParam.setCanBeExtendedInfo(null);
        photoParam.HotelName = roomGroupInfo.getName();
        RoomGroupInfo imageGroupInfo = new RoomGroupInfo();
        imageGroupInfo.setImageList(roomGroupInfo.getImageList());
        roomGroupInfo.setImageList(imageGroupInfo.getImageList());
        roomGroupInfo.setName(roomGroupInfo.getName());
        // The group's addition entries are moved into a new ArrayList, each cast to
        // RoomAdditionInfo, and set back on the group before it is handed to the photo page.
        List<RoomAdditionInfo> additionInfos = new ArrayList<>();
        if ( roomGroupInfo.getAdditionInfoList() != null && roomGroupInfo.getAdditionInfoList().size() > 0 ) {
            for (int i = 0; i < roomGroupInfo.getAdditionInfoList().size(); i++) {
                new RoomAdditionInfo();
                additionInfos.add((RoomAdditionInfo) roomGroupInfo.getAdditionInfoList().get(i));
            }
        }
        roomGroupInfo.setAdditionInfoList(additionInfos);
        photoParam.RoomGroupInfo = roomGroupInfo;
        intent.putExtra("idx", position);
        if ( imageGroupInfo.getImageList() != null && imageGroupInfo.getImageList().size() > 0 ) {
            intent.putExtra("HotelOrderPhotoParam", photoParam);
            startActivity(intent);
        }
    }

    /**
     * Template for every screen section. Subclasses supply initViews, bindData and reset and
     * override the room-type handlers they need; the default handlers do nothing, so an unhandled
     * type leaves the section as reset left it. As an inner class it reaches findViewById and the
     * activity's fields directly.
     */
    abstract class AbsPopOperater<T> implements IPopOperate<T> {
        protected T data;
        protected boolean inited = false;

        @Override
        public void init(T data) {
            // The data field is set before bindData so helpers that read it, such as
            // PopRules.getBoTaoDescription, see the current room; views are found before binding
            // and the type handler runs last.
            this.data = data;
            initViews();
            bindData(data);

            dispatchRoomType();
        }

        @Override
        public void roomTypeS() {
        }

        @Override
        public void roomTypeN() {
        }

        @Override
        public void roomTypeH() {
        }

        @Override
        public void roomTypeR() {
        }

        @Override
        public void hide() {
        }

        @Override
        public void show() {
        }

        @Override
        public boolean isInited() {
            return inited;
        }

        @Override
        public int getPageType() {
            return pageType;
        }

        /**
         * The STANDARD initializer runs before the constructor body, which then overwrites it with
         * the page index passed in.
         */
        private int pageType = RoomType.STANDARD;

        /**
         * 根据当前货品类型进行操作
         *
         */
        private void dispatchRoomType() {
            // reset runs first, so each section starts from its hidden state. A page type outside
            // 0 to 3 matches no branch and leaves only the reset applied.
            reset();
            if ( pageType == RoomType.STANDARD ) {
                roomTypeS();
            } else if ( pageType == RoomType.HOUR ) {
                roomTypeH();
            } else if ( pageType == RoomType.NROOM ) {
                roomTypeN();
            } else if ( pageType == RoomType.RECRP ) {
                roomTypeR();
            }
        }

        /**
         * pageType is fixed at construction; there is no setter, so a section cannot switch types
         * after init.
         */
        public AbsPopOperater(int pageType) {
            this.pageType = pageType;
        }

        /**
         * 初始化Views
         *
         */
        protected abstract void initViews();

        /**
         * 数据绑定
         *
         */
        protected abstract void bindData(T data);
    }

    /**
     * Pop弹出操作接口
     *
     * @param <T> 数据类型
     */
    interface IPopOperate<T> {
        /**
         * 页面初始化
         *
         */
        void init(T data);

        /**
         * 重置页面数据
         *
         */
        void reset();

        /**
         * 标准房型
         *
         */
        void roomTypeS();

        void roomTypeN();

        /**
         * 房型时租
         *
         */
        void roomTypeH();

        void roomTypeR();

        /**
         * 隐藏
         *
         */
        void hide();

        /**
         * 显示
         *
         */
        void show();

        /**
         * 是否已经初始化
         *
         */
        boolean isInited();

        /**
         * 获取页面类型
         *
         */
        int getPageType();
    }

    /**
     * Values of the "Header" intent extra held in mPageIndex; STANDARD is also the default when
     * the extra is missing.
     */
    interface RoomType {
        int STANDARD = 0;
        int HOUR = 1;
        int NROOM = 2;
        int RECRP = 3;
    }

    /**
     * Fills the room name at the top. The standard, other-room and recommended types show the room
     * type name; the hour type shows the hour-room name.
     */
    class PopTitle extends AbsPopOperater<HotelOrderSubmitParam> {
        public PopTitle(int pageType) {
            super(pageType);
        }

        private Room room;
        private RoomGroupInfo roomGroupInfo;
        private TextView nameText;
        private String roomTypeName;
        private ScrollView titleScrollView;
        private String ratePlanName;
        private String subtitleName;

        @Override
        public void initViews() {
            nameText = (TextView) findViewById(R.id.hotel_name);
            titleScrollView = (ScrollView) findViewById(R.id.hotel_room_scroll);
            // post queues the runnable on the view's message queue, so the scroll back to the top
            // happens after the current layout pass rather than before the content is measured.
            titleScrollView.post(new Runnable() {
                @Override
                public void run() {
                    titleScrollView.scrollTo(0, 0);
                }
            });
        }

        @Override
        public void reset() {
            nameText.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(HotelOrderSubmitParam data) {
            // RoomInfo must be non-null here; the subtitle is optional, and subtitleName stays
            // null when it is missing.
            room = data.RoomInfo;
            roomGroupInfo = room.getRoomGroupInfo();
            roomTypeName = room.getRoomTypeName();
            ProductSubtitleInfo subtitle = room.getSubtitle();
            ratePlanName = room.getRateplanStructureNameCn();
            if ( subtitle != null ) subtitleName = subtitle.getName();
        }

        @Override
        public void roomTypeS() {
            String name = roomTypeName;
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        }

        @Override
        public void roomTypeH() {
            // getHourRoomInfo must be non-null for hour pages.
            String name = room.getHourRoomInfo().getHourRoomName();

            nameText.setVisibility(View.VISIBLE);
            nameText.setText(name);
        }

        @Override
        public void roomTypeN() {
            String name = roomTypeName;
            nameText.setText(name);
            nameText.setVisibility(View.VISIBLE);
        }

        @Override
        public void roomTypeR() {
            roomTypeS();
        }

    }

    /**
     * Shows bed, breakfast, room additions and area advantage. Every page type calls roomTypeH, so
     * all types share one layout.
     */
    class PopService extends AbsPopOperater<Room> {
        public PopService(int pageType) {
            super(pageType);
        }

        private LinearLayout serviceContainer;
        // 服务
        private NoScrollGridView servicesGrid;

        // 房间床信息
        private TextView bedInfoText;
        private LinearLayout bedInfoLayout;

        // 早餐信息
        private TextView breakfastText;
        private LinearLayout breakfastLayout;
        private RecyclerView breakfastRecycler;
        private View breakfastCover;

        private Room room;

        @Override
        protected void initViews() {
            serviceContainer = (LinearLayout) findViewById(R.id.ih_hotel_room_detail_pop_ll);
            servicesGrid = (NoScrollGridView) findViewById(R.id.hotel_pop_services_gview);
            bedInfoText = (TextView) findViewById(R.id.hotel_book_bed_info);
            bedInfoLayout = (LinearLayout) findViewById(R.id.hotel_book_bed_info_back);
            breakfastText = (TextView) findViewById(R.id.hotel_book_tv_breakfast);
            breakfastLayout = (LinearLayout) findViewById(R.id.hotel_book_ll_breakfast);
            breakfastRecycler = (RecyclerView) findViewById(R.id.hotel_book_rv_breakfast_table);
            breakfastCover = findViewById(R.id.hotel_book_rv_breakfast_table_cover);
        }

        @Override
        public void reset() {
            serviceContainer.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(Room data) {
            room = data;
        }

        @Override
        public void roomTypeS() {
            roomTypeH();
        }

        @Override
        public void roomTypeH() {
            // 填充床信息
            String bedInfo = HotelProductHelper.getBedDescription(room.getRoomGroupInfo());
            // The bed row appears only when HotelProductHelper builds a non-empty description from
            // the room group.
            if ( StringUtils.isNotEmpty(bedInfo) ) {
                bedInfoLayout.setVisibility(View.VISIBLE);
                bedInfoText.setText(bedInfo);
            } else {
                bedInfoLayout.setVisibility(View.GONE);
            }
            // The breakfast text row needs meals and a non-empty mealCopyWriting; the day table
            // below is decided separately.
            if ( room.meals != null && !TextUtils.isEmpty(room.meals.mealCopyWriting) ) {
                breakfastText.setText(room.meals.mealCopyWriting);
                breakfastLayout.setVisibility(View.VISIBLE);
            } else {
                breakfastLayout.setVisibility(View.GONE);
            }

            // The per-day meal table is shown only when the list is non-empty and at least one day
            // has some meal description, as checked by hasMealInfo.
            if ( room.meals != null
                && room.meals.dayMealTable != null
                && !room.meals.dayMealTable.isEmpty()
                && hasMealInfo(room.meals.dayMealTable) ) {
                breakfastRecycler.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) breakfastRecycler.getLayoutParams();
                LinearLayoutManager layoutManager;
                // Up to 4 days fit in a fixed row that cannot scroll, with a 12dp right margin;
                // with more days the row scrolls, the margin is 0 and a cover view is sized below.
                // For 7 days the list scrolls and the cover takes the list's measured height.
                if ( room.meals.dayMealTable.size() <= 4 ) {
                    layoutManager = new LinearLayoutManager(HotelRoomDetailsPopActivity.this, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    };
                    lp.rightMargin = HotelUtils.dipToPx(HotelRoomDetailsPopActivity.this, 12.0F);
                } else {
                    layoutManager = new LinearLayoutManager(HotelRoomDetailsPopActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    lp.rightMargin = HotelUtils.dipToPx(HotelRoomDetailsPopActivity.this, 0.0F);
                }
                breakfastRecycler.setLayoutParams(lp);
                breakfastRecycler.setLayoutManager(layoutManager);
                HotelBookMealRvAdapter adapter = new HotelBookMealRvAdapter(HotelRoomDetailsPopActivity.this, room.meals.dayMealTable);
                breakfastRecycler.setAdapter(adapter);
                if ( room.meals.dayMealTable.size() > 4 ) {
                    // measure(0, 0) passes unspecified size specs, giving the list's natural
                    // height before layout so the cover can match it.
                    breakfastRecycler.measure(0, 0);
                    int recycleHeight = breakfastRecycler.getMeasuredHeight();
                    RelativeLayout.LayoutParams coverLP = (RelativeLayout.LayoutParams) breakfastCover.getLayoutParams();
                    coverLP.height = recycleHeight;
                    breakfastCover.setLayoutParams(coverLP);
                }
            } else {
                breakfastRecycler.setVisibility(View.GONE);
            }

            // 房型信息
            List<RoomAdditionInfo> roomAdditionInfos = HotelProductHelper
                    .getDisplayAdditions(room);
            // The services grid container is only ever made visible here; reset has already hidden
            // it, so an empty addition list keeps it hidden.
            if ( !roomAdditionInfos.isEmpty() ) {
                serviceContainer.setVisibility(View.VISIBLE);
                HotelAdditionInfoAdapterNew haian = new HotelAdditionInfoAdapterNew(
                        HotelRoomDetailsPopActivity.this, roomAdditionInfos, true);
                haian.setTextColor("#ff333333");
                servicesGrid.setAdapter(haian);
            }

            // 区域优势显示
            RoomGroupInfo roomGroupInfo = room.getRoomGroupInfo();
            // Area advantage is written into activity-level views found in initView, not into
            // views owned by this section.
            if ( roomGroupInfo != null && StringUtils.isNotEmpty(roomGroupInfo.getAreaAdvantage()) ) {
                layoutAreaTipsBack.setVisibility(View.VISIBLE);
                txtAreaTips.setText(roomGroupInfo.getAreaAdvantage());
            } else {
                layoutAreaTipsBack.setVisibility(View.GONE);
            }
        }

        @Override
        public void roomTypeN() {
            roomTypeH();
        }

        @Override
        public void roomTypeR() {
            roomTypeH();
        }

        /**
         * Returns true on the first day that has content: a dynamic-meal day needs a non-empty
         * dynamic description, otherwise any of breakfast, lunch or dinner text counts. A
         * dynamic-meal day with an empty dynamic description falls through to the static checks.
         * An empty list returns false.
         */
        private boolean hasMealInfo(List<DayMeal> dayMeals) {
            for (DayMeal dm : dayMeals) {
                if ( dm.useDynamicMeal && !TextUtils.isEmpty(dm.dynamicMealDesc) ) {
                    return true;
                } else if ( !TextUtils.isEmpty(dm.breakfastDesc)
                    || !TextUtils.isEmpty(dm.lunchDesc)
                    || !TextUtils.isEmpty(dm.dinnerDesc) ) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Shows payment type, cancellation policy, extra bed, mainland guest note, extra description
     * and other info. Every page type calls roomTypeS.
     */
    class PopRules extends AbsPopOperater<Room> {
        public PopRules(int pageType) {
            super(pageType);
        }

        private LinearLayout prepayLayout;
        private TextView prepayText;
        private TextView prepayContentText;

        private LinearLayout cancelableLayout;
        private TextView cancelableText;
        private TextView cancelableHintText;
        private LinearLayout cancelTableContainer;

        private LinearLayout canAddBedLayout;
        private TextView canAddBedText;

        private LinearLayout inlandGuestLayout;

        private LinearLayout tVouchLayout;
        private TextView tVouchHintText;

        private LinearLayout othersLayout;
        private TextView othersHintText;

        private PriceInfo priceInfo;

        private String payType;
        private String payTypeDesc;
        private String cancelDesc;
        private SpannableString cancelSpannable;
        private CancelRuleVisualization cancelRuleVisualization;
        private List<Integer> newCancelTypes;
        private String addBedLabel;
        private String extraBedInfo;
        private String guestLabel;
        private String mainlandIdLabel;
        private String tipLabel;
        private String describe;
        private String otherInfo;

        @Override
        protected void initViews() {
            prepayLayout = (LinearLayout) findViewById(R.id.ll_prepay);
            cancelableLayout = (LinearLayout) findViewById(R.id.ll_cancelable);
            canAddBedLayout = (LinearLayout) findViewById(R.id.ll_is_can_all_bed);
            inlandGuestLayout = (LinearLayout) findViewById(R.id.ll_inland_guest);
            tVouchLayout = (LinearLayout) findViewById(R.id.ll_is_t_vouch);
            othersLayout = (LinearLayout) findViewById(R.id.ll_others);
            cancelTableContainer = (LinearLayout) findViewById(R.id.cancelable_table_parent_container);

            prepayText = (TextView) findViewById(R.id.tv_prepay);
            prepayContentText = (TextView) findViewById(R.id.tv_prepay_content);
            cancelableText = (TextView) findViewById(R.id.tv_cancelable);
            cancelableHintText = (TextView) findViewById(R.id.tv_cancelable_hint);
            canAddBedText = (TextView) findViewById(R.id.tv_can_add_bed_hint);
            othersHintText = (TextView) findViewById(R.id.tv_others_hint);
            tVouchHintText = (TextView) findViewById(R.id.tv_is_t_vouch_hint);
        }

        @Override
        public void reset() {
            canAddBedLayout.setVisibility(View.GONE);
            inlandGuestLayout.setVisibility(View.GONE);
            tVouchLayout.setVisibility(View.GONE);
            othersLayout.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(Room data) {
            // Payment text is online for prepay rooms, otherwise vouch or pay-on-arrival depending
            // on isNeedVouch, each taken from string resources.
            priceInfo = data.getPriceInfo();
            if ( data.getRatePlanInfo() != null )
                cancelRuleVisualization = data.getRatePlanInfo().getCancelRuleVisualization();
            newCancelTypes = data.getNewCancelType();
            // 支付方式
            if ( data.isPrepayRoom() ) {
                payType = getString(R.string.ih_hotel_book_pop_pay_online);
            } else {
                if ( data.isNeedVouch() ) {
                    payType = getString(R.string.ih_hotel_book_pop_pay_vouch);
                } else {
                    payType = getString(R.string.ih_hotel_book_pop_pay_arrive);
                }
            }
            payTypeDesc = data.getPayTypeDesc();

            // 取消规则
            if ( data.getNewCancelDesc() != null
                && data.getNewCancelDesc().size() > 0 ) {
                cancelDesc = data.getNewCancelDesc().get(data.getNewCancelDesc().size() - 1);
            } else {
                Cancel cancel = Cancel.create(data);
                cancelDesc = cancel.getTitle();
            }
            cancelSpannable = Cancel.create(data).getDetail();

            // 是否可加床
            addBedLabel = getString(R.string.ih_hotel_book_pop_add_bed);
            extraBedInfo = data.getExtraBedInfo();

            // 是否境内居民
            guestLabel = getString(R.string.ih_hotel_book_pop_home_guest);
            mainlandIdLabel = getString(R.string.ih_hotel_book_pop_mainland_ID_check);
            tipLabel = getString(R.string.ih_hotel_book_pop_tip);
            // The room description and the BoTao text are joined with a newline: "A" and "B" give
            // "A\nB", a blank description gives "B", and a blank BoTao text leaves "A" unchanged.
            String tem = "";
            describe = data.getDescribe();
            tem = getBoTaoDescription();
            if ( HotelUtils.isNotBlank(describe) ) {
                if ( HotelUtils.isNotBlank(tem) ) {
                    describe += "\n" + tem;
                }
            } else {
                describe = tem;
            }

            // 其他
            if ( data.getRoomGroupInfo() != null )
                otherInfo = data.getRoomGroupInfo().getOther();
        }

        /**
         * 铂涛121产品的描述
         *
         */
        private String getBoTaoDescription() {
            // Reads the inherited data field, which init assigns before calling bindData, so this
            // must not run before init.
            Room room = data;
            if ( room.getBoTao121Product() != null
                    && room.getBoTao121Product().isBoTao121Product ) {
                return room.getBoTao121Product().boTao121RpDescription;
            }
            return "";
        }

        private void fillCancelTable() {
            // One inflated row is appended per table entry; the container is not cleared first, so
            // a second call would add the rows again.
            cancelTableContainer.setVisibility(View.VISIBLE);
            int count = cancelRuleVisualization.getCancelRuleTables().size();
            for (int i = 0; i < count; i++) {
                CancelRuleTable item = cancelRuleVisualization.getCancelRuleTables().get(i);
                LayoutInflater inflater = LayoutInflater.from(HotelRoomDetailsPopActivity.this);
                View root = inflater.inflate(R.layout.ih_popup_table, null);
                TextView timeText = (TextView) root.findViewById(R.id.table_time);
                TextView priceText = (TextView) root.findViewById(R.id.table_price);
                LinearLayout headItem = (LinearLayout) root.findViewById(R.id.table_item);
                LinearLayout itemBG = (LinearLayout) root.findViewById(R.id.table_item_bg);
                // The first row gets bold text and the title background and the last row gets the
                // bottom background with 1px padding; a one-row table takes only the first branch.
                if ( i == 0 ) {// 首项
                    timeText.getPaint().setFakeBoldText(true);
                    priceText.getPaint().setFakeBoldText(true);
                    headItem.setBackgroundResource(R.drawable.ih_table_title);
                } else if ( i == count - 1 ) {// 末项

                    headItem.setBackgroundResource(R.drawable.ih_table_bottom);
                    itemBG.setPadding(1, 1, 1, 1);
                }
                // Each row may carry its own price color; a string Color.parseColor rejects is
                // caught and the default color is kept.
                if ( !StringUtils.isEmpty(item.getClolor()) ) {
                    try {
                        priceText.setTextColor(Color.parseColor(item.getClolor()));
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
                timeText.setText(item.getRuleTime());
                priceText.setText(item.getAmount());
                cancelTableContainer.addView(root);
            }
        }

        @Override
        public void roomTypeS() {
            // 预付现付
            prepayText.setText(payType);
            prepayContentText.setText(payTypeDesc);

            // 取消政策
            if ( !HotelUtils.isEmptyValue(cancelDesc)
                    && !HotelUtils.isEmptyValue(cancelSpannable) ) {
                cancelableText.setText(cancelDesc);
                cancelableHintText.setText(cancelSpannable);
                // The display mode is the first value of newCancelTypes, or -1 when that list is
                // missing or empty, which matches none of the modes tested below.
                int cancelRuleShowType = -1;
                if ( newCancelTypes != null && newCancelTypes.size() > 0 ) {
                    cancelRuleShowType = newCancelTypes.get(0);
                }
                // With a cancel table, mode 3 colors both texts with the accent color and mode 1
                // darkens only the hint; without a table, mode 0 colors both. No visualization at
                // all hides the table container.
                if ( cancelRuleVisualization != null ) {
                    if ( !HotelUtils.isListEmpty(cancelRuleVisualization.getCancelRuleTables()) ) {
                        if ( cancelRuleShowType == 3 ) {
                            cancelableText.setTextColor(Color.parseColor("#43C19E"));
                            cancelableHintText.setTextColor(Color.parseColor("#43C19E"));
                        } else if ( cancelRuleShowType == 1 ) {
                            cancelableHintText.setTextColor(Color.parseColor("#333333"));
                        }
                        // After the table is filled the hint is replaced by the free-cancel
                        // description, overriding the highlighted detail set above.
                        fillCancelTable();
                        //只有取消表才有提示语
                        cancelableHintText.setText(cancelRuleVisualization.getFreeCancelRuleShowDesc());
                    } else if ( cancelRuleShowType == 0 ) {
                        cancelableText.setTextColor(Color.parseColor("#43C19E"));
                        cancelableHintText.setTextColor(Color.parseColor("#43C19E"));
                    }
                } else {
                    cancelTableContainer.setVisibility(View.GONE);
                }
            } else {
                cancelableLayout.setVisibility(View.GONE);
                cancelTableContainer.setVisibility(View.GONE);
            }

            // 是否可加床
            if ( !HotelUtils.isEmptyValue(extraBedInfo) ) {
                // The extra-bed text is passed through HotelUtils.highlightFreeText before
                // display; reset hid this row, so it appears only when text exists.
                canAddBedLayout.setVisibility(View.VISIBLE);
                CharSequence highlightFreeText = HotelUtils.highlightFreeText(extraBedInfo);
                canAddBedText.setText(highlightFreeText);
            }

            // 是否境内
            if ( priceInfo != null && priceInfo.getGuestType() == 2 ) {
                // The mainland guest note is shown only for guest type 2 in the price info.
                inlandGuestLayout.setVisibility(View.VISIBLE);
            }

            // 其他
            if ( !HotelUtils.isEmptyValue(otherInfo) ) {
                othersHintText.setText(otherInfo);
                othersLayout.setVisibility(View.GONE);
            }
            // The combined description from bindData fills the vouch row, which appears only when
            // it is non-empty.
            if ( !HotelUtils.isEmptyValue(describe) ) {
                tVouchLayout.setVisibility(View.VISIBLE);
                tVouchHintText.setText(describe);
            }
        }

        @Override
        public void roomTypeH() {
            roomTypeS();
        }

        @Override
        public void roomTypeN() {
            roomTypeS();
        }

        @Override
        public void roomTypeR() {
            roomTypeS();
        }
    }

    /**
     * Lists entitlement tags from the rate plan; every page type calls roomTypeN.
     */
    class PopMileageTags extends AbsPopOperater<Room> {
        public PopMileageTags(int pageType) {
            super(pageType);
        }

        private HotelRoomPopPromotionAdapter mileageAdapter;

        private TextView mileageTitle;
        private MaxHeightListView mileageList;
        private LinearLayout mileageLayout;

        private EntitlementCloudTags entitlementTags;

        @Override
        protected void initViews() {
            mileageLayout = (LinearLayout) findViewById(R.id.ih_hotel_book_pop_mileage_layout);
            mileageTitle = (TextView) findViewById(R.id.ih_hotel_book_pop_mileage_title);
            mileageList = (MaxHeightListView) findViewById(R.id.ih_hotel_book_pop_mileage_list);
        }

        @Override
        protected void bindData(Room data) {
            // entitlementTags stays null unless the rate plan carries cloud tags, which hides the
            // section.
            if ( data.getRatePlanInfo() != null
                    && data.getRatePlanInfo().entitlementCloudTags != null ) {
                entitlementTags = data.getRatePlanInfo().entitlementCloudTags;
            }
        }

        @Override
        public void reset() {
            mileageLayout.setVisibility(View.GONE);
        }

        @Override
        public void roomTypeN() {
            // The section appears only with at least one entitlement tag; a blank theme clears the
            // title instead of leaving older text.
            if ( entitlementTags == null ) {
                mileageLayout.setVisibility(View.GONE);
                return;
            }
            final List<ProductTagInfo> mileageTagInfoList = entitlementTags.entitlementTags;
            if ( mileageTagInfoList == null || mileageTagInfoList.isEmpty() ) {
                mileageLayout.setVisibility(View.GONE);
                return;
            }

            mileageLayout.setVisibility(View.VISIBLE);
            if ( HotelUtils.isNotBlank(entitlementTags.theme) ) {
                mileageTitle.setText(entitlementTags.theme);
            } else {
                mileageTitle.setText("");
            }
            mileageAdapter = new HotelRoomPopPromotionAdapter(
                    HotelRoomDetailsPopActivity.this, entitlementTags.entitlementTags);
            mileageAdapter.setIsMvtNew(true);
            mileageList.setAdapter(mileageAdapter);
        }

        @Override
        public void roomTypeH() {
            roomTypeN();
        }

        @Override
        public void roomTypeR() {
            roomTypeN();
        }

        @Override
        public void roomTypeS() {
            roomTypeN();
        }
    }

    /**
     * 商品标签
     *
     */
    class PopTags extends AbsPopOperater<Room> {
        /**
         * Promotion tag list. It is built once from the room in bindData and can be extended later
         * by content replies routed through onTaskPost.
         */
        private ListView tagListView;
        private LinearLayout tagLayout;

        private HotelRoomPopPromotionAdapter tagAdapter;

        /**
         * Single list shared with the adapter through setData; addTag changes it in place and
         * refreshData passes it again.
         */
        private List<ProductTagInfo> tagList = new ArrayList<ProductTagInfo>();
        private boolean insertAtTop;
        private ProductTagInfo couponTag;
        private ProductTagInfo descriptionTag;

        public PopTags(int pageType) {
            super(pageType);
        }

        @Override
        protected void initViews() {
            tagLayout = (LinearLayout) findViewById(R.id.tag_details_list_youhui_layout);
            tagListView = (ListView) findViewById(R.id.tag_details_list_youhui_content);
        }

        @Override
        public void reset() {
            tagLayout.setVisibility(View.GONE);
        }

        @Override
        protected void bindData(Room data) {
            List<ProductTagInfo> tagListInfo = data.getTags();
            // MVT新逻辑
            boolean isMvtNew = false;
            // When the rate plan has app-layer promotion tags they replace the room's own tags
            // entirely, and the adapter is switched to the MVT style.
            if ( data.getRatePlanInfo() != null
                    && data.getRatePlanInfo().getAppRpLayerPromotionTags() != null
                    && data.getRatePlanInfo().getAppRpLayerPromotionTags().size() > 0 ) {
                tagListInfo = data.getRatePlanInfo().getAppRpLayerPromotionTags();
                isMvtNew = true;
            }
            if ( tagListInfo != null && tagListInfo.size() > 0 ) {
                for (ProductTagInfo tagInfo : tagListInfo) {
                    // 去掉无效数据
                    if ( tagInfo.isAvailable() && !StringUtils.isEmpty(tagInfo.getName()) ) {
                        // Only tags that are available and have a non-empty name are added; the
                        // rest are dropped.
                        addTag(tagInfo);
                    }
                }
            }
            // The adapter is created after the tags are collected, so refreshData and refreshView
            // only work once init has run.
            tagAdapter = new HotelRoomPopPromotionAdapter(HotelRoomDetailsPopActivity.this);
            tagListView.setAdapter(tagAdapter);
            tagAdapter.setIsMvtNew(isMvtNew);
            tagAdapter.setData(tagList);
        }

        public void addTag(ProductTagInfo tag) {
            // A tag with id 8 is remembered as the coupon tag and one with id 29 as the
            // description tag, which also sends a content request right away. If several tags
            // share an id, the last one added is kept.
            if ( tag.getId() == 8 ) {
                couponTag = tag;
            } else if ( tag.getId() == 29 ) {
                descriptionTag = tag;
                getContentCommonResource("HotelDescriptiontransfer", false);
            }
            if ( insertAtTop ) {
                tagList.add(0, tag);
            } else {
                tagList.add(tag);
            }
        }

        /**
         * 设置数据
         *
         */
        public void refreshData() {
            // Passes the same list again, so changes made through addTag reach the adapter.
            tagAdapter.setData(tagList);
        }

        /**
         * 设置TAG插入到头部
         *
         */
        public void setInsertAtTop(boolean insertAtTop) {
            this.insertAtTop = insertAtTop;
        }

        public void refreshView() {
            // Shows the layout when tags exist, then redraws the adapter.
            showLayout();
            tagAdapter.notifyDataSetChanged();
        }

        private void showLayout() {
            // Only ever makes the layout visible; hiding it is left to reset.
            if ( tagList != null && tagList.size() > 0 ) {
                tagLayout.setVisibility(View.VISIBLE);
            }
        }

        public void setCouponDescription(String description) {
            // Ignored when no id 8 tag was added, so a coupon description reply for a room without
            // that tag changes nothing.
            if ( couponTag != null ) {
                couponTag.setDescription(description);
            }
        }

        public void setDescriptionTagText(String description) {
            if ( descriptionTag != null ) {
                descriptionTag.setDescription(description);
            }
        }

        @Override
        public void roomTypeS() {
            showLayout();
        }

        @Override
        public void roomTypeH() {
            roomTypeS();
        }

        @Override
        public void roomTypeN() {
            roomTypeS();
        }

        @Override
        public void roomTypeR() {
            roomTypeS();
        }
    }

    /**
     * 费用计算
     *
     */
    class PopPrice extends AbsPopOperater<Room> {
        /**
         * Computes prices but shows nothing itself; initData reads only the average price text.
         */
        public PopPrice(int pageType) {
            super(pageType);
        }

        /**
         * Discount totals filled by accumulateDiscounts from the promotion type of each promotion
         * entry.
         */
        private double discountAmount;
        private double couponAmount;
        private double reductionAmount;
        private double reductionAmount2;
        private double exclusiveDiscount;

        private double specialDiscount;
        private double specialDiscount2;

        private double vouchMoney; // 担保金额
        private double prepayTotal;
        private double totalRmbPrice; // 全部金额
        private double finalPrice;
        private List<ProductDayPriceInfo> dayPrices;
        private PromotionCompositeInfo compositeInfo;
        private boolean isTicketProduct = false;
        private String avgPriceText = "";

        public String getAveragePriceText() {
            return avgPriceText;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        @Override
        protected void initViews() {
        }

        @Override
        public void reset() {
        }

        @Override
        protected void bindData(Room data) {
            // The total is the sum of every day's RMB price plus the ticket price for ticket
            // products. Example: days of 300 and 320 with an 80 ticket give 700.
            dayPrices = data.getDayPrices();
            compositeInfo = data.getCompositeInfo();
            isTicketProduct = data.getIsHotelTicketProduct();

            // 增加每天的价格
            for (int i = 0; dayPrices != null && i < dayPrices.size(); i++) {
                totalRmbPrice += dayPrices.get(i).getRmbPrice();
            }
            // 加上门票价格
            if ( isTicketProduct ) {
                totalRmbPrice += getTicketPrice(data);
            }

            finalPrice = totalRmbPrice;

            // 每夜平均价格
            if ( data.getPriceInfo() != null ) {
                avgPriceText = MathUtils.formatAmount(data.getPriceInfo().getAveragePriceSubTotal());
            }

            // 累加处理
            accumulateDiscounts(compositeInfo);

            // For prepay rooms the exclusive discount is clamped at 0, then coupons, exclusive
            // discount, reductionAmount2 and specialDiscount2 are subtracted. Example: 700 with
            // coupons 30 and 20 and a type-11 amount of 10 gives 700 - 50 - 0 - 10 - 0 = 640. A
            // non-prepay room that needs a vouch uses the vouch amount instead; any other room
            // keeps the total.
            if ( data.isPrepayRoom() ) {
                if ( data.getisExclusiveProduct() ) {
                    exclusiveDiscount = data.getExclusiveDiscount().doubleValue();
                }
                if ( exclusiveDiscount <= 0 ) {
                    exclusiveDiscount = 0;
                }
                prepayTotal = totalRmbPrice - couponAmount
                        - exclusiveDiscount - reductionAmount2
                        - specialDiscount2;
                finalPrice = prepayTotal;
            } else {
                if ( data.isNeedVouch() ) {// 需要担保
                    vouchMoney = data.getVouchMoneyRmbByArriveTime(0, 1);
                    finalPrice = vouchMoney;
                }
            }

            setFinalPrice(finalPrice);
        }

        private double getTicketPrice(Room data) {
            // The hotel ticket product and its minimum price must be non-null for ticket rooms.
            return data.getHotelTicketProduct().getMinTicketSalePriceTotal().doubleValue();
        }

        /**
         * 根据优惠类型累加各项优惠金额
         *
         */
        private void accumulateDiscounts(PromotionCompositeInfo compositeInfo) {
            // Walks every day and every promotion entry, adding each entry's upper limit to a
            // bucket chosen by its type: 18, 1 and 27 into discountAmount, 9 and 20 into
            // couponAmount, 11 into reductionAmount2, 10 into reductionAmount, 63 into
            // specialDiscount2 and 62 into specialDiscount. Other types and null entries are
            // skipped.
            if ( compositeInfo == null ) return;
            final List<DayPromotionRoomInfo> dayPromotionRooms = compositeInfo.getDayRoomInfos();
            if ( dayPromotionRooms == null || dayPromotionRooms.size() < 1 ) return;

            for (int i = 0; i < dayPromotionRooms.size(); i++) {
                final List<PromotionRoomInfo> roomInfos = dayPromotionRooms.get(i)
                        .getPromotionRoomInfo();
                if ( roomInfos == null || roomInfos.size() < 1 ) continue;

                for (int j = 0; j < roomInfos.size(); j++) {
                    final ProductPromotionInfo promotionInfo = roomInfos.get(j)
                            .getPromotionInfo();
                    if ( promotionInfo == null ) continue;
                    final int type = promotionInfo.getType();
                    double count = promotionInfo.getTrueUpperlimit();
                    switch (type) {
                        case 18:
                        case 1:
                        case 27:
                            discountAmount += count;
                            break;
                        case 9:
                        case 20:
                            couponAmount += count;
                            break;
                        case 11:
                            reductionAmount2 += count;
                            break;
                        case 10:
                            reductionAmount += count;
                            break;
                        case 63:
                            specialDiscount2 += count;
                            break;
                        case 62:
                            specialDiscount += count;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 订单预订
     *
     */
    class PopOrder extends AbsPopOperater<HotelOrderSubmitParam> {
        /**
         * Bottom order bar: button state, pay price, discount list and the share-or-book bar.
         */
        private TextView toOrderButton;
        private TextView payPriceText;
        private TextView junjiaText;
        private TextView payPriceYoohuiText;// 优惠文字
        HotelDetailsResponse hotelDetails;

        private HotelYouHuiAdapter youHuiAdpater;
        private LinearLayout youhuiEmptyBg;
        private ScrollView scrollView;
        private ShowAllListView youhuiListView;
        // 优惠文字
        private TextView yuanFuhao;// 原价符号
        private TextView yuanjiaText;// 原价文字
        private TextView fuhaoText;// 符号
        private TextView youhuijiaText;// 优惠价文字
        private TextView junjiaYouhuiPriceText;// 优惠后均价
        /**
         * Button labels for the available, closed and sold-out states.
         */
        private String OrderLabel = "立即预订";
        private String CloseLable = "已打烊";
        private String SoldoutLable = "已售完";
        /**
         * Base that openBooking appends its query string to.
         */
        private String createOrderUrlBase = "https://m.hotelapp.example/clockhotel/createorder/?";
        private String createOrderUrl = "";
        /**
         * Colors for the button and price; the unavailable and closed states use the grey values.
         */
        private int enableColor = Color.parseColor("#cccccc");
        private int redColor = Color.parseColor(getString(R.string.ih_main_color_red_str));
        private int whiteColor = Color.parseColor("#ffffff");
        private int gray_color = Color.parseColor("#888888");
        private int rpColor = gray_color;
        private Room room;
        /**
         * Created in bindData; openBooking uses it, so openBooking must only run after init.
         */
        private Random random;
        private HotelOrderSubmitParam submitParam;

        public PopOrder(int pageType, HotelDetailsResponse hotelDetails) {
            super(pageType);
            this.hotelDetails = hotelDetails;
        }

        private void openBooking(Room room) {
            // Builds a query string of hotel, room and rate plan ids, check-in and check-out dates
            // formatted as yyyy-MM-dd, an empty product id, the source, the session token and a
            // random number, then opens it in WebViewActivity without a header and clears the
            // saved last page.
            String hotelId = "hotelid=" + mSubmitParam.HotelId;
            String roomId = "&roomid=" + room.RoomId;
            String ratePlanId = "&rateplanid=" + room.RatePlanId;

            String startDateStr = "&checkindate="
                    + HotelUtils.formatDate("yyyy-MM-dd", mSubmitParam.getArriveDate());
            String endDateStr = "&checkoutdate="
                    + HotelUtils.formatDate("yyyy-MM-dd", mSubmitParam.getLeaveDate());

            String user_token_value = ("&token=" + User.getInstance()
                    .getSessionToken());
            // The random value makes every built address differ from the previous one.
            String temp = "&temp=" + random.nextInt();

            createOrderUrl = createOrderUrlBase + hotelId + roomId + ratePlanId
                    + startDateStr + endDateStr + "&productid=&from=android" + user_token_value + temp;
            Intent intent = new Intent(HotelRoomDetailsPopActivity.this, WebViewActivity.class);
            intent.putExtra("url", createOrderUrl.toString());
            intent.putExtra("isNeedHead", false);
            intent.putExtra("isFromClockHotel", true);
            startActivity(intent);
            HotelLastPagePreferencesUtils.clearLastPage(HotelRoomDetailsPopActivity.this);
        }

        @Override
        protected void initViews() {
            toOrderButton = (TextView) findViewById(R.id.room_to_order);
            payPriceText = (TextView) findViewById(R.id.room_pay_price);
            junjiaText = (TextView) findViewById(R.id.room_pay_junjia_label);
            payPriceYoohuiText = (TextView) findViewById(R.id.room_pay_price_youhui_ptimize);
            youhuiEmptyBg = (LinearLayout) findViewById(R.id.room_pay_model_youhui);
            scrollView = (ScrollView) findViewById(R.id.hotel_room_scroll);
            youhuiListView = (ShowAllListView) findViewById(R.id.hotel_youhui_optimize_listview);

            // 优惠文字
            yuanFuhao = (TextView) findViewById(R.id.hotel_youhui_yuan_fuhao);
            yuanjiaText = (TextView) findViewById(R.id.hotel_youhui_yuanjia);
            fuhaoText = (TextView) findViewById(R.id.hotel_youhui_fu_hao);
            youhuijiaText = (TextView) findViewById(R.id.hotel_youhui_youhuijia);
            junjiaYouhuiPriceText = (TextView) findViewById(R.id.hotel_youhui_junjia_label);
        }

        /**
         * 切换直接预订与分享预订的底部栏
         */
        public void updateBookingLayout() {
            // With the flag true the normal bar shows and the share bar hides. With it false the
            // order button hides and, only when sales sharing is enabled, the share bar replaces
            // the order bar; otherwise the order bar stays.
            if ( isNeedShareAndShared ) {
                toOrderButton.setVisibility(View.VISIBLE);
                findViewById(R.id.ih_hotel_order_detail_pop_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.ih_hotel_order_detail_pop_ll_share).setVisibility(View.GONE);
            } else {
                toOrderButton.setVisibility(View.GONE);
                if ( ABTUtils.isSalesShareEnabled(HotelRoomDetailsPopActivity.this) ) {
                    findViewById(R.id.ih_hotel_order_detail_pop_ll).setVisibility(View.GONE);
                    findViewById(R.id.ih_hotel_order_detail_pop_ll_share).setVisibility(View.VISIBLE);
                    // Without hotel details the share bar stays visible but its prices and click
                    // handlers are not set.
                    if ( hotelDetails == null ) {
                        return;
                    }
                    // The direct price comes from the room's source product and the share price
                    // from the shown room, both formatted through the same display-price helper.
                    String directPrice = MathUtils.formatAmount(
                            HotelProductHelper.getDisplayBasePrice(room.getSrcRp(), hotelDetails.isShowSubCouponPrice()));
                    String sharePrice = MathUtils.formatAmount(
                            HotelProductHelper.getDisplayBasePrice(room, hotelDetails.isShowSubCouponPrice()));
                    ((TextView) findViewById(R.id.ih_hotel_share_tv_booking_direct)).setText("¥" + directPrice);
                    ((TextView) findViewById(R.id.ih_hotel_share_tv_booking_share)).setText("¥" + sharePrice);
                    findViewById(R.id.ih_hotel_share_btn_booking_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Share text comes from the templates at channel 0 when present;
                            // otherwise a fixed title, a detail link carrying the hotel id and the
                            // default icon are used. The fixed suffix is appended to whichever
                            // link results.
                            ShareUrlText text = null;
                            if ( shareInfo != null && shareInfo.getShareTemplates() != null ) {
                                text = HotelShareUtils.buildShareText(shareInfo, 0, null, true);
                            }
                            if ( text == null ) {
                                text = new ShareUrlText();
                                text.title = "这家酒店居然这么便宜？！";
                                text.link = "http://m.hotelapp.example/hotel/detail?hotelid="
                                        + submitParam.getHotelId() + "&ref=jdxq";
                                text.drawbaleId = R.drawable.ih_shared_icon;
                            }
                            text.link = text.link + "&of=1302117";
                            // The flag is set before the share sheet opens so that onResume, after
                            // the user returns, continues with processOfSalesPromotionShare.
                            isClickForSalesShare = true;
                            ElongShareUtil.getInstance().shareWebpage(HotelRoomDetailsPopActivity.this,
                                    ElongShareWXType.SHARE_2_SESSION, text.link, text.title, text.desc,
                                    text.drawbaleId, null, "hotelRp分享成功");
                        }
                    });
                    findViewById(R.id.ih_hotel_share_btn_booking_direct).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Direct booking clears the pending share flag, then books the source
                            // product, giving it the shown room's group info and the non-hour
                            // flag. A null source product makes the tap do nothing.
                            isClickForSalesShare = false;
                            if ( room.isOrderBanned() ) {
                                DialogUtils.showMessageDialog(mContext,
                                        mContext.getString(R.string.ih_hotel_book_arrivetime_over_tip));
                            } else {
                                Room srcRp = room.getSrcRp();
                                if ( srcRp != null ) {
                                    srcRp.setRoomGroupInfo(room.getRoomGroupInfo());
                                    srcRp.setHourRoom(false);
                                    HotelProductHelper.openOrderPage(HotelRoomDetailsPopActivity.this, srcRp,
                                            submitParam, 1, 0);
                                }
                            }
                        }
                    });
                } else {
                    findViewById(R.id.ih_hotel_order_detail_pop_ll).setVisibility(View.VISIBLE);
                    findViewById(R.id.ih_hotel_order_detail_pop_ll_share).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void reset() {
        }

        @Override
        protected void bindData(HotelOrderSubmitParam data) {
            // The submit parameters and room are kept for the click handlers, and Random is
            // created for openBooking.
            this.submitParam = data;
            room = data.RoomInfo;
            random = new Random();
        }

        @Override
        public void roomTypeS() {
            // An unavailable room shows the sold-out label with the button disabled and the price
            // grey; otherwise the order label, an enabled button and the red price.
            if ( !room.isRoomAvailable() ) {
                toOrderButton.setEnabled(false);
                toOrderButton.setText(SoldoutLable);
                toOrderButton.setTextColor(whiteColor);
                rpColor = enableColor;
                payPriceText.setTextColor(gray_color);
            } else {
                toOrderButton.setText(OrderLabel);
                toOrderButton.setEnabled(true);
                toOrderButton.setTextColor(whiteColor);
                rpColor = gray_color;
                payPriceText.setTextColor(redColor);
            }
            toOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelProjecMarktTools.trackEvent(HotelRoomDetailsPopActivity.this,
                            "rpDetailPage", "book");
                    // The room is booked as a non-hour room with the login request code, so a
                    // login launched from the order flow reports back to onActivityResult.
                    room.setHourRoom(false);
                    HotelProductHelper.openOrderPage(
                            HotelRoomDetailsPopActivity.this,
                            room,
                            submitParam,
                            0,
                            REQUEST_ACTIVITY_LOGIN);
                    // A logged-in user leaves this screen at once; otherwise it stays open so
                    // onActivityResult can act on the login result.
                    if ( User.getInstance().isLogin() ) {
                        back();
                    }
                }
            });

            refreshYouhui();
        }

        public void refreshYouhui() {
            // Fills the discount breakdown section. The rebate is truncated to int, so 45.9 shows
            // as 45; with showAllPrice a non-null rebate sum replaces the rebate total.
            if ( room == null ) {
                return;
            }
            int rebateSum_show = 0;
            if ( room.getRebateTotalPrice() != null ) {
                rebateSum_show = (int) room.getRebateTotalPrice().doubleValue();
            }
            if ( showAllPrice ) {// 显示全部总价
                if ( room.getRebateSum() != null ) {
                    rebateSum_show = (int) room.getRebateSum().doubleValue();
                }
            }

            int quantity = DateTimeUtils.daysBetween(submitParam.ArriveDate, submitParam.LeaveDate);

            // The section appears only with a positive rebate and at least one promotion summary
            // entry. With showAllPrice the struck price is the total plus one night's average;
            // otherwise it is the total-or-average price alone.
            if ( rebateSum_show > 0 && room.getPromotionSummaryShow() != null
                    && room.getPromotionSummaryShow().size() >= 1 ) {
                // 原价
                String originalPrice = MathUtils.formatAmount(showAllPrice
                        ? HotelProductHelper.getTotalOrAveragePrice(room, showAllPrice)
                        + HotelProductHelper.getAveragePricePerNight(room, showAllPrice, quantity)
                        : HotelProductHelper.getTotalOrAveragePrice(room, showAllPrice));
                // 优惠价
                String youhuiPrice;
                // The discounted price uses the display price in the global project and the base
                // display price with coupons applied elsewhere.
                if ( HotelProjecMarktTools.isGlobalProject(HotelRoomDetailsPopActivity.this) ) {
                    youhuiPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayPrice(room, showAllPrice));
                } else {
                    youhuiPrice = MathUtils.formatAmount(HotelProductHelper.getDisplayBasePrice(room, true));
                }
                youhuiEmptyBg.setVisibility(View.VISIBLE);
                youHuiAdpater = new HotelYouHuiAdapter(mContext,
                        showAllPrice ? room.getPromotionSummaryShowTotal() : room.getPromotionSummaryShow());
                youhuiListView.setAdapter(youHuiAdpater);
                if ( StringUtils.isNotEmpty(originalPrice) ) {
                    yuanFuhao.setVisibility(View.VISIBLE);
                    yuanjiaText.setVisibility(View.VISIBLE);
                    yuanjiaText.setText(originalPrice);
                    if ( yuanFuhao.getPaint() != null ) {
                        // 删除线
                        yuanFuhao.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        yuanjiaText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    yuanFuhao.setVisibility(View.GONE);
                    yuanjiaText.setVisibility(View.GONE);
                }
                if ( StringUtils.isNotEmpty(youhuiPrice) ) {
                    youhuijiaText.setVisibility(View.VISIBLE);
                    youhuijiaText.setText(youhuiPrice);
                    // For an unavailable room the currency symbol and discounted price turn grey;
                    // an available room keeps the layout's colors.
                    if ( !room.isRoomAvailable() ) {
                        fuhaoText.setTextColor(Color.parseColor("#888888"));
                        youhuijiaText.setTextColor(Color.parseColor("#888888"));
                    }
                } else {
                    fuhaoText.setVisibility(View.GONE);
                    youhuijiaText.setVisibility(View.GONE);
                }
                // The price-basis label is shown only with at least one day price and more than
                // one night; with showAllPrice it names the night count, otherwise the
                // per-room-per-night average.
                if ( room != null && room.getDayPrices() != null ) {
                    if ( room.getDayPrices().size() >= 1 ) {
                        junjiaYouhuiPriceText.setVisibility(View.VISIBLE);
                        if ( showAllPrice ) {
                            junjiaYouhuiPriceText.setText(quantity + "晚含税总价");
                        } else {
                            junjiaYouhuiPriceText.setText("每间每晚均价");
                        }
                        if ( quantity <= 1 ) {
                            junjiaYouhuiPriceText.setVisibility(View.GONE);
                        }
                    } else {
                        junjiaYouhuiPriceText.setVisibility(View.GONE);
                    }
                } else {
                    junjiaYouhuiPriceText.setVisibility(View.GONE);
                }
            } else {
                youhuiEmptyBg.setVisibility(View.GONE);
            }
        }

        public void setPriceInfo(String price, double tax, boolean showAllPrice, int quantity) {
            // With showAllPrice the price basis is "含税/费"; otherwise the per-night tax is the
            // total divided by the night count, so 90 over 3 nights shows 30. A night count of 0
            // makes the double division give Infinity or NaN rather than throw. In both branches
            // junjiaText ends hidden.
            if ( showAllPrice ) {
                junjiaText.setText(quantity + "晚");

                tax_text.setText("含税/费");

                junjiaText.setVisibility(View.GONE);
                tax_text.setVisibility(View.VISIBLE);
            } else {
                junjiaText.setText("均价");

                tax_text.setText("另付税/费¥" + MathUtils.formatAmount(tax * 1.0 / quantity));

                junjiaText.setVisibility(View.GONE);
                tax_text.setVisibility(View.VISIBLE);
            }
            // An empty price string shows "¥0".
            if ( !StringUtils.isEmpty(price) ) {
                payPriceText.setText("¥" + price);
            } else {
                payPriceText.setText("¥0");
            }
        }

        public void setPriceText(String text) {
            // An empty average shows "¥0"; the average label is only made visible for more than
            // one day price and is never hidden here.
            if ( !StringUtils.isEmpty(text) ) {
                payPriceText.setText("¥" + text);
            } else {
                payPriceText.setText("¥0");
            }
            if ( room != null && room.getDayPrices() != null
                    && room.getDayPrices().size() > 1 ) {
                junjiaText.setVisibility(View.VISIBLE);
            }
        }

        public void refreshYouhuiPrice() {
            // The rebate is the rebate sum with showAllPrice and the rebate total otherwise,
            // truncated to int; a null source leaves 0, which hides the labels.
            int rebateSum_show = 0;
            if ( showAllPrice ) {
                if ( room.getRebateSum() != null ) {
                    rebateSum_show = (int) room.getRebateSum().doubleValue();
                }
            } else {
                if ( room.getRebateTotalPrice() != null ) {
                    rebateSum_show = (int) room.getRebateTotalPrice().doubleValue();
                }
            }
            final String priceSybol;
            // The currency symbol comes from resources, with "¥" only when the context or its
            // resources are missing.
            if ( HotelRoomDetailsPopActivity.this.mContext != null &&
                    HotelRoomDetailsPopActivity.this.mContext.getResources() != null ) {
                priceSybol = HotelRoomDetailsPopActivity.this.mContext.
                        getResources().getString(R.string.ih_price_symbol);
            } else {
                priceSybol = "¥";
            }
            // The label starts as the generic discount text, becomes the new-customer text when
            // flag 33 is set, and is finally replaced by the name of the first other tag of type
            // 5, if one exists.
            if ( rebateSum_show > 0 ) {
                payPriceYoohuiText.setVisibility(View.VISIBLE);
                String yohuiStr = "优惠 " + priceSybol
                        + String.valueOf(rebateSum_show);
                // 判断是否是新客优惠
                if ( HotelUtilsDetailsTrans.hasFlag(room.getFlags(), 33) ) {
                    yohuiStr = "新客优惠 " + priceSybol
                            + String.valueOf(rebateSum_show);
                }
                // 判断是否有折扣减
                if ( room != null && room.getRatePlanInfo() != null
                        && room.getRatePlanInfo().getOtherTags() != null
                        && room.getRatePlanInfo().getOtherTags().size() >= 1 ) {
                    for (int n = 0; n < room.getRatePlanInfo().getOtherTags().size(); n++) {
                        final ProductTagInfo productTagInfo = room.getRatePlanInfo()
                                .getOtherTags().get(n);
                        if ( productTagInfo != null
                                && productTagInfo.getType() == 5 ) {
                            yohuiStr = productTagInfo.getName() + " "
                                    + priceSybol + rebateSum_show;
                            break;
                        }
                    }
                }

                room_pay_price_youhui_ptimize2.setText("已优惠" + priceSybol + rebateSum_show);
                room_pay_price_youhui_ptimize2.setVisibility(View.VISIBLE);
                payPriceYoohuiText.setText(yohuiStr);

                // Tapping the label tracks the event under the book-page name when type is 0, then
                // scrolls the page so the discount breakdown section's top edge is at the top.
                payPriceYoohuiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ( type == 0 ) {
                            HotelProjecMarktTools.trackEvent(
                                    HotelRoomDetailsPopActivity.this, "bookhotelPage", "offerdetails_tanceng");
                        } else {
                            HotelProjecMarktTools.trackEvent(
                                    HotelRoomDetailsPopActivity.this, "hotelDetailPage", "offerdetails_tanceng");
                        }
                        if ( scrollView != null && youhuiEmptyBg != null ) {
                            int top = youhuiEmptyBg.getTop();
                            scrollView.scrollTo(0, top);
                        }

                    }
                });
            } else {
                payPriceYoohuiText.setVisibility(View.GONE);
                room_pay_price_youhui_ptimize2.setVisibility(View.GONE);
            }
            // Unavailable rooms get the grey label background; available rooms keep the layout's
            // background.
            if ( room != null ) {
                if ( room.isRoomAvailable() ) {
                } else {
                    payPriceYoohuiText.setBackgroundResource(R.drawable.ih_bg_cccccc_15_all);
                }
            }
            // The second rebate label is hidden on every path as the method's last step, whatever
            // the branches above set.
            room_pay_price_youhui_ptimize2.setVisibility(View.GONE);
        }

        @Override
        public void roomTypeN() {
            roomTypeS();
        }

        @Override
        public void roomTypeH() {
            // Hour rooms have a third, closing state that disables the button with grey text; the
            // sold-out check comes first, so a sold-out room never shows the closing label.
            if ( !room.isRoomAvailable() ) {
                toOrderButton.setText(SoldoutLable);
                toOrderButton.setEnabled(false);
                toOrderButton.setTextColor(whiteColor);
                rpColor = enableColor;
                payPriceText.setTextColor(gray_color);
            } else if ( room.getHourRoomInfo().isClosing() ) {
                toOrderButton.setText(CloseLable);
                toOrderButton.setEnabled(false);
                toOrderButton.setTextColor(gray_color);
                rpColor = enableColor;
                payPriceText.setTextColor(gray_color);
            } else {
                toOrderButton.setText(OrderLabel);
                toOrderButton.setEnabled(true);
                toOrderButton.setTextColor(whiteColor);
                rpColor = gray_color;
                payPriceText.setTextColor(redColor);
            }
            toOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelProjecMarktTools.trackEvent(HotelRoomDetailsPopActivity.this,
                            "rpDetailPage", "book");
                    room.setHourRoom(true);
                    // With a context the hour room goes through the normal order page like
                    // roomTypeS; without one, the web booking page opens and the screen finishes.
                    if ( HotelUtils.isContextNotNull(mContext) ) {
                        HotelProductHelper.openOrderPage(
                                HotelRoomDetailsPopActivity.this,
                                room,
                                submitParam,
                                0,
                                REQUEST_ACTIVITY_LOGIN);
                        if ( User.getInstance().isLogin() ) {
                            back();
                        }
                    } else {
                        openBooking(room);
                        back();
                    }
                }
            });

            refreshYouhui();
        }

        @Override
        public void roomTypeR() {
            roomTypeS();
        }
    }

    /**
     * Both close controls track the close event, finish the screen and play the slide-down exit.
     */
    class PopClose extends AbsPopOperater<Room> implements
            View.OnClickListener {
        public PopClose(int pageType) {
            super(pageType);
        }

        private View headCloseView;
        private View popCloseView;

        @Override
        protected void initViews() {
            headCloseView = findViewById(R.id.room_head_close);
            popCloseView = findViewById(R.id.room_pop_close);
            headCloseView.setOnClickListener(this);
            popCloseView.setOnClickListener(this);
        }

        @Override
        public void reset() {
        }

        @Override
        protected void bindData(Room data) {
        }

        @Override
        public void onClick(View v) {
            if ( v.getId() == R.id.room_head_close
                    || v.getId() == R.id.room_pop_close ) {
                HotelProjecMarktTools.trackEvent(HotelRoomDetailsPopActivity.this,
                        "rpDetailPage", "close");
                back();
                slideDownOut();
            }
        }
    }

    /**
     * 退订规则
     *
     */
    static class Cancel {
        /**
         * Splits a room's cancellation text into a title and a highlighted detail for PopRules.
         */
        public static Cancel create(Room room) {
            return new Cancel(room);
        }

        private Cancel(Room room) {
            // The text must have at least two lines with non-empty first and second lines. The
            // first line becomes the title and everything after the first newline becomes the
            // detail, with the room's bright description emphasized: "L1\nL2\nL3" gives title "L1"
            // and detail "L2\nL3". Otherwise the title is "" and the detail null.
            String text = buildCancelText(room);
            String emphasis = room.getBrightDesc();
            String title = "", key = "";
            SpannableString detail = null;
            if ( !HotelUtils.isEmptyValue(text) ) {
                String[] split = text.split("\n");
                if ( !HotelUtils.isEmptyValue(split) && split.length > 1
                        && !HotelUtils.isEmptyValue(split[0])
                        && !HotelUtils.isEmptyValue(split[1]) ) {
                    title = split[0];
                    key = split[0];
                    detail = StringUtils.highlightText(text.substring(key.length() + 1),
                            emphasis);
                }
            }
            setTitle(title);
            setDetail(detail);
        }

        /**
         * 生成退订规则文字
         *
         */
        private String buildCancelText(Room room) {
            // Prepay rooms join all prepay rule descriptions with newlines, so rules "A" and "B"
            // give "A\nB". Other rooms take the vouch result's rule or the cancelable description
            // when HotelConstants.flagU is set; otherwise the vouch set's text when a vouch is
            // needed, or the cancelable description.
            String cancelText = "";
            boolean isPrepayRoom = room.isPrepayRoom();
            if ( isPrepayRoom ) {
                if ( room.PrepayRules != null && room.PrepayRules.size() > 0 ) {
                    int count = room.PrepayRules.size();
                    for (int i = 0; i < count; i++) {
                        cancelText += room.PrepayRules.get(i).Description;
                        if ( i != count - 1 ) {
                            cancelText += "\n";
                        }
                    }
                }
            } else {
                if ( HotelConstants.flagU ) {
                    if ( room.getVouchResult() != null ) {
                        cancelText = room.getVouchResult().getCancelRule();
                    } else {
                        cancelText = room.getCancelableDescription();
                    }
                } else {
                    if ( room.isNeedVouch() ) {
                        if ( room.VouchSet != null ) {
                            cancelText = room.VouchSet.Descrition;
                        }
                    } else {
                        cancelText = room.getCancelableDescription();
                    }
                }

            }
            return cancelText;
        }

        private String title;
        private SpannableString detail;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(SpannableString detail) {
            this.detail = detail;
        }

        public String getTitle() {
            return title;
        }

        public SpannableString getDetail() {
            return detail;
        }
    }

    /**
     * Supplies share content per channel for the share listener, choosing text or image payloads
     * by shareMode.
     */
    public static class ScreenshotActionHandler implements ElongShare.ShareListener {
        private Context context;
        private HotelDetailsResponse hotelDetails;
        private int shareMode;
        private String shareTitle;
        private String shareImageUrl;
        private String detailUrlPrefix;

        private int getShareMode() {
            return shareMode;
        }

        private HotelResponseShareInfo shareInfo;

        /**
         * Channels 0, 1 and 3 return a ShareUrlText as JSON: without templates it comes from
         * ElongShare.buildShareInfo when the tab bar is visible or is built from the detail
         * prefix, title and description; with templates HotelShareUtils builds it, falling back to
         * the same fields. Channels 2 and 4 return the share description; other channels, or
         * missing hotel details, return "".
         */
        private String buildTextForChannel(int channel) {
            if ( 1 == channel || 0 == channel || 3 == channel ) {
                if (hotelDetails != null) {
                    ShareUrlText data = new ShareUrlText();
                    if (shareInfo == null || shareInfo.getShareTemplates() == null) {
                        if (AppConstants.isTabBarVisible) {
                            data = ElongShare.buildShareInfo(context, hotelDetails);
                        } else {
                            data.link  = detailUrlPrefix + hotelDetails.getHotelId();
                            data.drawbaleId = R.drawable.ih_shared_icon;
                            data.desc = buildShareDesc();
                            data.title = shareTitle;
                        }
                    } else {
                        data = HotelShareUtils.buildShareText(shareInfo, channel, null, true);
                        if (data == null) {
                            data = new ShareUrlText();
                            data.link = detailUrlPrefix + hotelDetails.getHotelId();
                            data.drawbaleId = R.drawable.ih_shared_icon;
                            data.desc = buildShareDesc();
                            data.title = shareTitle;
                        }
                    }

                    return JSON.toJSONString(data);
                }
            } else if ( 2 == channel ) {
                return HotelShareUtils.getShareDesc(shareInfo, channel);
            } else if ( 4 == channel ) {
                return HotelShareUtils.getShareDesc(shareInfo, channel);
            }
            return "";
        }

        /**
         * Image mode returns JSON with share type 1, the default icon and the image address for
         * channels 0, 1 and 3 when hotel details exist, the share description for channel 2, and
         * "" otherwise.
         */
        private String buildImageForChannel(int channel) {
            if ( 1 == channel || 0 == channel || 3 == channel ) {
                if (hotelDetails != null) {
                    ShareUrlText data = new ShareUrlText();
                    data.drawbaleId = R.drawable.ih_shared_icon;
                    data.shareType = 1;
                    data.imgUrl = shareImageUrl;
                    return JSON.toJSONString(data);
                }
            } else if ( 2 == channel ) {
                return HotelShareUtils.getShareDesc(shareInfo, channel);
            }
            return "";
        }

        @Override
        public String getShareContent(int channel) {
            // Mode 0 selects text content and mode 1 image content; any other mode returns "".
            switch (getShareMode()) {
                case 0:
                    return buildTextForChannel(channel);
                case 1:
                    return buildImageForChannel(channel);
            }
            return "";
        }

        private String buildShareDesc() {
            // Joins the resource prefix, the hotel name in brackets, the address and the detail
            // address built from the prefix and hotel id; hotelDetails must be non-null, which the
            // callers check first.
            String desc = context.getString(R.string.ih_hotel_details_share_content) + "【" + hotelDetails.getHotelName() + "】" + hotelDetails.getAddress();
            desc = desc + "，查看详情：" + detailUrlPrefix + hotelDetails.getHotelId();
            return desc;
        }
    }

}
