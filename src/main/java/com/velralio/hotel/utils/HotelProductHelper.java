/*
 * Static helpers for the hotel detail and room screens. They pick room groups and prices out of
 * the product entity types, filter room attribute lists for display, open the order, room-detail
 * and room-photo activities, and log a booking analytics event. The price methods return 0 when
 * the product or its price block is null. The order and room-detail launchers write into the
 * caller's HotelOrderSubmitParam before putting it into an Intent, so the object the caller holds
 * is changed too. The tail of the class holds thin wrappers that only forward to the methods
 * above.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailPopPhotoActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelRoomDetailsPopActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomAdditionInfoV6;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.myelong.usermanager.User;
import com.qualerel.urlroute.URLBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every shown member is a static method, so calls need no instance and no setup
 * order.
 */
public class HotelProductHelper {

    /**
     * Returns the first group whose mroomId equals the given id, scanning in list order. It
     * returns null when the list is null or empty, when the id is empty by
     * HotelUtils.isEmptyValue, or when nothing matches. Groups whose own id is null never match,
     * because equals is called on the argument. Example: for groups with ids [A, B, A] and "A",
     * the first group is returned.
     */
    public static RoomGroupInfo findRoomGroupByMroomId(List<RoomGroupInfo> roomGroupList, String mroomId) {
        if (roomGroupList != null && roomGroupList.size() > 0) {
            if (HotelUtils.isEmptyValue(mroomId)) {
                return null;
            }
            for (RoomGroupInfo roomGroupInfo : roomGroupList) {
                if (mroomId.equals(roomGroupInfo.getMroomId())) {
                    return roomGroupInfo;
                }
            }
        }
        return null;
    }

    /**
     * For an upgraded room whose pre-upgrade room type id is non-empty, returns that id instead of
     * the room's own mroomId. Otherwise it returns the room's own id, which may itself be null.
     * productItemInfo must not be null.
     */
    public static String getEffectiveMroomId(Room productItemInfo) {
        String mroomId = productItemInfo.getMroomId();
        if (productItemInfo.isIsUpgradeRoom() && !HotelUtils.isEmptyValue(productItemInfo.getBeforeUpgradeMRoomTypeId())) {
            mroomId = productItemInfo.getBeforeUpgradeMRoomTypeId();
        }
        return mroomId;
    }

    public static String getMroomId(HotelProductInfoV6 item) {
        return item.getMroomId();
    }

    public static String getMroomId(HotelProductInfoV6Rp item) {
        return item.getMroomId();
    }

    /**
     * With isShowAllPrice, returns the average price after coupons plus the total tax; otherwise
     * returns the average subtotal. Example: a coupon average of 180 plus tax of 20 shows 200. The
     * coupon total is a boxed number read through doubleValue.
     */
    public static double getDisplayPrice(Room productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPriceInfo() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPriceInfo().getAveragePriceSubCouponTotal().doubleValue()
                + productInfo.getPriceInfo().getTotalTaxPriceRmbDouble() : productInfo.getPriceInfo()
                .getAveragePriceSubTotal();
    }

    /**
     * The true branch returns the same average subtotal that getDisplayPrice shows in its false
     * branch, and the false branch returns the plain average RMB price. The value is read through
     * the PriceInfo field after the getter's null check.
     */
    public static double getDisplayBasePrice(Room productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPriceInfo() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPriceInfo().getAveragePriceSubTotal() : productInfo.PriceInfo
                .getAveragePriceRmb();
    }

    /**
     * With isShowAllPrice, returns the subtotal plus tax (for example 300 + 45 = 345); without it,
     * returns the sub price alone.
     */
    public static double getDisplayPrice(HotelProductInfoV6 productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPrice().getSubTotalPriceDouble()
                + productInfo.getPrice().getTotalTaxPriceRmbDouble() : productInfo.getPrice().getSubPriceDouble();
    }

    /**
     * True gives the sub price and false gives the plain price, so the false branch equals
     * getBasePrice for the same product.
     */
    public static double getDisplayBasePrice(HotelProductInfoV6 productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPrice().getSubPriceDouble() : productInfo.getPrice().getPriceDouble();
    }

    /**
     * Applies the same rules as the HotelProductInfoV6 overload to the Rp price block; keep the
     * two in step when changing either one.
     */
    public static double getDisplayPrice(HotelProductInfoV6Rp productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPrice().getSubTotalPriceDouble()
                + productInfo.getPrice().getTotalTaxPriceRmbDouble() : productInfo.getPrice().getSubPriceDouble();
    }

    /**
     * Same mapping as the HotelProductInfoV6 overload: sub price when the flag is set, plain price
     * when it is not.
     */
    public static double getDisplayBasePrice(HotelProductInfoV6Rp productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPrice().getSubPriceDouble() : productInfo.getPrice().getPriceDouble();
    }

    /**
     * True returns the total RMB price for the stay and false returns the average RMB price. Both
     * are read through the PriceInfo field after the getter's null check.
     */
    public static double getTotalOrAveragePrice(Room productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPriceInfo() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.PriceInfo.getTotalPriceRmb() : productInfo.PriceInfo
                .getAveragePriceRmb();
    }

    /**
     * A nights value of zero or less returns 0 before any division, so there is no divide by zero.
     * With audit set, the total tax figure is returned whole; without it, that figure is split per
     * night. Example: 240 over 3 nights gives 80.
     */
    public static double getAveragePricePerNight(Room productInfo, boolean audit, int nights) {
        if (productInfo == null || nights <= 0) {
            return 0;
        }
        if (productInfo.getPriceInfo() == null) {
            return 0;
        }
        return audit ? productInfo.PriceInfo.getTotalTaxPriceRmbDouble() : productInfo.PriceInfo
                .getTotalTaxPriceRmbDouble() * 1.0 / nights;
    }

    /**
     * With the flag, returns the total RMB price plus the total tax, for example 600 + 90 = 690.
     * Without it, returns the plain price, which is the same value getBasePrice gives.
     */
    public static double getDisplayTotalPrice(HotelProductInfoV6 productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPrice().getTotalRmbDouble()
                + productInfo.getPrice().getTotalTaxPriceRmbDouble() : productInfo.getPrice().getPriceDouble();
    }

    /**
     * Ignores any display mode and always returns the plain price, or 0 for a null product or
     * price block.
     */
    public static double getBasePrice(HotelProductInfoV6 productInfo) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return productInfo.getPrice().getPriceDouble();
    }

    /**
     * Rp counterpart of the HotelProductInfoV6 total price, with the same total-plus-tax and
     * plain-price branches.
     */
    public static double getDisplayTotalPrice(HotelProductInfoV6Rp productInfo, boolean isShowAllPrice) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return isShowAllPrice ? productInfo.getPrice().getTotalRmbDouble()
                + productInfo.getPrice().getTotalTaxPriceRmbDouble() : productInfo.getPrice().getPriceDouble();
    }

    /**
     * Rp counterpart of getBasePrice(HotelProductInfoV6); always returns the plain price.
     */
    public static double getBasePrice(HotelProductInfoV6Rp productInfo) {
        if (productInfo == null) {
            return 0;
        }
        if (productInfo.getPrice() == null) {
            return 0;
        }
        return productInfo.getPrice().getPriceDouble();
    }

    /**
     * Stores exactly one promotion code on fillInInfo. The checks run in a fixed order and the
     * first match wins, so a phone-only room gets 2004 even if it is also last-minute or
     * time-limited. The VIP branch needs member level 4, a logged-in user and isDragonVIP, and it
     * stores 0. Example: a room that is not phone-only, has no VIP, and is both last-minute and
     * time-limited gets 2002. Both arguments must be non-null.
     */
    public static void setPromotionType(Room product, HotelOrderSubmitParam fillInInfo) {
        boolean isElongVip = product.getMemberLevel() == 4
                && User.getInstance().isLogin() && User.getInstance().isDragonVIP();
        if (product.isIsPhoneOnly()) {
            fillInInfo.promotionType = 2004;
        } else if (isElongVip) {
            fillInInfo.promotionType = 0;
        } else if (product.isIsLastMinutesRoom()) {
            fillInInfo.promotionType = 2002;
        } else if (product.isIsTimeLimit()) {
            fillInInfo.promotionType = 2001;
        } else {
            fillInInfo.promotionType = 2000;
        }
    }

    /**
     * Sets the prime flag and the promotion type before branching, so both the login path and the
     * order path leave them on fillInInfo. A logged-out user is routed to login and the order page
     * is not opened in this call. A logged-in user gets HotelOrderActivity started with the
     * finished fillInInfo. On both paths the last-page preference is cleared.
     */
    public static void openOrderPage(BaseVolleyActivity<?> activity, Room product, HotelOrderSubmitParam fillInInfo,
            int isPrimeRoom, int requestCode) {
        // Only the value 0 sets IsPrimeRoom; 1, -1 or any other number clears it, overwriting what
        // the caller had stored.
        fillInInfo.IsPrimeRoom = isPrimeRoom == 0;
        setPromotionType(product, fillInInfo);
        boolean isLogin = User.getInstance().isLogin();
        // Logged-out path: the product is stored on fillInInfo, the account login route opens with
        // requestCode as its jump code, the last-page preference is cleared, and the method
        // returns early.
        if (!isLogin) {
            fillInInfo.RoomInfo = product;
            Bundle param = new Bundle();
            if (!HotelUtils.isContextNotNull(activity)) {
                // 首先判断 是否简化流程产品
                final boolean isSimpleProduct = HotelUtils.isSimpleProduct(fillInInfo);
                // 进一步判断 是否显示注册登陆按钮
                final boolean isNeedUnloginBtn = (fillInInfo == null || fillInInfo.getHotelFillinInfo() == null || fillInInfo
                        .getHotelFillinInfo().isNeedUnloginBtn);
                boolean isBoTao121Product = (product.getBoTao121Product() != null);
                if (isBoTao121Product) {
                    isBoTao121Product = product.getBoTao121Product().isBoTao121Product;
                }
            }
            param.putBoolean("isOrderFillin", false);
            URLBridge.createInnerRouter("account", "login").withJumpCode(requestCode).openContext(activity);
            HotelLastPagePreferencesUtils.clearLastPage(activity);
            return;
        }
        // Only a HotelDetailsActivityNew caller has its performance capture stopped, and
        // monitoring restarted with false, before the order screen opens.
        if (activity instanceof HotelDetailsActivityNew) {
            ((HotelDetailsActivityNew) activity).stopGetPerformance();
            PerformanceManager.startMonitoring(false);
        }
        Intent intent = new Intent(activity, HotelOrderActivity.class);
        // The invoice customer list is added only for prepay rooms with InvoiceMode 1. The cast to
        // Serializable throws ClassCastException if the runtime list does not implement it, and
        // getRatePlanInfo must be non-null here.
        if (product.isPrepayRoom() && product.InvoiceMode == 1) {
            intent.putExtra("productInvoiceMainCustomers",
                    (Serializable) product.getRatePlanInfo().getProductInvoiceMainCustomers());
        }
        fillInInfo.RoomInfo = product;
        // For a resale product, the page type is 2, RoomCount is forced to the product's minimum
        // stock, and the source order id is copied. Otherwise the page type is 0 and RoomCount
        // keeps the caller's value.
        if (product.getIsResaleProduct()) {
            // 二次销售产品
            fillInInfo.pageType = 2;
            fillInInfo.RoomCount = product.getMinStocks();
            fillInInfo.ResaleSrcOrderId = product.getResaleSrcOrderId();
        } else {
            // 非二次销售 订单提交页面 0
            fillInInfo.pageType = 0;
        }
        if (product.interInfo != null) {
            intent.putExtra("interInfo", product.interInfo);
        }
        // fillInInfo goes into the Intent only after RoomInfo, page type and the resale fields are
        // set, so the order page receives the completed values.
        intent.putExtra("HotelOrderSubmitParam", fillInInfo);
        activity.startActivity(intent);
        HotelLastPagePreferencesUtils.clearLastPage(activity);
    }

    /**
     * Builds a fresh HotelOrderSubmitParam holding the hotel name, the address and a trimmed room
     * group, then opens the photo page with the position under "fromPage". Nothing opens when agp
     * is null or has no images. hotelDetailsInfo is read before the image check, so it must be
     * non-null even when no page ends up opening.
     */
    public static void openRoomPhotoPage(Context context, HotelDetailsResponseNew hotelDetailsInfo, RoomGroupInfo agp,
            int postion) {
        if (agp == null) {
            return;
        }
        Intent intent = new Intent(context, HotelDetailPopPhotoActivity.class);
        HotelOrderSubmitParam fillInInfo = new HotelOrderSubmitParam();
        fillInInfo.Header = null;
        fillInInfo.setCanBeExtendedInfo(null);
        fillInInfo.HotelName = hotelDetailsInfo.getName();
        fillInInfo.HotelAdress = hotelDetailsInfo.getAddress();
        // Only the image list, name and addition list are copied into a new group, so the extra
        // carries nothing else from agp. The lists themselves are the same references, not copies.
        RoomGroupInfo roomGroupInfo = new RoomGroupInfo();
        roomGroupInfo.setImageList(agp.getImageList());
        roomGroupInfo.setName(agp.getName());
        roomGroupInfo.setAdditionInfoList(agp.getAdditionInfoList());
        fillInInfo.RoomGroupInfo = roomGroupInfo;
        if (agp != null && agp.getImageList() != null && agp.getImageList().size() > 0) {
            intent.putExtra("HotelOrderPhotoParam", fillInInfo);
            intent.putExtra("fromPage", postion);
            context.startActivity(intent);
        }
    }

    /**
     * Works like openRoomPhotoPage, but sends the position under "position" instead of "fromPage"
     * and starts the page for a result, so requestCode comes back to the activity's
     * onActivityResult.
     */
    public static void openRoomPhotoPageForResult(Activity activity, HotelDetailsResponseNew hotelDetailsInfo,
            RoomGroupInfo agp, int position, int requestCode) {
        if (agp == null) {
            return;
        }
        Intent intent = new Intent(activity, HotelDetailPopPhotoActivity.class);
        HotelOrderSubmitParam fillInInfo = new HotelOrderSubmitParam();
        fillInInfo.Header = null;
        fillInInfo.setCanBeExtendedInfo(null);
        fillInInfo.HotelName = hotelDetailsInfo.getName();
        fillInInfo.HotelAdress = hotelDetailsInfo.getAddress();
        RoomGroupInfo roomGroupInfo = new RoomGroupInfo();
        roomGroupInfo.setImageList(agp.getImageList());
        roomGroupInfo.setName(agp.getName());
        roomGroupInfo.setAdditionInfoList(agp.getAdditionInfoList());
        fillInInfo.RoomGroupInfo = roomGroupInfo;
        if (agp != null && agp.getImageList() != null && agp.getImageList().size() > 0) {
            intent.putExtra("HotelOrderPhotoParam", fillInInfo);
            intent.putExtra("position", position);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转详情弹窗
     */
    public static void openRoomDetailsPop(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            GetHotelProductsByRoomTypeResp info, boolean showAdditionInfo, boolean showAllPrice,
            HotelResponseShareInfo hotelResponseShareInfo) {
        // A null product does nothing. Otherwise RoomInfo is set on the caller's fillInInfo, and
        // the style id goes under "Header", showDetail under "fromtype" and showAdditionInfo under
        // "isNeedShareAndShared". The room-type response and share info are added only when
        // non-null. The page starts only when context is an Activity; any other Context builds the
        // Intent and drops it.
        if (product == null) {
            return;
        }
        fillInInfo.RoomInfo = product;
        Intent intent = new Intent(context, HotelRoomDetailsPopActivity.class);
        intent.putExtra("HotelOrderSubmitParam", fillInInfo);
        intent.putExtra("showAllPrice", showAllPrice);// 是否显示全部价格
        intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", details);
        intent.putExtra("Header", currentStyleId);
        intent.putExtra("fromtype", showDetail);
        intent.putExtra("isNeedShareAndShared", showAdditionInfo);
        if (info != null) {
            intent.putExtra("GetHotelProductsByRoomTypeResp", info);
        }
        if (hotelResponseShareInfo != null) {
            intent.putExtra("shareInfo", hotelResponseShareInfo);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, activityRequestCode);
        }
    }

    public static void openRoomDetailsPop(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            boolean showAllPrice) {
        // Defaults: no room-type response, showAdditionInfo true, no share info.
        openRoomDetailsPop(context, product, fillInInfo, details, currentStyleId, activityRequestCode, showDetail,
                null, true, showAllPrice, null);
    }

    public static void openRoomDetailsPop(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            boolean showAdditionInfo, boolean showAllPrice, HotelResponseShareInfo hotelResponseShareInfo) {
        // Defaults: no room-type response; the caller's showAdditionInfo and share info are passed
        // through.
        openRoomDetailsPop(context, product, fillInInfo, details, currentStyleId, activityRequestCode, showDetail,
                null, showAdditionInfo, showAllPrice, hotelResponseShareInfo);
    }

    public static void openRoomDetailsPop(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            GetHotelProductsByRoomTypeResp info, boolean showAllPrice) {
        // Keeps the room-type response, sets showAdditionInfo to true and passes no share info.
        openRoomDetailsPop(context, product, fillInInfo, details, currentStyleId, activityRequestCode, showDetail,
                info, true, showAllPrice, null);
    }

    /**
     * Keeps additions whose key is window, network, floor, area or personnum and whose content is
     * non-empty, in source order. Bed entries are left out here and read by getBedDescription
     * instead. The result is a new list, empty rather than null, that holds the same entry
     * objects. Example: [bed, window "yes", floor ""] yields [window].
     */
    public static List<RoomAdditionInfoV6> getDisplayAdditions(RoomTypeInfoV6 room) {
        List<RoomAdditionInfoV6> advance = new ArrayList<RoomAdditionInfoV6>();
        List<RoomAdditionInfoV6> list = room.getAdditionList();
        if (!HotelUtils.isEmptyValue(list)) {
            for (RoomAdditionInfoV6 info : list) {
                if ("window".equals(info.getKey())) {
                    if (!HotelUtils.isEmptyValue(info.getContent())) {
                        advance.add(info);
                    }
                } else if ("network".equals(info.getKey())) {
                    if (!HotelUtils.isEmptyValue(info.getContent())) {
                        advance.add(info);
                    }
                } else if ("floor".equals(info.getKey())) {
                    if (!HotelUtils.isEmptyValue(info.getContent())) {
                        advance.add(info);
                    }
                } else if ("area".equals(info.getKey())) {
                    if (!HotelUtils.isEmptyValue(info.getContent())) {
                        advance.add(info);
                    }
                } else if ("personnum".equals(info.getKey())) {
                    if (!HotelUtils.isEmptyValue(info.getContent())) {
                        advance.add(info);
                    }
                }
            }
        }
        return advance;
    }

    /**
     * Same filter for a room group through the public Key and Content fields, with a wider key set
     * that also admits bed, board and smoke.
     */
    public static List<RoomAdditionInfo> getDisplayAdditions(RoomGroupInfo room) {
        List<RoomAdditionInfo> advance = new ArrayList<RoomAdditionInfo>();
        List<RoomAdditionInfo> list = room.getAdditionInfoList();
        if (!HotelUtils.isEmptyValue(list)) {
            for (RoomAdditionInfo info : list) {
                if ("window".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("network".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("floor".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("area".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("bed".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("personnum".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("board".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("smoke".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                }
            }
        }
        return advance;
    }

    /**
     * Same filter for a Room; it admits board and smoke like the group version but leaves out bed.
     */
    public static List<RoomAdditionInfo> getDisplayAdditions(Room room) {
        List<RoomAdditionInfo> advance = new ArrayList<RoomAdditionInfo>();
        List<RoomAdditionInfo> list = room.getAdditionInfoList();
        if (!HotelUtils.isEmptyValue(list)) {
            for (RoomAdditionInfo info : list) {
                if ("window".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("network".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("floor".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("area".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("personnum".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("board".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                } else if ("smoke".equals(info.Key)) {
                    if (!HotelUtils.isEmptyValue(info.Content)) {
                        advance.add(info);
                    }
                }
            }
        }
        return advance;
    }

    /**
     * Returns the bed text, preferring detail content over content, or "" when there is none. When
     * the last addition is a bed entry, only that entry is read. Otherwise every entry is scanned,
     * and a later bed entry with any non-empty text overwrites an earlier one. Example: [bed "A",
     * window, bed "B"] ends with a bed entry, so "B" is returned directly.
     */
    public static String getBedDescription(RoomTypeInfoV6 room) {
        String bedInfo = "";
        List<RoomAdditionInfoV6> list = room.getAdditionList();
        if (!HotelUtils.isEmptyValue(list)) {
            if (list.get(list.size() - 1) != null && "bed".equals(list.get(list.size() - 1).getKey())) {
                RoomAdditionInfoV6 bedAdditionInfo = list.get(list.size() - 1);
                if (bedAdditionInfo != null) {
                    if (StringUtils.isNotEmpty(bedAdditionInfo.getDetailContent())) {
                        bedInfo = bedAdditionInfo.getDetailContent();
                    } else if (StringUtils.isNotEmpty(bedAdditionInfo.getContent())) {
                        bedInfo = bedAdditionInfo.getContent();
                    }
                }
            } else {
                for (RoomAdditionInfoV6 info : list) {
                    if ("bed".equals(info.getKey())) {
                        if (StringUtils.isNotEmpty(info.getDetailContent())) {
                            bedInfo = info.getDetailContent();
                        } else if (StringUtils.isNotEmpty(info.getContent())) {
                            bedInfo = info.getContent();
                        }
                    }
                }
            }
        }
        return bedInfo;
    }

    /**
     * Applies the same last-entry shortcut and detail-over-content rule to a room group's public
     * Key and Content fields.
     */
    public static String getBedDescription(RoomGroupInfo room) {
        String bedInfo = "";
        List<RoomAdditionInfo> list = room.getAdditionInfoList();
        if (!HotelUtils.isEmptyValue(list)) {
            if (list.get(list.size() - 1) != null && "bed".equals(list.get(list.size() - 1).Key)) {
                RoomAdditionInfo bedAdditionInfo = list.get(list.size() - 1);
                if (bedAdditionInfo != null) {
                    if (StringUtils.isNotEmpty(bedAdditionInfo.getDetailContent())) {
                        bedInfo = bedAdditionInfo.getDetailContent();
                    } else if (StringUtils.isNotEmpty(bedAdditionInfo.Content)) {
                        bedInfo = bedAdditionInfo.Content;
                    }
                }
            } else {
                for (RoomAdditionInfo info : list) {
                    if ("bed".equals(info.Key)) {
                        if (StringUtils.isNotEmpty(info.getDetailContent())) {
                            bedInfo = info.getDetailContent();
                        } else if (StringUtils.isNotEmpty(info.Content)) {
                            bedInfo = info.Content;
                        }
                    }
                }
            }
        }
        return bedInfo;
    }

    /**
     * 统计订酒店事件
     */
    public static void trackBookHotelEvent(int guestCount, HotelProductInfoV6Rp productInfo,
            HotelOrderSubmitParam fillInInfo, Context context) {
        // Builds one InfoEvent from fillInInfo's hotel, star, date, city and room fields and from
        // the product's ids and name, then sends it under page "bookhotelPage" and event
        // "bookhotel". The "prmt" value is whatever promotionType fillInInfo holds at call time.
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("hid", fillInInfo.HotelId);
        infoEvent.put("hsn", guestCount);
        infoEvent.put("hstr", fillInInfo.star);
        infoEvent.put("prmt", fillInInfo.promotionType);
        // "rvt" is 1 for prepay, else 2 when flag 0 is set, else 3; prepay is checked first, so it
        // wins over the flag.
        if (productInfo.isPrepayRoom()) {
            infoEvent.put("rvt", 1);
        } else if (productInfo.getTheStateFromTheFlags(0)) {
            infoEvent.put("rvt", 2);
        } else {
            infoEvent.put("rvt", 3);
        }
        infoEvent.put("ocit", fillInInfo.ArriveDate);
        infoEvent.put("ocot", fillInInfo.LeaveDate);
        infoEvent.put("rpid", productInfo.getProductId());
        infoEvent.put("rpnm", productInfo.getName());
        infoEvent.put("rid", productInfo.getRoomId());
        infoEvent.put("rnm", fillInInfo.getRoomTypeName());
        infoEvent.put("rnum", fillInInfo.getRoomCount());
        infoEvent.put("hcty", fillInInfo.cityId);
        HotelProjecMarktTools.trackEvent(context, "bookhotelPage", "bookhotel", infoEvent);
    }

    /**
     * 统计订酒店事件
     */
    public static void trackBookHotelEvent(int guestCount, HotelProductInfoV6 productInfo,
            HotelOrderSubmitParam fillInInfo, Context context) {
        // Same event for HotelProductInfoV6, with identical keys and the same "rvt" order; keep it
        // in step with the Rp overload.
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("hid", fillInInfo.HotelId);
        infoEvent.put("hsn", guestCount);
        infoEvent.put("hstr", fillInInfo.star);
        infoEvent.put("prmt", fillInInfo.promotionType);
        if (productInfo.isPrepayRoom()) {
            infoEvent.put("rvt", 1);
        } else if (productInfo.getTheStateFromTheFlags(0)) {
            infoEvent.put("rvt", 2);
        } else {
            infoEvent.put("rvt", 3);
        }
        infoEvent.put("ocit", fillInInfo.ArriveDate);
        infoEvent.put("ocot", fillInInfo.LeaveDate);
        infoEvent.put("rpid", productInfo.getProductId());
        infoEvent.put("rpnm", productInfo.getName());
        infoEvent.put("rid", productInfo.getRoomId());
        infoEvent.put("rnm", fillInInfo.getRoomTypeName());
        infoEvent.put("rnum", fillInInfo.getRoomCount());
        infoEvent.put("hcty", fillInInfo.cityId);
        HotelProjecMarktTools.trackEvent(context, "bookhotelPage", "bookhotel", infoEvent);
    }

    /*
     * The names the detail, room and hour-room screens call; each forwards to the helper above that
     * computes the same value or opens the same page.
     */
    public static double getProductNewPrice(HotelProductInfoV6 productInfo, boolean isShowAllPrice) {
        return getDisplayPrice(productInfo, isShowAllPrice);
    }

    public static double getRpNewPrice(HotelProductInfoV6Rp productInfo, boolean isShowAllPrice) {
        return getDisplayPrice(productInfo, isShowAllPrice);
    }

    public static double getProductAveragePrice(HotelProductInfoV6 productInfo, boolean showSubCouponPrice) {
        // The showSubCouponPrice flag is passed on as isShowAllPrice, so true yields the sub price
        // and false yields the plain price.
        return getDisplayBasePrice(productInfo, showSubCouponPrice);
    }

    public static double getRpAveragePrice(HotelProductInfoV6Rp productInfo, boolean showSubCouponPrice) {
        return getDisplayBasePrice(productInfo, showSubCouponPrice);
    }

    public static double getProductNewOriginalPrice(HotelProductInfoV6 productInfo, boolean isShowAllPrice) {
        // This "original" price is getDisplayTotalPrice: total plus tax with the flag, plain price
        // without it.
        return getDisplayTotalPrice(productInfo, isShowAllPrice);
    }

    public static double getRpNewOriginalPrice(HotelProductInfoV6Rp productInfo, boolean isShowAllPrice) {
        return getDisplayTotalPrice(productInfo, isShowAllPrice);
    }

    public static double getProductOriginalPrice(HotelProductInfoV6 productInfo) {
        // Takes no flag and always returns the plain price.
        return getBasePrice(productInfo);
    }

    public static double getRpOriginalPrice(HotelProductInfoV6Rp productInfo) {
        return getBasePrice(productInfo);
    }

    public static double getSalePrice(Room productInfo, boolean showSubCouponPrice) {
        // For a Room, returns the average subtotal when the flag is set and the average RMB price
        // when it is not.
        return getDisplayBasePrice(productInfo, showSubCouponPrice);
    }

    public static double getSalePrice(HotelProductInfoV6Rp productInfo, boolean showSubCouponPrice) {
        return getDisplayBasePrice(productInfo, showSubCouponPrice);
    }

    public static double getShowPrice(HotelProductInfoV6Rp productInfo, boolean showSubCouponPrice) {
        // Returns the same value as getSalePrice for the same Rp product and flag.
        return getDisplayBasePrice(productInfo, showSubCouponPrice);
    }

    public static double getOriginalPrice(Room productInfo, boolean isShowAllPrice) {
        // Returns the total RMB price with the flag and the average RMB price without it.
        return getTotalOrAveragePrice(productInfo, isShowAllPrice);
    }

    public static double getTotalTaxPrice(Room productInfo, boolean audit, int nights) {
        // With audit set, the undivided total tax figure comes back; otherwise it is divided by
        // nights.
        return getAveragePricePerNight(productInfo, audit, nights);
    }

    public static List<RoomAdditionInfoV6> getAdditionInfoList(RoomTypeInfoV6 room) {
        // Same filtered list getDisplayAdditions builds, so bed entries are absent.
        return getDisplayAdditions(room);
    }

    public static String getBedInfo(RoomTypeInfoV6 room) {
        return getBedDescription(room);
    }

    /** Records the booking of the product at the given list position. */
    public static void fillRpOrderParam(int position, HotelProductInfoV6Rp productInfo, HotelOrderSubmitParam fillInInfo,
            Context context) {
        // The position is passed as trackBookHotelEvent's first argument, so it is reported under
        // the key "hsn".
        trackBookHotelEvent(position, productInfo, fillInInfo, context);
    }

    public static void fillProductOrderParam(int position, HotelProductInfoV6 productInfo, HotelOrderSubmitParam fillInInfo,
            Context context) {
        // Forwards to the HotelProductInfoV6 event builder, with the position again under "hsn".
        trackBookHotelEvent(position, productInfo, fillInInfo, context);
    }

    /** Opens the order page; the product at position 0 is the prime room. */
    public static void gotoFillOrder(BaseVolleyActivity<?> activity, Room product, HotelOrderSubmitParam fillInInfo,
            int position, int requestCode) {
        openOrderPage(activity, product, fillInInfo, position, requestCode);
    }

    public static void gotoBook(BaseVolleyActivity<?> activity, Room product, HotelOrderSubmitParam fillInInfo,
            int position, int requestCode) {
        // Makes the same call as gotoFillOrder; both share the login check and the page-type
        // choice in openOrderPage.
        openOrderPage(activity, product, fillInInfo, position, requestCode);
    }

    public static void showRoomDetail(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            boolean showAllPrice) {
        // Goes through the eight-argument overload, so showAdditionInfo becomes true and no share
        // info or room-type response is sent.
        openRoomDetailsPop(context, product, fillInInfo, details, currentStyleId, activityRequestCode, showDetail,
                showAllPrice);
    }

    public static void showRoomDetailWithShare(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            boolean showAdditionInfo, boolean showAllPrice, HotelResponseShareInfo hotelResponseShareInfo) {
        // Passes the share info and showAdditionInfo through, with no room-type response.
        openRoomDetailsPop(context, product, fillInInfo, details, currentStyleId, activityRequestCode, showDetail,
                showAdditionInfo, showAllPrice, hotelResponseShareInfo);
    }

    public static void gotoRoomDetail(Context context, Room product, HotelOrderSubmitParam fillInInfo,
            HotelDetailsResponse details, int currentStyleId, int activityRequestCode, int showDetail,
            GetHotelProductsByRoomTypeResp info, boolean showAllPrice) {
        // Passes the room-type response through, with showAdditionInfo true.
        openRoomDetailsPop(context, product, fillInInfo, details, currentStyleId, activityRequestCode, showDetail,
                info, showAllPrice);
    }

    public static void showProductImages(Context context, HotelDetailsResponseNew hotelDetailsInfo, RoomGroupInfo agp,
            int position) {
        // Starts the photo page without expecting a result; the position is sent as "fromPage".
        openRoomPhotoPage(context, hotelDetailsInfo, agp, position);
    }

    public static void showRoomImages(Activity activity, HotelDetailsResponseNew hotelDetailsInfo, RoomGroupInfo agp,
            int position, int requestCode) {
        // Starts the photo page for a result; the position is sent as "position".
        openRoomPhotoPageForResult(activity, hotelDetailsInfo, agp, position, requestCode);
    }
}
