package com.velralio.hotel.activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelCustomerRoomUIEntity;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.NameDetectionResp;
import com.velralio.hotel.entity.OrderBeforeResp;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductVouchPrepayRuleResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;

import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

    public HotelOrderSubmitParam m_submitParams;

    private GenerateHotelOrderResp hotelOrderResp, hotelOrderRespFail;


    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    private HotelOrderFillinInitValidateFunction initValidateFunction;

    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;

    private PriceModelInfo priceModelInfo;

    private boolean isPopTip = false;

    private String generateHotelOrderReqTime = "";
    private String roomNightReqTime = "";
    private String upgradeRecommendReqTime = "";
    private String bindPartnerReqTime = "";
    private String dynamicCodeReqTime = "";
    private String promotionInfoReqTime = "";
    private String continueLiveReqTime = "";
    private String loginReqTime = "";
    private String uniqueProductReqTime = "";
    private String beforeCreateOrderReqTime = "";
    private String orderBeforeTime = "";


    /**
     * Returns true when this method has fully dealt with the response, false when it has not. Only
     * the branches that break out of the first switch go on to the ordinal-based error handling
     * below.
     */
    private boolean isSpecialWebError(final ElongRequest request, JSONObject josnResp) {
        boolean isHandle = false;
        String errorCode = josnResp.getString("ErrorCode");
        String errorMessage = josnResp.getString("ErrorMessage");
        // The flag is read into a primitive, so the response is expected to carry IsError.
        boolean isError = josnResp.getBoolean("IsError");
        HotelAPI api = (HotelAPI) request.getRequestOption().getHusky();
        switch (api) {
            case generateHotelOrderV2:
                // The failed create-order response is kept in its own field so it does not
                // overwrite hotelOrderResp.
                hotelOrderRespFail = JSON.toJavaObject(josnResp, GenerateHotelOrderResp.class);
                // Whenever the server sends isRefreshDetailProductInfo, HotelConstants.flagH is
                // set to the same value as AppConstants.isTestEnvironment; the same pair of steps
                // repeats in every branch below.
                AppConstants.isTestEnvironment = hotelOrderRespFail.isRefreshDetailProductInfo();
                HotelConstants.flagH = (AppConstants.isTestEnvironment);
                isHandle = submitOrderFunction.handleCreateOrderError(errorCode, errorMessage, hotelOrderRespFail, m_submitParams);
                // The order error is tracked both when the function handled it and when the server
                // marked an error. The book error is tracked only for errors the function left
                // unhandled.
                if (isHandle || isError) {
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_generateHotelOrder", errorCode, errorMessage, generateHotelOrderReqTime);
                }
                if (!isHandle && isError) {
                    HotelOrderFillinMVTUtils.trackBookError(this, errorCode, getString(R.string.ih_confirm));
                }
                return isHandle;
            case dupOrderImprove:
                return submitOrderFunction.handleSpecialOrderError(errorCode, errorMessage, josnResp.getString("orderId"), m_submitParams);
            case verifyProductBeforeCreateOrder:
                // getBoolean yields a Boolean that is null when the key is absent. Checking it
                // first avoids an unboxing failure on the assignment.
                if (josnResp.getBoolean("isRefreshDetailProductInfo") != null) {
                    AppConstants.isTestEnvironment = josnResp.getBoolean("isRefreshDetailProductInfo");
                    HotelConstants.flagH = (AppConstants.isTestEnvironment);
                }
                // The request tag tells apart callers of the same API; a null tag would fail on
                // unboxing here. Tag 3 hands the result to initValidateFunction, and tag 4 only
                // reacts to error code 2270.
                if ((Integer) request.getRequestOption().getTag() == 3) {
                    VerifyProductBeforeCreateOrderResp createOrderResp = JSON.parseObject(josnResp.toString(), VerifyProductBeforeCreateOrderResp.class);
                    if (initValidateFunction != null) {
                        // Tracking uses the server code when present. Otherwise it uses "-1" for
                        // an error without a code and "0" for success.
                        if (!HotelUtils.isEmptyValue((Object) errorCode)) {
                            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", errorCode, errorMessage, beforeCreateOrderReqTime);
                        } else {
                            if (isError) {
                                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", beforeCreateOrderReqTime);
                            } else {
                                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "0", "", beforeCreateOrderReqTime);
                            }
                        }
                        return initValidateFunction.handleVerifyResult(errorCode, errorMessage, createOrderResp);
                    } else {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", beforeCreateOrderReqTime);
                    }
                    // Breaking here, instead of returning, lets an IsError response fall through
                    // to the ordinal switch.
                    break;
                } else if ((Integer) request.getRequestOption().getTag() == 4) {
                    final VerifyProductBeforeCreateOrderResp verifyProductBeforeCreateOrderResp = JSON.parseObject(josnResp.toString(), VerifyProductBeforeCreateOrderResp.class);
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equals("2270")) {
                        DialogUtils.showConfirmDialogWithButtonTexts(this,
                                "温馨提示", errorMessage + "", "重新选择", "修改入住人", false,
                                new TELongDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // -2 and -1 are the two dialog buttons. The first
                                        // refocuses the ID and name inputs of every room, and the
                                        // second goes through dialogBaseAction.
                                        if (which == -2) {

                                            if (customerInfoFunction != null && customerInfoFunction.getRoomEntities()
                                                    != null) {
                                                customerInfoFunction.idNumberInput.getImageView()
                                                        .performClick();
                                                List<HotelCustomerRoomUIEntity> hotelCustomerRoomUIEntities = customerInfoFunction.syncCustomerEntities();
                                                // Only rooms with at least one customer name get
                                                // focus, so an empty name list is skipped.
                                                for (HotelCustomerRoomUIEntity uiEntity : hotelCustomerRoomUIEntities) {
                                                    if (uiEntity.getCustomerNames() != null && uiEntity.getCustomerNames().size()
                                                            > 0) {
                                                        customerInfoFunction.focusNameInput(uiEntity,
                                                                uiEntity.getCustomerNames().get(0).getUi());
                                                    }
                                                }
                                            }
                                        } else if (which == -1) {
                                            dialogBaseAction(which);
                                        }
                                    }
                                });
                        // Only the 2270 case is reported as handled; other tag-4 results fall
                        // through.
                        return true;
                    }
                }
                break;
            case getRoomNightVouchPrepayRuleInfo:
                if (josnResp.getBoolean("isRefreshDetailProductInfo") != null) {
                    AppConstants.isTestEnvironment = josnResp.getBoolean("isRefreshDetailProductInfo");
                    HotelConstants.flagH = (AppConstants.isTestEnvironment);
                }
                break;
            case getUniqueProduct:
                final GetHotelProductsByRoomTypeResp productsByRoomTypeResp = JSON.parseObject(josnResp.toString(), GetHotelProductsByRoomTypeResp.class);
                // Tag 8 also makes a failed parse retry through doWebQequest, and it selects
                // thread flag 3 in isRPDataWeb.
                int tag = (Integer) request.getRequestOption().getTag();
                if (productsByRoomTypeResp != null) {
                    // Global bookings always use the new vouch cancel rule, whatever the response
                    // says.
                    HotelConstants.flagU = (this.isGlobal() ? true : productsByRoomTypeResp.isUseNewVouchCancelRule());
                    isRPDataWeb(errorCode, errorMessage, productsByRoomTypeResp, tag);
                    if (!HotelUtils.isEmptyValue((Object) errorCode)) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_uniqueProductReq", errorCode, errorMessage, uniqueProductReqTime);
                    } else {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_uniqueProductReq", "0", "", uniqueProductReqTime);
                    }
                    // The travel integral is copied from the first returned product only when the
                    // current rate plan has none (zero or less).
                    if (m_submitParams.RoomInfo.getRatePlanInfo() != null && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral() <= 0 && productsByRoomTypeResp.getProducts() != null && productsByRoomTypeResp.getProducts().size() > 0 && productsByRoomTypeResp.getProducts().get(0) != null && productsByRoomTypeResp.getProducts().get(0).getRatePlanInfo() != null) {
                        m_submitParams.RoomInfo.getRatePlanInfo().setTravelIntegral(productsByRoomTypeResp.getProducts().get(0).getRatePlanInfo().getTravelIntegral());
                    }
                } else {
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_uniqueProductReq", "-1", "", uniqueProductReqTime);
                    if (tag == 8) {
                        doWebQequest();
                    }
                }
                // Every getUniqueProduct response is claimed as handled here, even when parsing
                // gave null.
                return true;
            case nameDetection:
                Object dataTag = request.getRequestOption().getTag();
                NameDetectionResp response = JSON.parseObject(josnResp.toString(), NameDetectionResp.class);
                // The tag carries the int index passed back to showNameDetectionResult; this cast
                // also fails on a null tag.
                customerInfoFunction.showNameDetectionResult(response, (int) dataTag);
                return true;
            default:
                break;
        }
        if (isError) {
            // 按接口在 HotelAPI 中的序号处理
            switch (api.ordinal()) {
                case 0:
                // Ordinals 0 and 36 fall to the final return true, so they are handled without
                // further action.
                case 36:
                    break;
                case 16:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_upProductReq", errorCode, errorMessage, upgradeRecommendReqTime);
                    break;
                case 131:
                    if (hotelOrderResp != null) {
                        submitOrderFunction.gotoOrderDetail(hotelOrderResp.getOrderNo());
                    }
                    return true;
                case 64:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bindPartnerAndCheck", errorCode, errorMessage, bindPartnerReqTime);
                    customerInfoFunction.refreshGraphCode(false);
                    // The graphic code is refreshed, but false still leaves the error to the
                    // caller's handling.
                    return false;
                case 67:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_roomNightPromotionInfo", errorCode, errorMessage, promotionInfoReqTime);
                    dealRoomNightPromotionInfoWebError(request);
                    return false;
                case 18:
                    int tag1 = (Integer) request.getRequestOption().getTag();
                    if (tag1 == 18) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_loginFetchProduct", errorCode, errorMessage, loginReqTime);
                    } else if (tag1 == 19) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_extenedStay", errorCode, errorMessage, continueLiveReqTime);
                    }
                    DialogUtils.showConfirmDialog(this, null, errorMessage, new TELongDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The tag is read again inside the listener because the click happens
                            // later. Either tag ends the activity after tracking.
                            int tag = (Integer) request.getRequestOption().getTag();
                            if (tag == 18) {
                                HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 4, errorCode, errorMessage);
                            } else if (tag == 19) {
                                HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 5, errorCode, errorMessage);
                            }
                            finish();
                        }
                    });
                    return true;
                case 74:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", errorCode, errorMessage, dynamicCodeReqTime);
                    customerInfoFunction.cancelCountDown();
                    return false;
                case 114:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_roomNightReq", errorCode, errorMessage, roomNightReqTime);
                    dealVouchStatus();
                    return true;
                case 151:
                    if (!HotelUtils.isEmptyValue((Object) errorCode)) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_orderBefore", errorCode, errorMessage, orderBeforeTime);
                    } else {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_orderBefore", "-1", "", orderBeforeTime);
                    }
                    OrderBeforeResp orderBeforeResp = JSON.parseObject(josnResp.toString(), OrderBeforeResp.class);
                    if (orderBeforeResp != null) {
                        AppConstants.isTestEnvironment = orderBeforeResp.isRefreshDetailProductInfo();
                        HotelConstants.flagH = (AppConstants.isTestEnvironment);
                        if (initValidateFunction != null) {
                            // The orderBefore result is reshaped into the verify response type so
                            // the same handleVerifyResult path serves both APIs.
                            VerifyProductBeforeCreateOrderResp verifyResp = covertOrderBeforeRespToVerify(orderBeforeResp);
                            upteDateorderBeforResult(orderBeforeResp);
                            return initValidateFunction.handleVerifyResult(errorCode, errorMessage, verifyResp);
                        }
                    }
                    // False is also returned when parsing fails or no validate function exists.
                    return false;
                case 133:
                    if (hotelOrderResp != null) {
                        submitOrderFunction.gotoOrderDetail(hotelOrderResp.getOrderNo());
                    }
                    return true;
                case 135:
                    return true;
                default:
                    return false;
            }
            // Reached only by cases that break, namely 0, 36 and 16.
            return true;
        }
        // Responses without IsError that reach this point are not handled here.
        return false;
    }

    /**
     * Copies only the fields that handleVerifyResult consumes. Other OrderBeforeResp fields are
     * dropped.
     */
    private VerifyProductBeforeCreateOrderResp covertOrderBeforeRespToVerify(OrderBeforeResp orderBeforeResp) {
        VerifyProductBeforeCreateOrderResp resp = new VerifyProductBeforeCreateOrderResp();
        resp.setIsError(orderBeforeResp.isIsError());
        resp.setErrorCode(orderBeforeResp.getErrorCode());
        resp.setErrorMessage(orderBeforeResp.getErrorMessage());

        resp.setPriceList(orderBeforeResp.getPriceList());
        resp.setPriceInfo(orderBeforeResp.getPriceInfo());
        resp.setHoldingTimeOptions(orderBeforeResp.getHoldingTimeOptions());
        resp.setVouchSet(orderBeforeResp.getVouchSet());
        resp.setVouch(orderBeforeResp.isVouch());
        resp.setShowHoldingTime(orderBeforeResp.isShowHoldingTime());
        resp.setDefaultOptionsForToday(orderBeforeResp.getDefaultOptionsForToday());
        resp.setPrepayRule(orderBeforeResp.getPrepayRule());
        resp.setNewCancelType(orderBeforeResp.getNewCancelType());
        resp.setNewCancelDesc(orderBeforeResp.getNewCancelDesc());
        resp.setCancelRuleOptions(orderBeforeResp.getCancelRuleOptions());
        resp.setRoomOptions(orderBeforeResp.getRoomOptions());
        resp.setVouchResult(orderBeforeResp.getVouchResult());
        resp.setVouchUnifyInfo(orderBeforeResp.getVouchUnifyInfo());
        resp.setRefreshDetailProductInfo(orderBeforeResp.isRefreshDetailProductInfo());
        resp.setPassthroughInfo(orderBeforeResp.getPassthroughInfo());
        resp.setSpecialOptionList(orderBeforeResp.getSpecialOptionList());
        resp.setMaxBookingNum(orderBeforeResp.getMaxBookingNum());
        return resp;
    }

    private ProductVouchPrepayRuleResp covertOrderBeforeRespToVouch(OrderBeforeResp orderBeforeResp) {
        ProductVouchPrepayRuleResp vouchPrepayRuleResp = new ProductVouchPrepayRuleResp();
        vouchPrepayRuleResp.setError(orderBeforeResp.isIsError());
        vouchPrepayRuleResp.setErrorCode(orderBeforeResp.getErrorCode());
        vouchPrepayRuleResp.setErrorMessage(orderBeforeResp.getErrorMessage());
        vouchPrepayRuleResp.setVouchResult(orderBeforeResp.getVouchResult());
        vouchPrepayRuleResp.setHoldingTimeOptions(orderBeforeResp.getHoldingTimeOptions());
        vouchPrepayRuleResp.setCancelRuleOptions(orderBeforeResp.getCancelRuleOptions());
        vouchPrepayRuleResp.setCtripPromotions(orderBeforeResp.getCtripPromotions());
        vouchPrepayRuleResp.setCtripChangeDesc(orderBeforeResp.getCtripChangeDesc());
        vouchPrepayRuleResp.setRefreshDetailProductInfo(orderBeforeResp.isRefreshDetailProductInfo());
        vouchPrepayRuleResp.setPassthroughInfo(orderBeforeResp.getPassthroughInfo());
        vouchPrepayRuleResp.setCancelRuleDesc(orderBeforeResp.getCancelRuleDesc());
        // Unlike the verify conversion, the new cancel type and description come from
        // getCancelType and getCancelDesc, not from the New* getters.
        vouchPrepayRuleResp.setNewCancelType(orderBeforeResp.getCancelType());
        vouchPrepayRuleResp.setNewCancelDesc(orderBeforeResp.getCancelDesc());
        vouchPrepayRuleResp.setCancelRuleVisualization(orderBeforeResp.getCrv());
        vouchPrepayRuleResp.setEntitlementCloudRes(orderBeforeResp.getEntitlementCloudRes());
        return vouchPrepayRuleResp;
    }

    public void isRPDataWeb(String errorCode, String
            errorMessage, GetHotelProductsByRoomTypeResp productsByRoomTypeResp, int tag) {

        if (productsByRoomTypeResp == null) {
            return;
        }
        //刷新roomgrounInfo
        if (productsByRoomTypeResp.getProducts() != null && productsByRoomTypeResp.getProducts().size() > 0
                && productsByRoomTypeResp.getProducts().get(0) != null && productsByRoomTypeResp.getRoomInfo() != null) {
            Room room = productsByRoomTypeResp.getProducts().get(0);
            RoomGroupInfo roomInfo = productsByRoomTypeResp.getRoomInfo();
            room.setRoomGroupInfo(roomInfo);
            // The hour-room flag is read from the old RoomInfo before it is replaced, then
            // restored on the new room, because the server product does not carry it.
            boolean isHourRoom = m_submitParams.RoomInfo.isHourRoom();

            //封面图为空时，从此前的数据模型里面取一下。
            if (TextUtils.isEmpty(roomInfo.getCoverImageUrl()) && m_submitParams != null && m_submitParams.RoomInfo != null && m_submitParams.RoomInfo.getRoomGroupInfo() != null) {
                roomInfo.setCoverImageUrl(m_submitParams.RoomInfo.getRoomGroupInfo().getCoverImageUrl());
            }
            m_submitParams.RoomInfo = room;
            m_submitParams.RoomInfo.setHourRoom(isHourRoom);

            // The price model is pointed at the same new room object as the submit params.
            priceModelInfo.resetRoom(room);
            int threadFlag = 4;
            if (tag == 8) {
                threadFlag = 3;
            }
            // Rebuilding is skipped for 6716, 6723 and 6725. Those codes show a dialog below, and
            // 6725 rebuilds only after it is dismissed.
            if (TextUtils.isEmpty(errorCode) || (!"6716".equals(errorCode.trim()) && !"6723".equals(errorCode.trim()) && !"6725".equals(errorCode.trim()))) {
                reCreate(threadFlag);
            }
        } else {
            if (tag == 8) {
                doWebQequest();
            }
        }
        // The skeleton is swapped for content whenever a code is present, before any message is
        // shown.
        if (!HotelUtils.isEmptyValue((Object) errorCode)) {
            processSkeletonToView();
            if ("6716".equals(errorCode.trim()) || "6723".equals(errorCode.trim())) {
                // The countdown timer stops while the no-room dialog is open.
                cancelLastTimer();
                DialogUtils.showConfirmDialog(this, getString(R.string.ih_hotel_fillin_no_room), errorMessage, new TELongDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(int which) {
                        dialogBaseAction(which);
                    }
                });
            } else if ("6717".equals(errorCode.trim()) || "6718".equals(errorCode.trim()) || "6719".equals(errorCode.trim())
                    || "6720".equals(errorCode.trim()) || "6721".equals(errorCode.trim()) || "6722".equals(errorCode.trim()) || "6724".equals(errorCode.trim()) || "6732".equals(errorCode.trim()) || "6733".equals(errorCode.trim()) || "6734".equals(errorCode.trim()) || "6735".equals(errorCode.trim())) {
                HotelUtils.showToast(this, errorMessage, false);
            } else if ("6725".equals(errorCode.trim())) {
                // isPopTip stays true while the 6725 dialog is showing. Dismissing the dialog
                // restarts the timer, clears the flag and rebuilds with the same thread flag rule:
                // 3 for tag 8, otherwise 4.
                isPopTip = true;
                cancelLastTimer();
                DialogUtils.showConfirmDialog(this, "", errorMessage, new TELongDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(int which) {
                        createLastTimer(true);
                        isPopTip = false;
                        if (productsByRoomTypeResp != null) {
                            int threadFlag1 = 4;
                            if (tag == 8) {
                                threadFlag1 = 3;
                            }
                            reCreate(threadFlag1);
                        }
                    }
                });
            } else if ("6726".equals(errorCode.trim())) {
                HotelUtils.showToast(this, errorMessage, false);
            }
        }
    }

}
