/*
 * Runs the product check when the hotel order fill-in page opens and applies the server's answer
 * to the shared submit parameters. needsProductVerify sends the request only for domestic rooms
 * that require it. The activity receives the response under the request tag and hands it to
 * handleVerifyResult. That method picks a path by error code: a blocking dialog, a silent update
 * followed by a promotion reload, or a plain update. Every update path goes through
 * applyVerifyResult, which writes into orderParam.RoomInfo in place.
 */
package com.velralio.hotel.activity.hotelorder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PrepayRule;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderPrice;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderReq;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.entity.VouchResult;
import com.velralio.hotel.entity.VouchSet;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 填写页初始化时调用产品校验接口，并处理校验结果
 */
public class HotelOrderFillinInitValidateFunction extends HotelOrderFillinFunctionModel {

    private int lowerThreshold = 50;
    private int upperThreshold = 100;
    /**
     * The same object the activity submits, since applyVerifyResult changes its RoomInfo directly.
     */
    private HotelOrderSubmitParam orderParam;


    public HotelOrderFillinInitValidateFunction(HotelOrderActivity activity, HotelOrderSubmitParam orderParam) {
        super(activity);
        this.orderParam = orderParam;
    }

    //<editor-fold desc="调用校验接口">
    public boolean needsProductVerify() {
        boolean needs = orderParam.RoomInfo.isNeedVerifyProduct();

        boolean isInternational = activity.isGlobal();

        if (needs && !isInternational) {
            requestVerifyProduct();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 调用校验产品接口。
     */
    private void requestVerifyProduct() {
        VerifyProductBeforeCreateOrderReq req = new VerifyProductBeforeCreateOrderReq();
        req.setHotelId(orderParam.HotelId);
        req.setCheckInDate(orderParam.ArriveDate);
        req.setCheckOutDate(orderParam.LeaveDate);
        req.setRoomNum(orderParam.RoomCount);
        req.setProductInfo(orderParam.RoomInfo);
        req.setRoomHoldingRule(2);
        // Requires a non-null room group; a room type of 1 asks the server to show hour rooms
        // only.
        req.setOnlyShowHourRoom(orderParam.RoomInfo.getRoomGroupInfo().getRoomType() == 1);
        req.setHotelRoomInfoForGroupDetail(orderParam.RoomInfo.getRoomGroupInfo());
        // 新退订规则
        req.setNewVouchCancelRule(HotelConstants.flagU);
        req.setPassthroughInfo(activity.getPassthroughInfo());
        req.setOrderTraceId(activity.getOrderTraceId());

        // The request bean is converted to a fastjson object first so that the transport flags and
        // search trace id can be added as extra keys.
        JSONObject json = (JSONObject) JSON.toJSON(req);
        json.put("isGetRequest", false);
        json.put("isNewJavaApi", true);
        json.put("Key", AppConstants.secretKey);
        json.put("SearchTraceID", orderParam.getSearchTraceID());

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(json);
        // The tag is how the activity recognizes this response and routes it to
        // handleVerifyResult.
        requestOption.setTag(HotelOrderActivity.JSONTASK_VERTIFY_BEFORE_CREATEORDER);

        // No loading dialog on the page's first load, presumably covered by the skeleton view;
        // later checks show one.
        boolean isShowLoadingDialog = !activity.isFirstLoad();

        activity.requestHttp(requestOption, HotelAPI.verifyProductBeforeCreateOrder,
                StringResponse.class, isShowLoadingDialog);

        activity.createBeforeCreateOrderReqTime();
    }

    /**
     * Returns true when the error code was handled here with a dialog or a promotion reload. Codes
     * are trimmed before comparison, so " 2211" matches. A null response, an empty code or an
     * unlisted code falls through to the end, which applies the response, calls
     * changeWithCustomerAction(true) and returns false.
     */
    public boolean handleVerifyResult(String errorCode, String message, VerifyProductBeforeCreateOrderResp resp) {
        if (!HotelUtils.isEmpty(errorCode)) {
            if ("51019".equals(errorCode.trim())) {
                // 51019：无房
                activity.processSkeletonToView();
                showVerifyDialog(errorCode, getString3(R.string.ih_hotel_fillin_no_room), message, R.string.ih_hotel_fillin_goback, 0, null);
                return true;
            } else if ("2206".equals(errorCode.trim())) {
                // 2206：无房
                showVerifyDialog(errorCode, getString3(R.string.ih_hotel_fillin_no_room), message, R.string.ih_hotel_fillin_goback, 0, null);
                return true;
            } else if ("2209".equals(errorCode.trim())) {
                activity.processSkeletonToView();
                showVerifyDialog(errorCode, null, message, R.string.ih_hotel_fillin_ok, 0, null);
                return true;
            } else if ("2211".equals(errorCode.trim())) {
                applyVerifyResult(resp);
                reloadRoomPromotion(false);
                return true;
            } else if ("2207".equals(errorCode.trim())) {
                activity.processSkeletonToView();
                showVerifyDialog(errorCode, null, message, R.string.ih_hotel_fillin_ok, 2, resp);
                return true;
            } else if ("2208".equals(errorCode.trim())) {
                activity.processSkeletonToView();
                showKeepOnDialog(errorCode, null, message, R.string.ih_hotel_fillin_goback, R.string.ih_hotel_fillin_goon, resp);
                return true;
            } else if ("2210".equals(errorCode.trim())
                    || "2212".equals(errorCode.trim())
                    || "2215".equals(errorCode.trim())) {
                applyVerifyResult(resp);
                reloadRoomPromotion(false);
                return true;
            } else if ("2214".equals(errorCode.trim())) {
                applyVerifyResult(resp);
                // For vouch orders the user confirms first, and the dialog's action 1 reloads with
                // a loading dialog; otherwise the reload runs silently.
                if (activity.isVouch())
                    showVerifyDialog(errorCode, null, message, R.string.ih_hotel_fillin_ok, 1, null);
                else
                    reloadRoomPromotion(false);
                return true;
            } else if ("2213".equals(errorCode.trim())) {
                // Cleared first because applyVerifyResult only replaces VouchSet when the response
                // carries one; a response without it leaves VouchSet null.
                orderParam.RoomInfo.VouchSet = null;
                applyVerifyResult(resp);
                reloadRoomPromotion(false);
                return true;
            } else if ("2216".equals(errorCode.trim())) {
                // Any button in this dialog leaves the page.
                DialogUtils.showConfirmDialog(activity, null, message, new TELongDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(int which) {
                        activity.backPage();
                    }
                });
                activity.processSkeletonToView();
                return true;
            }
        }
        applyVerifyResult(resp);
        activity.changeWithCustomerAction(true);
        return false;
    }

    private void showVerifyDialog(String errorCode, final String customTitle, String errorMessage, int btnTextId, final int mAction, final VerifyProductBeforeCreateOrderResp response) {
        DialogUtils.showInfoDialog(activity, customTitle, errorMessage, getString3(btnTextId), false, false, new TELongDialogInterface.OnClickListener() {
            @Override
            public void onClick(int which) {
                // mAction 1 reloads promotions, 2 applies the stored response and then reloads,
                // and any other value records the block and hands the button index to the
                // activity.
                if (mAction == 1) {
                    reloadRoomPromotion(true);
                } else if (mAction == 2) {
                    applyVerifyResult(response);
                    reloadRoomPromotion(true);
                } else {
                    //上报天马信息
                    HotelOrderFillinMVTUtils.trackFillOrderBlock(activity, 3, errorCode, errorMessage);
                    dialogAction(which);
                }
            }
        });
    }

    /**
     * 返回 / 继续预订 选择弹窗
     */
    private void showKeepOnDialog(final String errorCode, String customTitle, final String errorMessage, int goBackTextId, int goOnTextId, final VerifyProductBeforeCreateOrderResp response) {
        DialogUtils.showConfirmDialogWithButtonIds(activity, customTitle, errorMessage, goBackTextId, goOnTextId, new TELongDialogInterface.OnClickListener() {
            @Override
            public void onClick(int which) {
                // -2 is the continue button (goOnTextId): the new result is accepted and the page
                // reloads. -1 goes back through the activity.
                if (which == -2) {
                    applyVerifyResult(response);
                    reloadRoomPromotion(true);
                    HotelProjecMarktTools.trackEvent(activity, "hotelFillingOrderPage", "keepon");
                } else if (which == -1) {
                    HotelProjecMarktTools.trackEvent(activity, "hotelFillingOrderPage", "goback");
                    //上报天马信息
                    HotelOrderFillinMVTUtils.trackFillOrderBlock(activity, 3, errorCode, errorMessage);
                    dialogAction(which);
                }
            }
        });
    }

    /**
     * 加载房型促销信息
     */
    private void reloadRoomPromotion(boolean isShowLoadingDialog) {
        // Delegates to the activity; the flag decides whether a loading dialog covers the reload.
        activity.getRoomNightPromotionInfo(isShowLoadingDialog, 2, false);
    }

    /**
     * 应用校验产品接口的返回结果
     */
    public void applyVerifyResult(VerifyProductBeforeCreateOrderResp response) {
        // Each field below overwrites RoomInfo only when the response carries a non-null or
        // non-empty value. The vouch flag and the holding-time flag are the exceptions and are
        // always overwritten.
        if (response == null) {
            return;
        }
        //更新预付规则
        PrepayRule prepayRule = response.getPrepayRule();
        // Replaces the whole prepay list with one entry, and only when that rule has a
        // description.
        if (prepayRule != null && !HotelUtils.isEmpty(prepayRule.Description)) {
            List<PrepayRule> list = new ArrayList<PrepayRule>();
            list.add(prepayRule);
            orderParam.RoomInfo.PrepayRules = list;
        }

        //更新新退订规则
        List<Integer> newCancelType = response.getNewCancelType();
        if (newCancelType != null && newCancelType.size() > 0) {
            orderParam.RoomInfo.setNewCancelType(newCancelType);
        }

        List<String> newCancelDesc = response.getNewCancelDesc();
        if (newCancelDesc != null && newCancelDesc.size() > 0) {
            orderParam.RoomInfo.setNewCancelDesc(newCancelDesc);
        }
        orderParam.RoomInfo.setVouch(response.isVouch());
        VouchSet vouchSet = response.getVouchSet();

        if (vouchSet != null) {
            orderParam.RoomInfo.VouchSet = vouchSet;
        }
        PriceInfo priceInfo = response.getPriceInfo();
        if (priceInfo != null) {
            orderParam.RoomInfo.PriceInfo = priceInfo;
        }

        orderParam.RoomInfo.setShowHoldingTime(response.isShowHoldingTime());
        List<HoldingTimeItem> holdingTimeOptions = response.getHoldingTimeOptions();
        if (holdingTimeOptions != null && !holdingTimeOptions.isEmpty()) {
            orderParam.RoomInfo.HoldingTimeOptions = holdingTimeOptions;
        }
        List<HoldingTimeItem> defaultOptionsForToday = response.getDefaultOptionsForToday();
        if (defaultOptionsForToday != null && !defaultOptionsForToday.isEmpty()) {
            orderParam.RoomInfo.DefaultOptionsForToday = defaultOptionsForToday;
        }
        //更新取消规则选项
        List<String> cancelRuleOptions = response.getCancelRuleOptions();
        if (cancelRuleOptions != null && cancelRuleOptions.size() > 0) {
            orderParam.RoomInfo.setCancelRuleOptions(cancelRuleOptions);
        }
        List<RoomOption> roomOptions = response.getRoomOptions();
        if (roomOptions != null && roomOptions.size() > 0) {
            orderParam.RoomInfo.setRoomOptions(roomOptions);
        }
        VouchResult vouchResult = response.getVouchResult();
        if (vouchResult != null) {
            orderParam.RoomInfo.setVouchResult(vouchResult);
        }
        Map<String, Object> unifyInfoMap = response.getVouchUnifyInfo();
        if (unifyInfoMap != null) {
            orderParam.RoomInfo.setVouchUnifyInfo(unifyInfoMap);
        }
        //按日期更新每日价格
        List<VerifyProductBeforeCreateOrderPrice> priceList = response.getPriceList();
        List<ProductDayPriceInfo> localDayPriceList = orderParam.RoomInfo.DayPrices;
        // Each server price updates the first local day entry with an equal date string and then
        // stops. Unmatched dates on either side are left as they are; for example, server dates A
        // and B against local A, B and C update A and B only.
        if (priceList != null && !priceList.isEmpty() && localDayPriceList != null && !localDayPriceList.isEmpty()) {
            for (int i = 0; i < priceList.size(); i++) {
                VerifyProductBeforeCreateOrderPrice price = priceList.get(i);
                if (price == null || HotelUtils.isEmpty(price.getAvailableDate())) {
                    continue;
                }
                String priceDate = price.getAvailableDate();
                for (int j = 0; j < localDayPriceList.size(); j++) {
                    ProductDayPriceInfo info = localDayPriceList.get(j);
                    if (info == null || HotelUtils.isEmpty(info.getDate())) {
                        continue;
                    }
                    String localDate = info.getDate();
                    if (!localDate.equals(priceDate)) {
                        continue;
                    }
                    info.setPrice(price.getFinalPrice());
                    info.setRmbPrice(price.getFinalPirceInRMB());
                    info.setTaxPrice(price.getTaxPrice());
                    info.setTaxPriceOrigin(price.getTaxPriceOrigin());
                    break;
                }
            }
        }
        //更新最大可预订数量
        int num = response.getMaxBookingNum();
        // Zero or a negative value keeps the existing maximum booking count.
        if (num > 0) {
            orderParam.RoomInfo.setMaxBookingNum(num);
        }
        // Runs last, so the special options are built after RoomInfo already holds the updated
        // rules and prices.
        activity.initSpecialOptionList(response);
    }

    public void onVerifyIgnored() {
    }

    public void onVerifyChanged(boolean hasWuXianQuanBi) {
    }
    //</editor-fold>

    private void dialogAction(int which) {
        // The activity decides what the clicked button index means, for example going back.
        activity.dialogBaseAction(which);
    }

}
