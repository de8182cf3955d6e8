/*
 * Binds the top of a hotel detail page: the name row with star text and icons, an optional
 * atmosphere image label, a ranking badge, opening and renovation dates, the review score with
 * tags, the address with nearby-traffic rows, and a car-entry row. initUI must run first, because
 * every bind method dereferences the view fields it fills, and initListener attaches listeners
 * only to views initUI found. refresh runs the bind methods in a fixed order over the shared
 * m_hotelDetailsInfo and submitParams. The car row and the brand popup are driven separately by
 * handleCarEnterUrl and showBrandPopup, which take fastjson responses.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelFacilitiesActivity;
import com.velralio.hotel.adapter.HotelWindowRoundAdapter;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.debug.HotelH5DebugHelper;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.DynamicCommentTipsInfo;
import com.velralio.hotel.entity.GetCarEnterUrlResp;
import com.velralio.hotel.entity.HotelBrandInfo;
import com.velralio.hotel.entity.HotelCommentResponse;
import com.velralio.hotel.entity.HotelDetailPageTag;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.NearbyTrafficInfo;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelNameLineUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

/**
 * parentActivity, rootView and m_hotelDetailsInfo are not declared here. They are inherited from
 * HotelDetailsModel, which receives them through the constructor. Every view field below stays
 * null until initUI runs.
 */
public class DetailsFunctionHeaderName extends HotelDetailsModel {
    LinearLayout functionBack;
    LinearLayout nameBack;
    TextView renQiText;
    LinearLayout renQiBack;
    ImageView zhenhuixuanIcon;
    /**
     * Taken from the parent activity on each refresh. bindName writes the hotel star into it, and
     * refresh stops before any binding when the activity has none.
     */
    HotelOrderSubmitParam submitParams;

    LinearLayout recommendHeaderBack;
    RelativeLayout recommendBack;

    /**
     * bindComments shows either the score views or the noComment/noGoodComment prompts, depending
     * on the review counts.
     */
    TextView recommendDesc = null, recommendCount = null, noCommentInfo = null, noGoodCommentInfo = null;
    TextView recommendScore = null;
    ImageView recommendScoreBg = null;
    TextView recommendScoreDes = null;
    View recommendDivider = null;
    private TextView enName;
    private LinearLayout nameHeaderBack;
    private HotelLabelView atmosphereLabel;
    private RelativeLayout locationBack = null;
    private View facilitiesView;
    private TextView address;
    private RelativeLayout renQiWrapper = null;
    private TextView distance;
    private LinearLayout takeCarBack;
    private View carMapDivider;
    private ImageView mapIcon;
    LinearLayout noCommentLayout;

    private LinearLayout recallBack, recall2Back;
    private TextView recallTips;
    private ImageView recallIcon;
    private ViewFlipper commentTipsFlipper;
    private View openDecorateLayout;
    private TextView openTime;
    private View openDecorateDivider;
    private TextView decorateTime;

    /**
     * Written by bindAddress from the first nearby-traffic entry, and only when that entry has a
     * non-empty description. Otherwise it keeps its earlier value.
     */
    private String trafficDesc = "";
    
	/**
	 * Set to true by handleCarEnterUrl once a non-empty URL arrives. Nothing in this class resets
	 * it.
	 */
	private boolean hasCarEnterUrl = false;

	/**
	 * Stays empty until handleCarEnterUrl stores a URL. Until then the car row's click listener
	 * ignores taps.
	 */
	private String carEnterUrl = "";

    /**
     * Only forwards to the base class. No view is looked up here, so initUI has to run before
     * initListener or refresh can use any view.
     */
    public DetailsFunctionHeaderName(HotelDetailsActivityNew parentActivity, View rootView, HotelDetailsResponseNew m_hoteldetailInfo) {
        super(parentActivity, rootView, m_hoteldetailInfo);
    }

    @Override
    public void initUI(boolean isCreate) {
        atmosphereLabel = (HotelLabelView) rootView.findViewById(R.id.hotel_details_header_atmosphere_label);
        nameHeaderBack = (LinearLayout) rootView.findViewById(R.id.hotel_details_header_name_back);
        functionBack = (LinearLayout) rootView.findViewById(R.id.hotel_details_header_function_back);
        nameBack = (LinearLayout) rootView.findViewById(R.id.hotel_details_name_back);
        renQiText = (TextView) rootView.findViewById(R.id.hotel_details_top_ren_qi);
        renQiBack = (LinearLayout) rootView.findViewById(R.id.hotel_details_top_ren_qi_back);
        zhenhuixuanIcon = (ImageView) rootView.findViewById(R.id.hotel_details_top_zhenhuixuan);

        recommendHeaderBack = (LinearLayout) rootView.findViewById(R.id.hotel_details_header_recommend_back);
        noCommentLayout = (LinearLayout) rootView.findViewById(R.id.hotel_detail_nocommend_to_commend_layout);

        recommendBack = (RelativeLayout) rootView.findViewById(R.id.hotel_details_recommend_back);
        recommendDesc = (TextView) rootView.findViewById(R.id.hotel_details_recommend_desc);
        recommendCount = (TextView) rootView.findViewById(R.id.hotel_details_recommend_count);
        commentTipsFlipper = (ViewFlipper) rootView.findViewById(R.id.comment_tips_layout);
        // With auto-start off and no children, the flipper stays still and empty until
        // bindComments adds pages. bindComments enables auto-start only for two or more tips.
        commentTipsFlipper.setAutoStart(false);
        commentTipsFlipper.removeAllViews();
        noCommentInfo = (TextView) rootView.findViewById(R.id.hotel_detail_nocommend_to_commend_info);
        noGoodCommentInfo = (TextView) rootView.findViewById(R.id.hotel_detail_nogoodcommend_to_commend_info);


        recommendScore = (TextView) rootView.findViewById(R.id.hotel_details_recommend_score);
        recommendScoreBg = (ImageView) rootView.findViewById(R.id.hotel_details_recommend_score_bg);
        recommendScoreDes = (TextView) rootView.findViewById(R.id.hotel_details_recommend_score_des);
        recommendDivider = rootView.findViewById(R.id.hotel_details_recommend_sp_1);

        address = (TextView) rootView.findViewById(R.id.hotel_detail_address);
        distance = (TextView) rootView.findViewById(R.id.hotel_details_hotel_distance);
        locationBack = (RelativeLayout) rootView.findViewById(R.id.hotel_details_location_back);
        renQiWrapper = (RelativeLayout) rootView.findViewById(R.id.hotel_details_ren_qi_back);
        takeCarBack = (LinearLayout) rootView.findViewById(R.id.hotel_details_take_car_back);
        carMapDivider = rootView.findViewById(R.id.hotel_details_car_sp_map);
        mapIcon = (ImageView) rootView.findViewById(R.id.img_details_map_icon);
        recallBack = (LinearLayout) rootView.findViewById(R.id.ht_details_recall_back);
        recall2Back = (LinearLayout) rootView.findViewById(R.id.ht_details_recall2_back);
        recallTips = (TextView) rootView.findViewById(R.id.hotel_details_recall_tips);
        recallIcon = (ImageView) rootView.findViewById(R.id.img_details_recall_icon);
        enName = (TextView) rootView.findViewById(R.id.hotel_en_name);
        openDecorateLayout = rootView.findViewById(R.id.hotel_details_header_open_decorate_layout);
        openTime = (TextView) rootView.findViewById(R.id.hotel_details_header_open_time);
        openDecorateDivider = rootView.findViewById(R.id.hotel_details_header_open_decorate_divider);
        decorateTime = (TextView) rootView.findViewById(R.id.hotel_details_header_decorate_time);
        facilitiesView = rootView.findViewById(R.id.hotel_details_header_fac);

        // The map icon container is hidden on every initUI, whatever data arrives later.
        rootView.findViewById(R.id.hotel_details_map_icon_back).setVisibility(View.GONE);

}

/**
 * Each listener is attached only if its view was found. Called before initUI, every null check
 * fails and nothing is attached. The review header's listener is not set here; bindComments
 * attaches it, because it depends on the review counts.
 */
@Override
public void initListener() {
        if (locationBack != null)
        locationBack.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View v) {
        // Without detail data there is no hotel id to track, so the click is ignored.
        if (m_hotelDetailsInfo == null)
        return;



        resetState();

        // The same click is tracked twice: once with a flat hid key and value, and once as an
        // InfoEvent carrying the same hid.
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotellocation", "hid", m_hotelDetailsInfo.getId());
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("hid", m_hotelDetailsInfo.getId());
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotellocation", infoEvent);

        }

        });

        if (locationBack != null)
        locationBack.setOnLongClickListener(new View.OnLongClickListener() {
// Copies the address text exactly as shown, including any area prefix bindAddress added, and shows
// a toast. Returning true consumes the long press, so the location click listener does not also
// fire.
@Override
public boolean onLongClick(View v) {
        // The clipboard service is an android.content.ClipboardManager, a subclass of this
        // android.text type, so the cast holds. setText replaces the current clip with plain text.
        ClipboardManager cmb = (ClipboardManager) parentActivity
        .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(address.getText().toString());
        ToastUtil.showToast(parentActivity, "酒店地址已复制的剪贴板");
        return true;
        }
        });

        if(takeCarBack != null) {
	        takeCarBack.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Navigates only while the activity is alive and a URL has arrived through
	                // handleCarEnterUrl.
	                if (parentActivity != null && !parentActivity.isFinishing() && StringUtils.isNotEmpty(carEnterUrl)) {
	                	new URLNativeH5Imp().gotoNativeH5Url(parentActivity, carEnterUrl);
	                }
	            }
	        });
        }
        
		if (facilitiesView != null) {
			facilitiesView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// openFacilities runs before tracking and returns silently when request params
					// or detail data are missing. The tracking call reads the hotel id from the
					// activity's own response object, not from m_hotelDetailsInfo.
					if (parentActivity != null) {
						openFacilities();
					}

					if (parentActivity != null
							&& parentActivity.getHotelDetailsResponseNew() != null) {
						HotelProjecMarktTools.trackEvent(
								parentActivity,
								"hotelDetailPage",
								"topdetail",
								"hid",
								parentActivity.getHotelDetailsResponseNew()
										.getId());
					}
				}
			});
		}
        }

/**
 * Builds the facilities page URL and starts HotelFacilitiesActivity for a result. The URL carries
 * the hotel id, the search trace and entrance ids, the encoded booking tip, the city, and the
 * district filter state. It needs both the activity's request params and the detail data; if
 * either is missing it returns without navigating.
 */
public void openFacilities() {
        HotelInfoRequestParam requestParams = parentActivity
        .getM_requestParams();
        if (requestParams == null || m_hotelDetailsInfo == null) {
        return;
        }
        String bookingTip = "";
        // The booking tip is free text placed in a query value, so it is URL-encoded as UTF-8. If
        // encoding throws, for example on a null tip, the exception is printed and the tip goes
        // out as an empty string, so the page still opens.
        try {
        bookingTip = URLEncoder.encode(m_hotelDetailsInfo
        .getBookingTip(), "UTF-8");
        } catch (Exception e) {
        e.printStackTrace();
        }
        // The base query parameters come in a fixed order. isInter and abtest are appended after
        // them, each only when its condition holds.
        String url = "https://m.hotel.example"
        + "/hybirdhotel/facilities?hotelid="
        + m_hotelDetailsInfo.getId() + "&searchtraceid="
        + requestParams.SearchTraceID + "&searchentranceid="
        + parentActivity.getSearchEntranceId()
        + "&bookingtip=" + bookingTip + "&cityId="
        + requestParams.CityID + "&cityName="
        + requestParams.CityName + "&isTopSpeed=true" + "&enrichAB=A"
        + "&districtFilterSelected="
        + parentActivity.districtFilterSelected;

        // Appended only for global hotels. The same flag is also passed as the isGlobal extra.
        if (parentActivity.isGlobalHotel()) {
        url += "&isInter=1";
        }

        // The abtest value is copied straight from the facilityInfoAbTest entry in commonKV.
        // String concatenation turns a present key with a null value into the text null.
        if(m_hotelDetailsInfo != null &&  m_hotelDetailsInfo.getCommonKV() != null &&  m_hotelDetailsInfo.getCommonKV().containsKey("facilityInfoAbTest")){
        url += "&abtest="+ m_hotelDetailsInfo.getCommonKV().get("facilityInfoAbTest") +"";
        }

        Intent intent = new Intent(parentActivity,
        HotelFacilitiesActivity.class);
        intent.putExtra("title", "酒店详情");
        // The URL passes through replaceH5HostByPref before it is put into the intent. The detail
        // extra is the result of toDetailsWithoutRoomGroup applied to the activity's response.
        intent.putExtra("url", HotelH5DebugHelper.replaceH5HostByPref(url));
        intent.putExtra("isShare", false);
        intent.putExtra("isGlobal", parentActivity.isGlobalHotel());
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", HotelUtilsDetailsTrans.toDetailsWithoutRoomGroup(parentActivity
        .getHotelDetailResponse()));
        intent.putExtra("hotelfilterinfo_area", parentActivity.getAreaInfo());
        intent.putExtra("isSearchByMyLocation", parentActivity.isSearchByMyLocation());
        intent.putExtra("isFromHotelDetail", true);

        intent.putExtra("cityId", parentActivity.getM_requestParams().CityID);
        intent.putExtra("cityName", parentActivity.getM_requestParams().CityName);

        intent.putExtra("isFromHotelDetail", true);
        // The request code lets the parent activity recognise the result from the facilities page.
        parentActivity.startActivityForResult(intent, HotelDetailsActivityNew.ACTIVITY_TO_FACILITIES_AND_KITSINFO);
        }

/**
 * Returns the function header height in pixels, minus the ih_dimens_35_dp dimension, plus 32dp
 * while the atmosphere label is visible. An unmeasured view is measured with specs of 0, which is
 * MeasureSpec.UNSPECIFIED, so it reports its unconstrained height. Example: measured height 600px,
 * dimension 105px, label visible and 32dp = 96px gives 600 - 105 + 96 = 591. Without functionBack
 * the base is 0, the subtraction is skipped, and the result is 0 or 96.
 */
public float getHeaderHeight() {
        float height = functionBack != null ? functionBack.getMeasuredHeight() : 0;
        if(functionBack != null && height <= 0){
        functionBack.measure(0,0);
        height = functionBack.getMeasuredHeight();
        }
        if(height > 0){
        height =  height - parentActivity.getResources().getDimension(R.dimen.ih_dimens_35_dp);
        }
        if(atmosphereLabel != null && atmosphereLabel.getVisibility() == View.VISIBLE){
        height += HotelUtils.dipToPx(parentActivity, 32);
        }

        return height;
        }

/**
 * Binds nothing until both the detail data and the activity's submit params exist. bindComments
 * reads the flipper visibility it set earlier in the same call. Car views are hidden on each full
 * refresh, so the car row shows only when handleCarEnterUrl runs after the latest refresh.
 */
@Override
public void refresh() {
        if (m_hotelDetailsInfo == null)
        return;
        submitParams = parentActivity.getM_submitParams();
        if (submitParams == null)
        return;
        bindName();
        updateLabels();
        bindRanking();
        bindOpenDecorateDate();
        bindComments();
        setCarViewsVisible(false);
        bindAddress();
        trackDecorateShow();
        }

    /**
     * Shows or hides the car row and its divider together, so the divider never appears without
     * the row. Neither view is null-checked, so both must have been found by initUI.
     */
    private void setCarViewsVisible(boolean visible){
    	if(visible){
        	takeCarBack.setVisibility(View.VISIBLE);
        	carMapDivider.setVisibility(View.VISIBLE);
    	}else{
        	takeCarBack.setVisibility(View.GONE);
        	carMapDivider.setVisibility(View.GONE);
    	}
    }

/**
 * Sends a page-show event only for a non-zero decorate type; type 0 is also the case where
 * bindName turns the fitment icon off. The type goes into a fastjson object under hotelSkin,
 * attached to the event as etinf.
 */
private void trackDecorateShow() {
        int decorateType = m_hotelDetailsInfo.getDecorateType();
        if (decorateType == 0)
        return;
        InfoEvent infoEvent = new InfoEvent();
        JSONObject json = new JSONObject();
        json.put("hotelSkin", decorateType);
        infoEvent.put("etinf", json);
        HotelProjecMarktTools.trackEvent(parentActivity,"hotelDetailPage","hoteldetailpageshow",infoEvent);
        }

/**
 * Configures a HotelNameLineUtils with star text, badge, second badge, fitment and brand icons,
 * then renders the name into nameBack within headWidth. Stars of 2 or less use a fixed label.
 * Higher stars use getStarDes(), and only a null result there turns the star text off.
 */
private void bindName() {
        int star = m_hotelDetailsInfo.getStar();
        submitParams.star = star;
        String starStr = null;
        if (star > 2) {
        starStr = m_hotelDetailsInfo.getStarDes();
        } else
        starStr = "经济型";
        String name = m_hotelDetailsInfo.getName();
        // The available width is the screen width minus twice the 12dp dimension and twice the 8dp
        // dimension, each truncated to int. Example: a 1080px screen where the dimensions resolve
        // to 36px and 24px gives 1080 - (72 + 48) = 960.
        int headWidth = HotelUtils.getScreenWidth()
        - ((int) (parentActivity.getResources()
        .getDimension(R.dimen.ih_dimens_12_dp) * 2) + (int) (parentActivity
        .getResources().getDimension(R.dimen.ih_dimens_8_dp) * 2));
        HotelNameLineUtils lineUtils = new HotelNameLineUtils(parentActivity);
        if (starStr != null) {
        lineUtils.setStar(true, starStr);
        } else {
        lineUtils.setStar(false, "");
        }
        setBadgeIcon(m_hotelDetailsInfo.getHotelBadge(), lineUtils);
        // Reads commonKV only when it is present.
        if (m_hotelDetailsInfo.getCommonKV() != null && !TextUtils.isEmpty(m_hotelDetailsInfo.getCommonKV().get(
        "Covid19Img"))) {
        lineUtils.setBadge2(true, R.drawable.ih_hotel_novel_tag);
        }
        // Types 1, 2 and 4 each pick a fitment icon, and type 0 turns fitment off. Any other
        // value, such as 3, makes no setFitment call.
        int decorateType = m_hotelDetailsInfo.getDecorateType();
        if (decorateType != 0) {
        if (decorateType == 1) {
        lineUtils.setFitment(true, R.drawable.ih_platinum_fitment_icon);
        } else if (decorateType == 2) {
        lineUtils.setFitment(true, R.drawable.ih_violet_gold_grade_icon);
        } else if (decorateType == 4) {
        lineUtils.setFitment(true, R.drawable.ih_violet_oyu_icon);
        }
        } else {
        lineUtils.setFitment(false, R.drawable.ih_platinum_fitment_icon);
        }

        // Only two brand ids get a brand icon. Other brands make no setQjia call, and only a null
        // brand info turns it off explicitly. showBrandPopup checks the same two ids.
        HotelBrandInfo mHotelBrandInfo = m_hotelDetailsInfo.getHotelBrandInfo();
        if (mHotelBrandInfo != null) {
        if (mHotelBrandInfo.getBrandId() == 39862) {
        lineUtils.setQjia(true, R.drawable.ih_hotel_detail_q_1);
        } else if (mHotelBrandInfo.getBrandId() == 39981) {
        lineUtils.setQjia(true, R.drawable.ih_hotel_detail_q_2);
        }
        } else {
        lineUtils.setQjia(false, R.drawable.ih_hotel_detail_q_1);
        }

        // Text size 20 and colour #333333 are fixed for this header, and they are set before
        // renderNameTags.
        lineUtils.setNameTextSize(20);
        lineUtils.setNameTextColor(Color.parseColor("#333333"));
        lineUtils.setCustomTextStyle(true);
        lineUtils.renderNameTags(nameBack, headWidth, name, false);

        // For global hotels the English name is shown only when present. When it is absent the
        // view keeps its previous visibility. Non-global hotels always hide it.
        if (parentActivity.isGlobalHotel()) {
        if (m_hotelDetailsInfo.interHotelInfo != null
        && !TextUtils.isEmpty(m_hotelDetailsInfo.interHotelInfo.nameEn)) {
        enName.setText(m_hotelDetailsInfo.interHotelInfo.nameEn);
        enName.setVisibility(View.VISIBLE);
        }
        } else
        enName.setVisibility(View.GONE);
        }

/**
 * Levels 5, 6 and 7 each map to a badge, and each has an alternate icon used when the E experiment
 * flag is on. Any other level turns the badge off. Example: level 6 with the flag on shows the
 * second thumb icon; with the flag off it shows the gold rank icon.
 */
private void setBadgeIcon(int level, HotelNameLineUtils lineUtils) {
        boolean isAbFlagE = ABTUtils.isAbFlagE(parentActivity.getApplicationContext());
        if (level == 5) {
        lineUtils.setBadge(true, isAbFlagE ? R.drawable.ih_icon_hotel_thumb_one
        : R.drawable.ih_icon_silver_hotel_rank);
        } else if (level == 6) {
        lineUtils.setBadge(true, isAbFlagE ? R.drawable.ih_icon_hotel_thumb_two
        : R.drawable.ih_icon_gold_hotel_rank);
        } else if (level == 7) {
        lineUtils.setBadge(true, isAbFlagE ? R.drawable.ih_icon_hotel_thumb_three
        : R.drawable.ih_icon_special_hotel_rank);
        } else {
        lineUtils.setBadge(false,
        isAbFlagE ? R.drawable.ih_icon_hotel_thumb_one
        : R.drawable.ih_icon_silver_hotel_rank);
        }
        }

/**
 * The atmosphere image label shows only when operation components exist and the image actually
 * loads. The name header is then pulled up by a negative top margin so it overlaps the label.
 * Every other outcome hides the label and puts the margin back to 0 with the plain shader
 * background.
 */
private void updateLabels(){
        if ((m_hotelDetailsInfo == null) || (m_hotelDetailsInfo.getOperationComponents() == null) ||
        m_hotelDetailsInfo.getOperationComponents().isEmpty()) {
        if(atmosphereLabel != null){
        atmosphereLabel.setVisibility(View.GONE);
        }
        // The cast requires nameHeaderBack to sit in a RelativeLayout. The margin and background
        // are rewritten only when the margin is not already 0 (-0 equals 0 for int), so an
        // unchanged header gets no new layout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameHeaderBack.getLayoutParams();
        if(params != null && params.topMargin != (-0)){
        params.topMargin = -0;
        nameHeaderBack.setBackgroundResource(R.drawable.ih_bg_hotel_detail_name_shader);
        nameHeaderBack.setLayoutParams(params);
        }
        return;
        }
        // The label width is the screen width minus 16dp. Height and overlap scale from it as
        // width*132/1077 and width*96/1077, truncated. Example: a 1080px screen at density 3 gives
        // width 1032, height 126 and marginBottom 91, so onStringLoaded sets topMargin to -(126 -
        // 91) = -35. Zero results fall back to 44dp and 12dp.
        int width = HotelUtils.getScreenWidth();
        width = width - HotelUtils.dipToPx(parentActivity, 16);
        float ration = (width * 1.0f) / 1077;
        int height = (int) (ration * 132);
        if(height == 0){
        height = HotelUtils.dipToPx(parentActivity, 44);
        }
        int marginBottom = (int) (96 * ration);
        if(marginBottom == 0){
        marginBottom = HotelUtils.dipToPx(parentActivity, 12);
        }
        atmosphereLabel.setImgViewWidth(width).setImageViewHeight(height);
        // Copied into finals so the callbacks below use the sizes from this call.
        final int labelHeight = height;
        final int labelMarginBottom = marginBottom;
        // The header is shifted only in onStringLoaded. If the label can be added, nothing changes
        // until the image callback fires; a failed load or a label that cannot be added restores
        // margin 0 and the plain background.
        atmosphereLabel.setLabelListener(new HotelLabelView.LabelListener() {
@Override
public void labelCanAdd(boolean isShow) {
        if(isShow){
        atmosphereLabel.setLoadingListener(new ImageLoadingListener() {

@Override
public void onStringLoaded(String url) {
        if(atmosphereLabel !=null ){
        atmosphereLabel.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) nameHeaderBack.getLayoutParams();
        if(params != null){
        params.topMargin = -(labelHeight - labelMarginBottom);
        nameHeaderBack.setBackgroundResource(R.drawable.ih_bg_hotel_detail_name_shader_has_atmosphere);
        nameHeaderBack.setLayoutParams(params);
        }
        }

@Override
public void onLoadingFailed(String message) {
        if(atmosphereLabel !=null ){
        atmosphereLabel.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) nameHeaderBack.getLayoutParams();
        if(params != null){
        params.topMargin = 0;
        nameHeaderBack.setBackgroundResource(R.drawable.ih_bg_hotel_detail_name_shader);
        nameHeaderBack.setLayoutParams(params);
        }
        }
        });
        }else {
        if(atmosphereLabel !=null ){
        atmosphereLabel.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) nameHeaderBack.getLayoutParams();
        if(params != null){
        params.topMargin = 0;
        nameHeaderBack.setBackgroundResource(R.drawable.ih_bg_hotel_detail_name_shader);
        nameHeaderBack.setLayoutParams(params);
        }
        }
        }
        });
        atmosphereLabel.setList(m_hotelDetailsInfo.getOperationComponents()).setDirection("HOTEL_DETAIL_TOP")
        .setLabelStyle();
        }

/**
 * Fills the address line and up to two nearby-info rows. With an area name, the text becomes the
 * area, then " [|] ", then the formatted address, and is passed to highlightBracketed with
 * #cccccc. If that returns null, the raw combined string is shown instead.
 */
public void bindAddress() {
        if (m_hotelDetailsInfo == null || rootView == null) {
        return;
        }
        String addressStr = m_hotelDetailsInfo.getAddress();
        String addressStrSub = String.format(
        parentActivity.getString(R.string.ih_hotel_address), addressStr);
        String areaName = m_hotelDetailsInfo.getAreaName();
        if(StringUtils.isNotEmpty(areaName)){
        String val = areaName+" [|] "+addressStrSub;
        SpannableStringBuilder builder =
        HotelUtils.highlightBracketed(val, "#cccccc");

        if(builder !=null){
        address.setText(builder);
        }else{
        address.setText(val);
        }

        }else{
        address.setText(addressStrSub);
        }

        // Pre-positioned hotels fill only the first row: first the activity's new recall reason,
        // then its traffic info. If both are empty, the rows keep their previous visibility. This
        // branch never touches the second row.
        if(m_hotelDetailsInfo!=null && m_hotelDetailsInfo.isPrePosition()) {
            //有召回理由（新）
            if (parentActivity.getNewRecallReason() != null && StringUtils.isNotEmpty(parentActivity.getNewRecallReason().content)) {
            	recallBack.setVisibility(View.VISIBLE);
                distance.setText(parentActivity.getNewRecallReason().content);
            }else if(StringUtils.isNotEmpty(parentActivity.getTrafficInfo())){
                recallBack.setVisibility(View.VISIBLE);
                distance.setText(parentActivity.getTrafficInfo());
            }
        } else {
            // The first two traffic entries fill the two rows. Entry 0 supplies the distance text,
            // and entry 1 supplies the icon and tip. A null entry or empty description hides its
            // row. Example: three entries show entries 0 and 1 only; a single entry leaves the
            // second row as it was.
            List<NearbyTrafficInfo> trffics = m_hotelDetailsInfo.getNearByTrafficInfos();
            //有附近交通
            if(trffics != null && trffics.size() > 0) {
                if(trffics.size() >=1) {
                    recallBack.setVisibility(View.VISIBLE);
                    NearbyTrafficInfo trffic = trffics.get(0);
                    if (trffic != null && StringUtils.isNotEmpty(trffic.getTrafficDesc())) {
                        distance.setText(trffic.getTrafficDesc());
                        trafficDesc = trffic.getTrafficDesc();
                    }
                    else {
                    	recallBack.setVisibility(View.GONE);
                    }
                }
                if(trffics.size() > 1) {
                    recall2Back.setVisibility(View.VISIBLE);
                    NearbyTrafficInfo trffic = trffics.get(1);
                    if (trffic != null && StringUtils.isNotEmpty(trffic.getTrafficDesc())) {
                        setTrafficIcon(recallIcon, trffic.getType());
                        recallTips.setText(trffic.getTrafficDesc());
                    }
                    else {
                    	recall2Back.setVisibility(View.GONE);
                    }
                }
            }
            else{
                recallBack.setVisibility(View.GONE);
                recall2Back.setVisibility(View.GONE);
            }

        }
        // Lite apps hide the whole location block after it is filled. This overrides the
        // visibility updata sets just before refresh.
        if (parentActivity.isLiteApp()) {
            locationBack.setVisibility(View.GONE);
        }
        }

/**
 * Maps NearbyTrafficInfo type constants to drawables. Any type without a case here gets the
 * generic details icon. A null icon is ignored.
 */
public void setTrafficIcon(ImageView icon, int type) {
        if (icon == null)
        return;
        switch (type) {
        case NearbyTrafficInfo.TYPE_JICHANG_1:
        icon.setImageResource(R.drawable.ih_icon_map_hd_plane);
        break;
        case NearbyTrafficInfo.TYPE_HUOCHEZHAN_2:
        icon.setImageResource(R.drawable.ih_icon_map_hd_train);
        break;
        case NearbyTrafficInfo.TYPE_GONGJIAOZHAN_3:
        icon.setImageResource(R.drawable.ih_icon_map_ht_gongjiao);
        break;
        case NearbyTrafficInfo.TYPE_DITIE_4:
        icon.setImageResource(R.drawable.ih_icon_map_hd_railway);
        break;
        case NearbyTrafficInfo.TYPE_DAXUE_6:
        icon.setImageResource(R.drawable.ih_icon_map_ht_school);
        break;
        case NearbyTrafficInfo.TYPE_YIYUAN_7:
        icon.setImageResource(R.drawable.ih_icon_map_ht_hospital);
        break;
        default:
        icon.setImageResource(R.drawable.ih_icon_map_ht_details);
        break;
        }
        }

/**
 * Hides the ranking row and both badge icons, then uses only the first non-null entry; the loop
 * breaks after it. A head picture name shows the text row with its icon. Type 2 then hides the row
 * and shows zhenhuixuanIcon instead. Example: [null, {name, type 2}] uses entry 1, loads its icon
 * into zhenhuixuanIcon, and leaves the row hidden.
 */
public void bindRanking() {
        renQiBack.setVisibility(View.GONE);
        ImageView renQiIcon = (ImageView) rootView.findViewById(R.id.hotel_details_top_ren_qi_icon);
        renQiIcon.setVisibility(View.GONE);
        zhenhuixuanIcon.setVisibility(View.GONE);
        List<RankingListInfo> rankList = m_hotelDetailsInfo.getRankList();
        if (rankList != null && rankList.size() > 0) {
        for (int i = 0; i < rankList.size(); i++) {
        RankingListInfo item = rankList.get(i);
        if (item != null) {
        if (StringUtils.isNotEmpty(item.getHeadPictureName())) {
        renQiBack.setVisibility(View.VISIBLE);
        renQiText.setText(item.getHeadPictureName());
        ImageLoader.displayImageWithPlaceholder(item.getIcon1(),
        R.drawable.ih_icon_renqi_details, renQiIcon);
        renQiIcon.setVisibility(View.VISIBLE);

        }
        if (item.getType() == 2) {
        renQiBack.setVisibility(View.GONE);
        zhenhuixuanIcon.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(item.getIcon1(), zhenhuixuanIcon);
        }
        break;
        }
        }
        }
        }

/**
 * Picks one of three states from the comment summary. No comment object, or zero good and bad
 * counts, shows the no-comment prompt. At least one good comment shows the score block with tags.
 * Only bad comments show the no-good-comment prompt. The tip flipper is rebuilt first, because its
 * visibility later decides tag weight and hides two views.
 */
public void bindComments() {
        if (m_hotelDetailsInfo.getComment() == null) {
        noCommentLayout.setVisibility(View.VISIBLE);
        recommendBack.setVisibility(View.GONE);
        noCommentInfo.setVisibility(View.VISIBLE);
        noGoodCommentInfo.setVisibility(View.GONE);
        return;
        }

        // removeAllViews runs before re-inflating, so repeated refreshes do not stack pages. Each
        // tip gets its own inflated page; a null tip still adds an empty page.
        if(commentTipsFlipper != null
        && m_hotelDetailsInfo.getDynamicCommentTips() != null &&
        m_hotelDetailsInfo.getDynamicCommentTips().size() > 0) {
        commentTipsFlipper.setAutoStart(false);
        commentTipsFlipper.removeAllViews();
        commentTipsFlipper.setVisibility(View.VISIBLE);
        for(int i =0 ; i< m_hotelDetailsInfo.getDynamicCommentTips().size();i++) {
        View view = View.inflate(parentActivity, R.layout.ih_ht_details_header_comment_tips_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.comment_tips_icon);
        TextView txt = (TextView) view.findViewById(R.id.comment_tips_txt);
        if (m_hotelDetailsInfo.getDynamicCommentTips().get(i) != null &&
        !TextUtils.isEmpty(((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).iconURL)) {
        ImageLoader.displayImage(((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).iconURL, icon);

        }
        if (m_hotelDetailsInfo.getDynamicCommentTips().get(i) != null &&
        !TextUtils.isEmpty(((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).labelContent)) {
        // labelContent marks one highlighted run with [ and ]. After both brackets are removed,
        // the span starts at the old [ index and ends one before the old ] index. Example: ab[cd]e
        // gives start 2, end 5 and content abcde; the span covers 2..4, which is cd. A label
        // missing either bracket is shown as it is.
        int start = ((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).labelContent.indexOf("[");
        int end = ((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).labelContent.indexOf("]");
        if (start >= 0 && end > 0) {
        String content = ((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).labelContent.replace("[", "");
        if (!TextUtils.isEmpty(content)) {
        content = content.replace("]", "");
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(parentActivity, R.color.ih_main_color));
        ss.setSpan(fcs, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(ss);
        }
        } else {
        txt.setText(((DynamicCommentTipsInfo) m_hotelDetailsInfo.getDynamicCommentTips().get(i)).labelContent);
        }
        }
        commentTipsFlipper.addView(view);
        }
        // Auto-start is turned on only for two or more tips, so a single tip stays still.
        if(m_hotelDetailsInfo!=null
        && m_hotelDetailsInfo.getDynamicCommentTips()!=null
        && m_hotelDetailsInfo.getDynamicCommentTips().size()>1) {
        commentTipsFlipper.setAutoStart(true);
        }
        }else if(commentTipsFlipper!=null){
        commentTipsFlipper.setVisibility(View.GONE);
        }

        HotelCommentResponse comment = m_hotelDetailsInfo.getComment();
        // countGood holds getTotalCount(). That total, not the good count, is what recommendCount
        // shows.
        int countGood = comment.getTotalCount();
        int goodCommentCount = comment.getGoodCommentCount();
        int noCommentCount = comment.getBadCommentCount();

        // Good comments take priority. When both the good and bad counts are at least 1, the score
        // branch runs and the no-good prompt is not shown.
        if (goodCommentCount < 1 && noCommentCount < 1) {
        recommendBack.setVisibility(View.GONE);
        noCommentLayout.setVisibility(View.VISIBLE);
        noCommentInfo.setVisibility(View.VISIBLE);
        noGoodCommentInfo.setVisibility(View.GONE);
        } else if (goodCommentCount >= 1) {
        recommendBack.setVisibility(View.VISIBLE);
        noCommentLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.hotel_details_recommend_desc_back).setVisibility(
        View.VISIBLE);
        recommendCount.setText(countGood + "条点评");
        String score = "" + comment.getCommentScore();
        if (!HotelUtils.isNotBlank(score)) {
        return;
        }
        recommendScore.setText(score);
        recommendScoreDes.setText(comment.getCommentDes());
        recommendScoreBg.setVisibility(View.VISIBLE);
        // Decorate types 1 and 2 recolour the score, description and divider, and hide the score
        // background image. Other types leave these views as they are.
        int decorateType = m_hotelDetailsInfo.getDecorateType();
        if(decorateType==1) {
        recommendHeaderBack.setBackground(parentActivity.getResources().getDrawable(R.drawable.ih_bg_f3f5f9_20px));
        recommendScore.setTextColor(parentActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
        recommendScoreDes.setTextColor(parentActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
        recommendDivider.setBackgroundColor(parentActivity.getResources().getColor(R.color.ih_hotel_detail_platinum_color));
        recommendScoreBg.setVisibility(View.GONE);
        }else if(decorateType==2) {
        recommendHeaderBack.setBackground(parentActivity.getResources().getDrawable(R.drawable.ih_bg_f6f4fa_20px));
        recommendScore.setTextColor(parentActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
        recommendScoreDes.setTextColor(parentActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
        recommendDivider.setBackgroundColor(parentActivity.getResources().getColor(R.color.ih_hotel_detail_violet_gold_color));
        recommendScoreBg.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(m_hotelDetailsInfo.getHighRate())) {
        recommendDesc.setVisibility(View.VISIBLE);
        recommendDesc.setText(m_hotelDetailsInfo.getHighRate());
        } else
        recommendDesc.setVisibility(View.GONE);
        // With tags, the good-content area is hidden and up to three tag rows are filled. Tags
        // past the third are ignored.
        final List<HotelDetailPageTag> tags = comment.getHotelDetailPageTags();
        if (tags != null && tags.size() > 0) {
        rootView.findViewById(R.id.hotel_details_recommend_good_content_back).setVisibility(
        View.GONE);
        rootView.findViewById(R.id.hotel_details_recommend_tags_back).setVisibility(
        View.VISIBLE);
        recommendBack.setVisibility(View.VISIBLE);
        TextView emptyTips = (TextView) rootView.findViewById(R.id.hotel_details_notags_tips);
        if(emptyTips!=null) {
        emptyTips.setVisibility(View.GONE);
        }
        // tag1
        LinearLayout tag1Back = (LinearLayout) rootView
        .findViewById(R.id.hotel_details_recommend_tag_1_back);
        TextView tag1 = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_1);
        TextView tag1Count = (TextView) rootView
        .findViewById(R.id.hotel_details_recommend_tag_1_count);

        // tag2
        LinearLayout tag2Back = (LinearLayout) rootView
        .findViewById(R.id.hotel_details_recommend_tag_2_back);
        TextView tag2 = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_2);
        TextView tag2Count = (TextView) rootView
        .findViewById(R.id.hotel_details_recommend_tag_2_count);

        // tag3
        LinearLayout tag3Back = (LinearLayout) rootView
        .findViewById(R.id.hotel_details_recommend_tag_3_back);
        TextView tag3 = (TextView) rootView.findViewById(R.id.hotel_details_recommend_tag_3);
        TextView tag3Count = (TextView) rootView
        .findViewById(R.id.hotel_details_recommend_tag_3_count);
        if (decorateType == 1) {
        tag1.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        tag1Count.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        tag2.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        tag2Count.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        tag3.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        tag3Count.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        tag3Back.setBackground(parentActivity.getResources().getDrawable(
        R.drawable.ih_bg_hotel_details_recommend_tag_platinum_back));
        recommendScoreBg.setVisibility(View.GONE);
        } else if (decorateType == 2) {
        tag1.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        tag1Count.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        tag2.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        tag2Count.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        tag3.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        tag3Count.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        recommendScoreBg.setVisibility(View.GONE);
        }

        // Tags use normal weight while the tip flipper is visible and bold otherwise. This reads
        // the visibility set at the top of this method.
        if (commentTipsFlipper != null &&
        commentTipsFlipper.getVisibility() == View.VISIBLE ) {
        tag1.getPaint().setTypeface(Typeface.DEFAULT);
        tag2.getPaint().setTypeface(Typeface.DEFAULT);
        tag3.getPaint().setTypeface(Typeface.DEFAULT);
        }else{
        tag1.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        tag2.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        tag3.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        }

        // The number of rows shown is min(size, 3). A tag with an empty name keeps the previous
        // text and count visibility in its row, but the row is still shown. Counts of 0 or less
        // hide the count. Example: [{A,12},{B,0}] shows A with 12, shows B without a count, and
        // hides the third row.
        if (tags.size() >= 1) {
        if (tags.size() <= 1) {
        tag1Back.setVisibility(View.VISIBLE);
        tag2Back.setVisibility(View.GONE);
        tag3Back.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tags.get(0).mainTagName)) {
        tag1.setText(tags.get(0).mainTagName);
        if (tags.get(0).commentCount > 0) {
        tag1Count.setText(tags.get(0).commentCount + "");
        tag1Count.setVisibility(View.VISIBLE);
        } else {
        tag1Count.setVisibility(View.GONE);
        }
        }
        } else if (tags.size() <= 2) {
        tag1Back.setVisibility(View.VISIBLE);
        tag2Back.setVisibility(View.VISIBLE);
        tag3Back.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tags.get(0).mainTagName)) {
        tag1.setText(tags.get(0).mainTagName);
        if (tags.get(0).commentCount > 0) {
        tag1Count.setText(tags.get(0).commentCount + "");
        tag1Count.setVisibility(View.VISIBLE);
        } else {
        tag1Count.setVisibility(View.GONE);
        }
        }
        if (!TextUtils.isEmpty(tags.get(1).mainTagName)) {
        tag2.setText(tags.get(1).mainTagName);
        if (tags.get(1).commentCount > 0) {
        tag2Count.setText(tags.get(1).commentCount + "");
        tag2Count.setVisibility(View.VISIBLE);
        } else {
        tag2Count.setVisibility(View.GONE);
        }
        }
        } else if (tags.size() >= 3) {
        tag1Back.setVisibility(View.VISIBLE);
        tag2Back.setVisibility(View.VISIBLE);
        tag3Back.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tags.get(0).mainTagName)) {
        tag1.setText(tags.get(0).mainTagName);
        if (tags.get(0).commentCount > 0) {
        tag1Count.setText(tags.get(0).commentCount + "");
        tag1Count.setVisibility(View.VISIBLE);
        } else {
        tag1Count.setVisibility(View.GONE);
        }
        }
        if (!TextUtils.isEmpty(tags.get(1).mainTagName)) {
        tag2.setText(tags.get(1).mainTagName);
        if (tags.get(1).commentCount > 0) {
        tag2Count.setText(tags.get(1).commentCount + "");
        tag2Count.setVisibility(View.VISIBLE);
        } else {
        tag2Count.setVisibility(View.GONE);
        }
        }
        if (!TextUtils.isEmpty(tags.get(2).mainTagName)) {
        tag3.setText(tags.get(2).mainTagName);
        if (tags.get(2).commentCount > 0) {
        tag3Count.setText(tags.get(2).commentCount + "");
        tag3Count.setVisibility(View.VISIBLE);
        } else {
        tag3Count.setVisibility(View.GONE);
        }
        }
        }
        }
        } else {
        // Without tags, the empty-tips view shows the default comment, coloured for decorate types
        // 1 and 2. An empty default clears the text but leaves the view visible.
        rootView.findViewById(R.id.hotel_details_recommend_good_content_back)
        .setVisibility(View.GONE);
        rootView.findViewById(R.id.hotel_details_recommend_tags_back).setVisibility(View.GONE);
        TextView emptyTips = (TextView) rootView.findViewById(R.id.hotel_details_notags_tips);
        if(emptyTips!=null){
        emptyTips.setVisibility(View.VISIBLE);
        String content = comment.getDefaultComment();
        if(StringUtils.isNotEmpty(content)){
        if (decorateType == 1) {
        emptyTips.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_platinum_color));
        }else if(decorateType == 2){
        emptyTips.setTextColor(parentActivity.getResources().getColor(
        R.color.ih_hotel_detail_violet_gold_color));
        }
        emptyTips.setText(content);
        }else{
        emptyTips.setText("");
        }
        }

        }
        } else if (noCommentCount >= 1) {
        recommendBack.setVisibility(View.GONE);
        noCommentLayout.setVisibility(View.VISIBLE);
        noCommentInfo.setVisibility(View.GONE);
        noGoodCommentInfo.setVisibility(View.VISIBLE);
        }

        // The header click is attached only when some review exists. With no reviews, a listener
        // from an earlier bind stays attached.
        if (goodCommentCount >= 1 || noCommentCount >= 1) {
        if(recommendHeaderBack!=null){
        recommendHeaderBack.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        // Ignored while the window is locked and for pre-positioned hotels. Otherwise it opens the
        // comments page through URLBridge and tracks the click twice, as the location click does.
        if (parentActivity == null
        || parentActivity.isWindowLocked())
        return;
        if (m_hotelDetailsInfo != null && !m_hotelDetailsInfo.isPrePosition()) {
        URLBridge.createOuterRouter(
        HotelUtils.getBaseUrl()
        + "hotel/hotelcomments?hotelid="
        + m_hotelDetailsInfo.getId()
        + "&ref=tcandroid&wvc3=1").openContext(
        parentActivity);

        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "comment", "hid", m_hotelDetailsInfo.getId());
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("hid", m_hotelDetailsInfo.getId());
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "comment", infoEvent);
        }}
        });
        }
        }

        // Runs after every branch. While the flipper is visible and at least one tag exists, both
        // the description row and the empty-tips view are hidden, overriding what the score branch
        // set.
        if(commentTipsFlipper!=null
        && commentTipsFlipper.getVisibility()==View.VISIBLE
        && comment.getHotelDetailPageTags() != null && comment.getHotelDetailPageTags().size() > 0) {
        rootView.findViewById(R.id.hotel_details_recommend_desc_back).setVisibility(View.GONE);
        }
        if(commentTipsFlipper!=null &&
        commentTipsFlipper.getVisibility()==View.VISIBLE
        && comment.getHotelDetailPageTags() != null && comment.getHotelDetailPageTags().size() > 0){
        rootView.findViewById(R.id.hotel_details_notags_tips).setVisibility(View.GONE);
        }
        }

/**
 * The whole block is hidden unless the F experiment flag is on. Each date is formatted as year and
 * month, then cut just after the first year character. Example: a March 2015 timestamp formats as
 * 2015年03月, and 2015年 is shown with its suffix. Non-positive timestamps and text containing 1970
 * hide that date. The layout shows if either date shows, and the divider only if both do.
 */
public void bindOpenDecorateDate() {
        if (!ABTUtils.isAbFlagF(parentActivity)) {
        openDecorateLayout.setVisibility(View.GONE);
        return;
        }
        if (m_hotelDetailsInfo == null) {
        return;
        }

        long openDate = m_hotelDetailsInfo.getOpenDate();
        if (openDate <= 0) {
        openDate = 0;
        }
        if (openDate > 0) {
        String time = HotelUtils.formatDate("yyyy年MM月", new Date(openDate));
        if (StringUtils.isNotEmpty(time) && !time.contains("1970")) {
        openTime.setVisibility(View.VISIBLE);
        if (time.contains("年")) {
        int indexYear = time.indexOf("年") + 1;
        if (indexYear <= time.length()) {
        time = time.substring(0, indexYear);
        }
        }
        openTime.setText(time + "开业");
        } else {
        openTime.setVisibility(View.GONE);
        }
        } else {
        openTime.setVisibility(View.GONE);
        }

        long decorateDate = m_hotelDetailsInfo.getDecorateDate();
        if (decorateDate <= 0) {
        decorateDate = 0;
        }
        if (decorateDate > 0) {
        String time = HotelUtils.formatDate("yyyy年MM月", new Date(decorateDate));
        if (StringUtils.isNotEmpty(time) && !time.contains("1970")) {
        decorateTime.setVisibility(View.VISIBLE);
        if (time.contains("年")) {
        int indexYear = time.indexOf("年") + 1;
        if (indexYear <= time.length()) {
        time = time.substring(0, indexYear);
        }
        }
        decorateTime.setText(time + "装修");
        } else {
        decorateTime.setVisibility(View.GONE);
        }
        } else {
        decorateTime.setVisibility(View.GONE);
        }

        if (openTime.getVisibility() == View.VISIBLE || decorateTime.getVisibility() == View.VISIBLE) {
        openDecorateLayout.setVisibility(View.VISIBLE);
        } else {
        openDecorateLayout.setVisibility(View.GONE);
        }
        if (decorateTime.getVisibility() == View.VISIBLE && openTime.getVisibility() == View.VISIBLE) {
        openDecorateDivider.setVisibility(View.VISIBLE);
        } else {
        openDecorateDivider.setVisibility(View.GONE);
        }
        }

private void resetState() {
        }

/**
 * Replaces the shared detail data and, when it is non-null, makes the header sections visible
 * again before refresh. A null argument clears m_hotelDetailsInfo and leaves all views untouched.
 * Lite apps hide the ranking wrapper here.
 */
@Override
public void updata(HotelDetailsResponseNew latestHotelDetailsInfo) {
        this.m_hotelDetailsInfo = latestHotelDetailsInfo;

        if (m_hotelDetailsInfo != null) {
        if(renQiWrapper != null && parentActivity.isLiteApp()){
        renQiWrapper.setVisibility(View.GONE);
        }

        if(renQiWrapper != null && !parentActivity.isLiteApp()){
        renQiWrapper.setVisibility(View.VISIBLE);
        }

        if(functionBack!=null){
        functionBack.setVisibility(View.VISIBLE);
        }
        if(recommendHeaderBack!=null){
        recommendHeaderBack.setVisibility(View.VISIBLE);
        }
        if(locationBack!=null){
        locationBack.setVisibility(View.VISIBLE);
        }

        refresh();

        }
        }

 /**
  * Parses the response into ContentResourceResult and shows a centred popup for the two brand ids
  * that bindName gives icons to. The popup lists the content text split on newlines. fastjson's
  * getBooleanValue returns false for a missing IsError key, so such a response counts as success.
  * Any exception, such as null content text, is logged and no popup appears.
  */
 public void showBrandPopup(JSONObject json) {
try {
        if (json != null && !json.getBooleanValue("IsError")) {
        ContentResourceResult tips = JSON.toJavaObject(json,
        ContentResourceResult.class);
        if (tips != null) {
        List<ResourceContent> contents = tips.getContentList();
        if (contents != null && contents.size() > 0) {
        for (int i = 0; i < contents.size(); i++) {
        if (contents.get(i) != null) {
        String contentTips = contents.get(0).getContent();
        HotelBrandInfo mHotelBrandInfo = m_hotelDetailsInfo.getHotelBrandInfo();
        if (mHotelBrandInfo != null) {
        if (mHotelBrandInfo.getBrandId() == 39862) {
        PopupWindowUtils.showCenterListPopupWithIcon(parentActivity,
        R.layout.ih_hotel_details_q_tip_roundcorner, "",
        R.drawable.ih_hotel_detail_pop_q_1,
        new HotelWindowRoundAdapter(parentActivity,
        contentTips.split("\n"), false),
        R.id.hotel_popup_center_close);
        } else if (mHotelBrandInfo.getBrandId() == 39981) {
        PopupWindowUtils.showCenterListPopupWithIcon(parentActivity,
        R.layout.ih_hotel_details_q_tip_roundcorner, "",
        R.drawable.ih_hotel_detail_pop_q_2,
        new HotelWindowRoundAdapter(parentActivity,
        contentTips.split("\n"), false),
        R.id.hotel_popup_center_close);
        }
        }
        }
        }
        }
        }
        }
        } catch (Exception e) {
        LogWriter.logError("HotelDetailsActivity", "", e);
        }
        }

        /**
         * Handles the car-entry response. It does nothing for a null object, or when
         * json.containsKey("IsError") is false. Only a non-empty URL turns the car entry on. This is the
         * only place that shows the car views; refresh() always hides them again.
         */
        public void handleCarEnterUrl(JSONObject json){
            if(json == null) return;

            try {
                // Unlike showBrandPopup, a response without an IsError key is rejected before
                // parsing.
                if(!json.containsKey("IsError")) return;
                if(!json.getBooleanValue("IsError")){
                    GetCarEnterUrlResp resp = JSON.toJavaObject(json, GetCarEnterUrlResp.class);
                    // A missing or empty URL leaves any earlier carEnterUrl and the row's
                    // visibility unchanged.
                    if(resp != null && StringUtils.isNotEmpty(resp.getUrl())){
                        hasCarEnterUrl = true;
                        carEnterUrl = resp.getUrl();
                        setCarViewsVisible(true);
                    }
                }
            } catch (Exception e) {
	            // Parse failures are logged under the activity tag, and the car state stays as it
	            // was.
	            LogWriter.logError("HotelDetailsActivity", "", e);
            }
        }

}
