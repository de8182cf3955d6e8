/*
 * Drives sharing from the hotel details page. Share templates are requested through the parent
 * activity, and the response JSON is parsed into shareInfo. getShareContent turns that into
 * per-channel share text, falling back to a detail link when no templates exist. A share starts
 * through one of three paths: direct share, the HotelShareUtilsWithTC helper, or the elongShare
 * dialog, which calls back into this object. The promotionShared and shareSucceeded flags pass
 * state between shareHotel, getShareContent, isShareSucceeded and refreshAfterShare. A separate
 * content-resource request supplies a share description that is shown in a popup.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelRequestShareParam;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.PromotionSharedCallListener;
import com.velralio.hotel.entity.Share.ShareUrlText;
import com.velralio.hotel.share.ElongShare;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelShareUtils;
import com.velralio.hotel.utils.HotelShareUtilsWithTC;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;

import java.util.List;

/**
 * Works both as a details-page model and as the share listener for elongShare, which asks this
 * class for share text per channel through getShareContent.
 */
public class DetailsFunctionSkipAbout extends HotelDetailsModel implements
        View.OnClickListener, ElongShare.ShareListener {
    /**
     * 是否已经完成了分享信息的加载
     */
    public boolean shareInfoLoaded = false;
    /**
     * 是否以推广形式分享
     */
    private boolean promotionShared = false;
    /**
     * 是否成功分享
     */
    private boolean shareSucceeded = false;
    /**
     * 分享的后缀
     */
    private String shareSuffix = "";
    /**
     * 详情分享链接的前半段
     */
    private String detailUrlPrefix = "http://m.travel.example/hotel/detail?hotelid=";
    /**
     * 默认分享标题
     */
    private String shareTitle = "这家酒店居然这么便宜？！";

    /**
     * This listener is installed on elongShare only while promotionShared is set; its callback
     * flips the outer shareSucceeded flag.
     */
    SharedPromotionCall promotionCallListener = new SharedPromotionCall();

    private boolean sharePending = false;
    /**
     * Set through setShareRoomId; refreshAfterShare combines it with the hotel id to build the key
     * added to the shared-room map.
     */
    private String shareRoomId;

    /**
     * Stays null until parseShareInfo converts a response; shareHotelDetails and showShareDialog
     * do nothing while it is null.
     */
    HotelResponseShareInfo shareInfo;

    /**
     * 分享的描述，悬浮框的描述
     */
    private String shareDescription = "";
    /**
     * 分享的弹出窗
     */
    ElongShare elongShare;
    /**
     * Created lazily and dropped by release. When HotelEnvironmentUtils.init returns true, its
     * share-enabled flag is what isShareSucceeded reports.
     */
    HotelShareUtilsWithTC shareUtilsWithTC;

    public DetailsFunctionSkipAbout(HotelDetailsActivityNew mActivity,
                                    View rootView, HotelDetailsResponseNew info) {
        super(mActivity, rootView, info);
    }

    @Override
    public void initUI(boolean isDropDownAction) {
        if (rootView == null) {
            return;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void refresh() {
    }

    @Override
    public void updata(HotelDetailsResponseNew mDetailsInfo) {
        // A null argument clears the details, so a later shareHotelDetails pulls them from the
        // activity again.
        m_hotelDetailsInfo = mDetailsInfo;
        if (m_hotelDetailsInfo != null) {
            refresh();
        }
    }

    /**
     * Returns silently, without tracking, if the activity is gone, no details can be found, or
     * templates have not been parsed yet; otherwise it shares first and then records the event
     * twice, once with a plain hid argument and once as an InfoEvent.
     */
    public void shareHotelDetails() {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }
        if (m_hotelDetailsInfo == null) {
            m_hotelDetailsInfo = parentActivity.getHotelDetailsResponseNew();
            if (m_hotelDetailsInfo == null) {
                return;
            }
        }

        if (this.shareInfo == null) {
            return;
        }

        showShareDialog("", "");
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelshare", "hid", m_hotelDetailsInfo.getId());

        InfoEvent info = new InfoEvent();
        info.put("hid", m_hotelDetailsInfo.getId());
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage", "hotelshare", info);
    }

    private void showShareDialog(String desc, String shareRoomId) {
        // Page tracking runs before the null check. This path turns bitmap mode off, unlike the
        // helper path in shareHotel, which turns it on.
        HotelProjecMarktTools.trackPage(parentActivity, "hotelDetailSharePage");

        if (parentActivity == null) {
            return;
        }

        if (shareInfo != null) {
            if (shareUtilsWithTC == null) {
                shareUtilsWithTC = new HotelShareUtilsWithTC();
            }
            shareUtilsWithTC.setUseBitmap(false);
            shareUtilsWithTC.shareToSession(parentActivity, shareInfo);
        }

    }

    public void setShareRoomId(String shareRoomId) {
        this.shareRoomId = shareRoomId;
    }

    public void clearSharePending() {
        sharePending = false;
    }

    @Override
    public void onClick(View v) {
        if (parentActivity == null || rootView == null) {
            return;
        }

        // Clicks are ignored while the activity reports its window as locked.
        if (parentActivity.isWindowLocked()) {
            return;
        }

        if (v.getId() == R.id.hotel_search_hour_room) {
        }

    }

    /**
     * 释放申请的资源
     */
    public void release() {
        // Recycles the dialog's screenshot and drops the helper, so the next share creates a fresh
        // one; until then isShareSucceeded returns false on the helper path.
        if (elongShare != null) {
            elongShare.recycleScreenshot();
        }

        if (shareUtilsWithTC != null) {
            shareUtilsWithTC = null;
        }
    }

    /**
     * 加载分享模板
     */
    public void loadShareTemplates() {
        // Requests only while nothing has been parsed, so one successful parse stops further
        // requests; no loading indicator is shown.
        if (!shareInfoLoaded || shareInfo == null) {
            requestShareTemplates(false);
        }
    }

    /**
     * 请求分享的模板
     */
    private void requestShareTemplates(boolean isShowLoading) {
        if (m_hotelDetailsInfo == null) {
            return;
        }

        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }

        // Check-in and check-out dates are added as yyyy-MM-dd only when the activity has request
        // params; otherwise the request goes without them. The minimum price comes from the
        // activity's response, not from m_hotelDetailsInfo.
        HotelInfoRequestParam m_requestParams = parentActivity
                .getM_requestParams();

        HotelRequestShareParam param = new HotelRequestShareParam();
        param.setPageSource(2);
        param.setHotelId(m_hotelDetailsInfo.getId());
        param.setAppName(HotelShareUtils.getAppName(parentActivity));
        param.setHotelName(m_hotelDetailsInfo.getName());
        param.setCityName(m_hotelDetailsInfo.getCityName());
        param.setHotelAddress(m_hotelDetailsInfo.getAddress());
        param.setCommentScore(m_hotelDetailsInfo.getCommentScore());
        param.setMinPriceSubCoupon(ElongShare
                .getMinPriceText(parentActivity.getHotelDetailsResponseNew()));
        if (m_requestParams != null) {
            param.setCheckInDate(HotelUtils.formatDate("yyyy-MM-dd",
                    m_requestParams.CheckInDate));
            param.setCheckOutDate(HotelUtils.formatDate("yyyy-MM-dd",
                    m_requestParams.CheckOutDate));
        }

        RequestOption option = new RequestOption();
        option.setJsonParam((JSONObject) JSON.toJSON(param));
        // The tag lets the activity tell this response apart from the content-resource request,
        // which uses JSONTASK_GET_PROMOTE_SHARE.
        option.setTag(HotelDetailsActivityNew.JSONTASK_GET_SHARE_CONTENT);
        parentActivity.requestHttp(option, HotelAPI.getShareTemplates,
                StringResponse.class, isShowLoading);
    }

    /**
     * On a conversion exception the error is logged and the previous shareInfo is kept; a null
     * result leaves shareInfoLoaded unchanged, and nothing here ever sets it back to false.
     */
    public void parseShareInfo(JSONObject response) {
        try {
            shareInfo = JSON.toJavaObject(response,
                    HotelResponseShareInfo.class);
            if (shareInfo != null) {
                shareInfoLoaded = true;
            }
        } catch (Exception e) {
            LogWriter.logMessage(e.toString(),
                    "HotelDetailsActivityNew", 0);
        }
    }

    public HotelResponseShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public String getShareContent(int sharechannelType) {
        if (m_hotelDetailsInfo == null) {
            return "";
        }
        // Channels 1 and 3 pass false as buildShareText's last argument and always force the
        // shared icon, while channel 0 passes true. Channels 2 and 4 return only the template
        // description, and any other channel returns an empty string.
        if (1 == sharechannelType || 3 == sharechannelType) {
            if (elongShare != null && promotionShared) {
                elongShare.setShareCallListener(promotionCallListener);
            } else {
                elongShare.setShareCallListener((PromotionSharedCallListener) null);
            }
            // Example fallback: with no templates and promotionShared set, the link becomes
            // detailUrlPrefix + id + "&ref=jdxq" + "&of=1302117", with the default title and a
            // description from buildShareContent.
            ShareUrlText shareText = null;
            if (shareInfo != null && shareInfo.getShareTemplates() != null) {
                shareText = HotelShareUtils.buildShareText(shareInfo,
                        sharechannelType, null, false);
            }
            if (shareText == null) {
                shareText = new ShareUrlText();
                shareText.link = detailUrlPrefix
                        + m_hotelDetailsInfo.getId() + "&ref=jdxq";
                shareText.drawbaleId = R.drawable.ih_shared_icon;
                shareText.desc = buildShareContent();
                shareText.title = shareTitle;
            }
            // The icon is overwritten even when the template supplied its own text.
            shareText.drawbaleId = R.drawable.ih_shared_icon;
            // When shareInfo or its templates are missing, the fallback text with the
            // detail link is used.
            if (promotionShared) {
                shareText.link += "&of=1302117";
            }
            // Cleared after each build, so only the first content request after shareHotel gets
            // the promotion suffix and listener.
            promotionShared = false;

            return JSON.toJSONString(shareText);
        } else if (2 == sharechannelType) {
            return HotelShareUtils.getShareDesc(shareInfo, sharechannelType);
        } else if (4 == sharechannelType) {
            return HotelShareUtils.getShareDesc(shareInfo, sharechannelType);
        } else if (0 == sharechannelType) {
            if (elongShare != null && promotionShared) {
                elongShare.setShareCallListener(promotionCallListener);
            } else {
                elongShare.setShareCallListener((PromotionSharedCallListener) null);
            }

            ShareUrlText shareText = null;

            if (shareInfo != null && shareInfo.getShareTemplates() != null) {
                shareText = HotelShareUtils.buildShareText(shareInfo,
                        sharechannelType, null, true);
            }
            // Same fallback as channels 1 and 3, but a template-built text keeps its own icon
            // here.
            if (shareText == null) {
                shareText = new ShareUrlText();
                shareText.link = detailUrlPrefix
                        + m_hotelDetailsInfo.getId() + "&ref=jdxq";
                shareText.drawbaleId = R.drawable.ih_shared_icon;
                shareText.desc = buildShareContent();
                shareText.title = shareTitle;
            }
            if (promotionShared) {
                shareText.link += "&of=1302117";
            }

            promotionShared = false;
            return JSON.toJSONString(shareText);
        }
        return "";
    }

    /**
     * Produces the string resource, then the hotel name in 【】, then the address. When the tab bar
     * is visible it appends a detail link; otherwise it appends shareSuffix, which starts empty,
     * followed by the ref parameter.
     */
    private String buildShareContent() {
        String content = parentActivity
                .getString(R.string.ih_hotel_details_share_content)
                + "【"
                + m_hotelDetailsInfo.getName()
                + "】"
                + m_hotelDetailsInfo.getAddress();
        if (AppConstants.isTabBarVisible) {
            content += "，查看详情：" + detailUrlPrefix
                    + m_hotelDetailsInfo.getId() + "&ref=jdxq";
        } else {
            content += shareSuffix + "&ref=jdxq";
        }
        return content;
    }

    /**
     * An inner class, not a static one, so notifyToRefresh can write the enclosing instance's
     * shareSucceeded.
     */
    public class SharedPromotionCall implements PromotionSharedCallListener {

        @Override
        public void notifyToRefresh() {
            // 标记分享成功
            shareSucceeded = true;
        }
    }

    public boolean isShareSucceeded() {
        // Under the direct-share test, shareHotel sets shareSucceeded as soon as it launches, so
        // this is true before any result comes back.
        if (ABTUtils.isDirectShareTest(parentActivity)) {
            return shareSucceeded;
        }

        // On the helper path, success is the helper's own enabled flag; with no helper it is
        // false. Otherwise shareSucceeded is only set by the promotion callback.
        if (HotelEnvironmentUtils.init(parentActivity)) {
            if (shareUtilsWithTC != null) {
                return shareUtilsWithTC.isShareEnabled();
            } else {
                return false;
            }

        } else {
            return shareSucceeded;
        }
    }

    public void refreshAfterShare() {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }

        // Both success flags are cleared first, so a repeated check does not run this refresh
        // twice for one share.
        shareSucceeded = false;

        if (HotelEnvironmentUtils.init(parentActivity)) {
            if (shareUtilsWithTC != null) {
                shareUtilsWithTC.setShareEnabled(false);
            }
        }

        // 分享成功，需要将当前房型加入到分享map
        {
            // The key is built from the hotel id and shareRoomId, added to the activity's map and
            // written back, and the share action is then saved as done.
            String roomId = HotelUtils.buildUrl(parentActivity,
                    m_hotelDetailsInfo.getId(), shareRoomId);
            parentActivity.setShareRoomIdKeyMap(HotelUtils.addShareRoom(
                    parentActivity, roomId,
                    parentActivity.getShareRoomIdKeyMap()));

            HotelUtils.saveShareRoomAction(parentActivity, true);

            if (parentActivity != null
                    && parentActivity.getFunctionHeaderRecommandTitle() != null) {
                parentActivity.getFunctionHeaderRecommandTitle()
                        .refresh();
                // Under the direct-share test the header title is refreshed a second time.
                if (ABTUtils.isDirectShareTest(parentActivity)) {
                    parentActivity.getFunctionHeaderRecommandTitle()
                            .refresh();
                }
            }

            if (m_hotelDetailsInfo != null) {
                // With pre-products the adapter is updated only if it exists; otherwise it is
                // updated only for the A or B details layout.
                if (m_hotelDetailsInfo.getPreProducts() != null
                        && m_hotelDetailsInfo.getPreProducts().size() > 0) {
                    if (parentActivity.getM_detailsAdapterV6() != null) {
                        parentActivity.getM_detailsAdapterV6()
                                .setShareRoomIdKeyMap(
                                        parentActivity.getShareRoomIdKeyMap());
                        parentActivity.getM_detailsAdapterV6()
                                .notifyDataSetChanged();

                        if (ABTUtils.isDirectShareTest(parentActivity)) {
                            parentActivity.getM_detailsAdapterV6()
                                    .notifyDataSetChanged();
                        }
                    }
                } else if (parentActivity.isDetailsA()
                        || parentActivity.isDetailsB()) {

                    parentActivity.getM_detailsAdapterV6().setShareRoomIdKeyMap(
                            parentActivity.getShareRoomIdKeyMap());
                    parentActivity.getM_detailsAdapterV6()
                            .notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Unlike refreshAfterShare, this adds no room. It reloads the stored shared-room map and
     * pushes it to the header and the adapter.
     */
    public void refreshRoomsWithoutShare() {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }

        parentActivity.setShareRoomIdKeyMap(HotelUtils
                .loadShareRoomMap(parentActivity));

        if (parentActivity != null
                && parentActivity.getFunctionHeaderRecommandTitle() != null) {
            parentActivity.getFunctionHeaderRecommandTitle()
                    .refresh();
        }

        if (m_hotelDetailsInfo != null) {
            if (m_hotelDetailsInfo.getPreProducts() != null
                    && m_hotelDetailsInfo.getPreProducts().size() > 0) {
                if (parentActivity.getM_detailsAdapterV6() != null) {
                    parentActivity.getM_detailsAdapterV6().setShareRoomIdKeyMap(
                            parentActivity.getShareRoomIdKeyMap());
                    parentActivity.getM_detailsAdapterV6().notifyDataSetChanged();
                }
            } else if (parentActivity.isDetailsA()
                    || parentActivity.isDetailsB()) {

                parentActivity.getM_detailsAdapterV6().setShareRoomIdKeyMap(
                        parentActivity.getShareRoomIdKeyMap());
                parentActivity.getM_detailsAdapterV6().notifyDataSetChanged();

            }
        }

    }

    public void shareHotel() {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }

        // Direct-share path: text is built as for channel 0. The suffix check reads
        // promotionShared before it is set true, so a first call adds no suffix, while a second
        // call with no getShareContent in between does.
        if (ABTUtils.isDirectShareTest(parentActivity)) {
            if (m_hotelDetailsInfo == null) {
                return;
            }
            ShareUrlText shareText = null;
            if (shareInfo != null && shareInfo.getShareTemplates() != null) {
                shareText = HotelShareUtils.buildShareText(shareInfo,
                        0, null, true);
            }
            if (shareText == null) {
                shareText = new ShareUrlText();
                shareText.title = "这家酒店居然这么便宜？！";
                shareText.link = "http://m.travel.example/hotel/detail?hotelid="
                        + m_hotelDetailsInfo.getId() + "&ref=jdxq";
                shareText.drawbaleId = R.drawable.ih_shared_icon;
            }
            if (promotionShared) {
                shareText.link += "&of=1302117";
            }
            promotionShared = true;
            // Success is marked before the share call returns any result.
            shareSucceeded = true;
            ElongShareUtil.getInstance().shareWebpage(parentActivity,
                    ElongShareWXType.SHARE_2_SESSION, shareText.link,
                    shareText.title, shareText.desc, shareText.drawbaleId,
                    null, "hotelRp分享成功");
            return;
        }

        // Helper path: shares with bitmap mode on, and only when templates are loaded; it returns
        // either way, so the dialog is never used here.
        if (HotelEnvironmentUtils.init(parentActivity)) {
            if (shareInfo != null) {
                if (shareUtilsWithTC == null) {
                    shareUtilsWithTC = new HotelShareUtilsWithTC();
                }
                shareUtilsWithTC.setUseBitmap(true);
                shareUtilsWithTC.shareToSession(parentActivity, shareInfo);

            }

            return;
        }

        try {
            // The dialog is built once with its mark tag and this listener. The reuse branch
            // reapplies only the display flags, so only the one target stays visible.
            if (null == elongShare) {
                elongShare = new ElongShare(parentActivity);

                elongShare.setAutoDismiss(true);
                elongShare.setShowWechat(true);
                elongShare.setShowMoments(false);
                elongShare.setShowSms(false);
                elongShare.setShowCopy(false);
                elongShare.setMarkTag("hotelDetailSharePage");
                elongShare.setDismissable(true);
                elongShare.setShareListener(this);
            } else {
                elongShare.setAutoDismiss(true);
                elongShare.setShowWechat(true);
                elongShare.setShowMoments(false);
                elongShare.setShowSms(false);
                elongShare.setShowCopy(false);
                elongShare.setDismissable(true);
            }

            // Set before show so the dialog's content callback appends the promotion suffix and
            // installs promotionCallListener.
            promotionShared = true;
            elongShare.show(parentActivity, null, "");
        } catch (Exception e) {
            LogWriter.logError("HotelDetailsActivity", "",
                    e);
        }
    }

    public void requestContentResource(boolean showProcess) {
        // Starts from the login request body and adds four keys that select the share-info slot;
        // parseContentResource accepts only content whose positionId is "shareInfo".
        JSONObject jsonobject = JSONInterfaceManager.buildLoginRequest();
        jsonobject.put("productLine", "Android");
        jsonobject.put("channel", "Hotel");
        jsonobject.put("page", "hotelDetailPage");
        jsonobject.put("positionId", "shareInfo");

        RequestOption option = new RequestOption();
        option.setJsonParam(jsonobject);
        option.setTag(HotelDetailsActivityNew.JSONTASK_GET_PROMOTE_SHARE);
        parentActivity.requestHttp(option, HotelAPI.contentResource,
                StringResponse.class, showProcess);
    }

    public void parseContentResource(JSONObject object) {
        try {
            // Returns on a null body or when IsError is true. Only the first list entry is
            // checked, and any exception, such as a null positionId, is logged.
            if (object == null || object.getBooleanValue("IsError")) {
                return;
            }

            ContentResourceResult result = JSON.toJavaObject(object,
                    ContentResourceResult.class);
            if (result == null) {
                return;
            }
            List<ResourceContent> list = result.getContentList();

            if (list != null && list.size() > 0
                    && list.get(0).getPositionId().equals("shareInfo")) {
                // The description is stored for getShareDescription, handed to the adapter when
                // one exists, and shown at once.
                shareDescription = list.get(0).getContent();
                if(parentActivity.getM_detailsAdapterV6() != null){
                    parentActivity.getM_detailsAdapterV6().setRpShareDesc(shareDescription);
                }

                showShareDescription(shareDescription);
            }
        } catch (Exception e) {
            LogWriter.logError("HotelDetailsActivity", "",
                    e);
        }
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void showShareDescription(String description) {
        // Returns on an empty description as judged by StringUtils.isNotEmpty, or when there is no
        // activity; otherwise it shows a centered popup titled "分享说明" with its close button id.
        if (!StringUtils.isNotEmpty(description) || parentActivity == null) {
            return;
        }

        PopupWindowUtils
                .showCenterTextPopup(parentActivity,
                        R.layout.ih_hotel_rp_share_des, "分享说明",
                        description, R.id.hotel_popup_center_close);
    }
}
