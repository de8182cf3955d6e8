package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew;
import com.velralio.hotel.activity.HotelSelectTicketCustomerActivity;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.activity.customer.HotelPolicyHolderAddActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MappingResult;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelUtils {

    public static final String cacheKey = "cacheKey";

    public static boolean a(Object arg0) {
        return false;
        // BODY
    }

    public static void addShareRoom(HotelDetailsActivityNew arg0) {
        // BODY
    }

    public static String b() {
        return null;
        // BODY
    }

    public static String b(Calendar arg0) {
        return null;
        // BODY
    }

    public static String bdLocationToGps(BDLocation arg0) {
        return null;
        // BODY
    }

    public static String buildUrl(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static void clearTime(Calendar arg0) {
        // BODY
    }

    public static void clearTimeOfDay(Calendar arg0) {
        // BODY
    }

    public static String containsHotelKeyword(String arg0) {
        return null;
        // BODY
    }

    public static String convertToInt(Integer arg0) {
        return null;
        // BODY
    }

    public static String d(String arg0) {
        return null;
        // BODY
    }

    public static int daysFieldDiff(Calendar arg0) {
        return 0;
        // BODY
    }

    public static String decryptAes(String arg0) {
        return null;
        // BODY
    }

    public static String decryptAes(boolean arg0) {
        return null;
        // BODY
    }

    public static String dialPhone(HotelOrderActivity arg0) {
        return null;
        // BODY
    }

    public static String dip2px(Context arg0) {
        return null;
        // BODY
    }

    public static String dipToPx(NewHotelListActivity arg0) {
        return null;
        // BODY
    }

    public static String dipToPx2(BaseVolleyActivity arg0) {
        return null;
        // BODY
    }

    public static String distanceKm(double arg0) {
        return null;
        // BODY
    }

    public static boolean e(Calendar arg0) {
        return false;
        // BODY
    }

    public static String encryptAes(String arg0) {
        return null;
        // BODY
    }

    public static String flagDetailsVisited() {
        return null;
        // BODY
    }

    public static String formatAmount(String arg0) {
        return null;
        // BODY
    }

    public static String formatCalendar(Calendar arg0) {
        return null;
        // BODY
    }

    public static String formatCalendarGmt8(String arg0) {
        return null;
        // BODY
    }

    public static String formatContent(String arg0) {
        return null;
        // BODY
    }

    public static String formatCountdown(long arg0) {
        return null;
        // BODY
    }

    public static String formatCurrencySymbol(String arg0) {
        return null;
        // BODY
    }

    public static String formatDate(String arg0) {
        return null;
        // BODY
    }

    public static String formatDateString(String arg0) {
        return null;
        // BODY
    }

    public static String formatDateYmd(Calendar arg0) {
        return null;
        // BODY
    }

    public static String formatTime(String arg0) {
        return null;
        // BODY
    }

    public static String formatWeekDay(Calendar arg0) {
        return null;
        // BODY
    }

    public static boolean g(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static String getBaseUrl() {
        return null;
        // BODY
    }

    public static String getBreakfastText(int arg0) {
        return null;
        // BODY
    }

    public static String getCardWidth() {
        return null;
        // BODY
    }

    public static String getChannelId() {
        return null;
        // BODY
    }

    public static String getCityHeadPicUrl(NewHotelListActivity arg0) {
        return null;
        // BODY
    }

    public static String getColorOrDefault(Activity arg0) {
        return null;
        // BODY
    }

    public static String getContentHeight(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static String getCustomerAttribute2() {
        return null;
        // BODY
    }

    public static int getDisplayLength(String arg0) {
        return 0;
        // BODY
    }

    public static String getLevelName(boolean arg0) {
        return null;
        // BODY
    }

    public static String getPrefString(String arg0) {
        return null;
        // BODY
    }

    public static String getRoomDescribe(ArrayList<?> arg0) {
        return null;
        // BODY
    }

    public static String getScanTime(Context arg0) {
        return null;
        // BODY
    }

    public static String getScreenWidth() {
        return null;
        // BODY
    }

    public static String getStatusBarHeight(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static String getSupplierColor(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static String getVersionName(HotelOrderActivity arg0) {
        return null;
        // BODY
    }

    public static String handleSwitchInfos(JSONObject arg0) {
        return null;
        // BODY
    }

    public static boolean hasText(boolean arg0) {
        return false;
        // BODY
    }

    public static String hideKeyboard(HotelOrderActivity arg0) {
        return null;
        // BODY
    }

    public static String hideKeyboard(HotelSearchKeyWordSelectActivityNew arg0) {
        return null;
        // BODY
    }

    public static String hideKeyboardDelayed(HotelSearchKeyWordSelectActivityNew arg0) {
        return null;
        // BODY
    }

    public static String hideSoftInput(HotelPolicyHolderAddActivity arg0) {
        return null;
        // BODY
    }

    public static String hideSoftKeyboard(HotelSelectTicketCustomerActivity arg0) {
        return null;
        // BODY
    }

    public static String highlightBracketed(String arg0) {
        return null;
        // BODY
    }

    public static String highlightFreeText(String arg0) {
        return null;
        // BODY
    }

    public static String highlightMatches(String arg0) {
        return null;
        // BODY
    }

    public static String highlightText(boolean arg0) {
        return null;
        // BODY
    }

    public static boolean i(String arg0) {
        return false;
        // BODY
    }

    public static boolean isAppInForeground(NewHotelListActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isCloseTimeExpired(String arg0) {
        return false;
        // BODY
    }

    public static boolean isContextNotNull(Activity arg0) {
        return false;
        // BODY
    }

    public static boolean isContextNotNull(Context arg0) {
        return false;
        // BODY
    }

    public static boolean isContextNotNull(PluginBaseActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isEmpty(Object arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyObject(Object arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(JSONObject arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(List<?> arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(Object arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(Object[] arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(SpannableString arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(String arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(String[] arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(View arg0) {
        return false;
        // BODY
    }

    public static boolean isEmptyValue(boolean arg0) {
        return false;
        // BODY
    }

    public static boolean isExtendedControlTagEnabled() {
        return false;
        // BODY
    }

    public static boolean isGatCity(String arg0) {
        return false;
        // BODY
    }

    public static boolean isGlobal(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isListEmpty(ArrayList<?> arg0) {
        return false;
        // BODY
    }

    public static boolean isListEmpty(List<?> arg0) {
        return false;
        // BODY
    }

    public static boolean isLiteApp() {
        return false;
        // BODY
    }

    public static boolean isLogin(Context arg0) {
        return false;
        // BODY
    }

    public static boolean isMappingSuccess(MappingResult arg0) {
        return false;
        // BODY
    }

    public static boolean isMappingValid(MappingResult arg0) {
        return false;
        // BODY
    }

    public static boolean isMinutesExpired(String arg0) {
        return false;
        // BODY
    }

    public static boolean isMobileNetworkConnected(HotelDetailsActivityNew arg0) {
        return false;
        // BODY
    }

    public static boolean isMobileNetworkConnected(NewHotelListActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isMvtTestEnabled() {
        return false;
        // BODY
    }

    public static boolean isNativeBookEnabled(BaseVolleyActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isNetworkAvailable(NewHotelListActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isNotBlank(String arg0) {
        return false;
        // BODY
    }

    public static boolean isNotBlank(boolean arg0) {
        return false;
        // BODY
    }

    public static boolean isNotEmpty(String arg0) {
        return false;
        // BODY
    }

    public static boolean isNotEmpty(boolean arg0) {
        return false;
        // BODY
    }

    public static boolean isNotNull(String arg0) {
        return false;
        // BODY
    }

    public static boolean isOneString(String arg0) {
        return false;
        // BODY
    }

    public static boolean isRunningForeground(Activity arg0) {
        return false;
        // BODY
    }

    public static boolean isSameDay(Calendar arg0) {
        return false;
        // BODY
    }

    public static boolean isSameDayInRange(Calendar arg0) {
        return false;
        // BODY
    }

    public static boolean isSameDayUtil(Calendar arg0) {
        return false;
        // BODY
    }

    public static boolean isSecondsExpired(String arg0) {
        return false;
        // BODY
    }

    public static boolean isShareForbidden(HotelDetailsActivityNew arg0) {
        return false;
        // BODY
    }

    public static boolean isShareRoomActionValid(HotelDetailsActivityNew arg0) {
        return false;
        // BODY
    }

    public static boolean isSimpleProduct(HotelOrderSubmitParam arg0) {
        return false;
        // BODY
    }

    public static boolean isSpecialDevice(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isSpecialDevice(NewHotelListActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isTPlatform(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isTcApp(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static boolean isValidColor(String arg0) {
        return false;
        // BODY
    }

    public static boolean isValidColor(boolean arg0) {
        return false;
        // BODY
    }

    public static List<Object> jsonArrayToList(JSONArray arg0) {
        return null;
        // BODY
    }

    public static String jumpToUrl(BaseVolleyActivity arg0) {
        return null;
        // BODY
    }

    public static List<Object> loadCachedList(Context arg0) {
        return null;
        // BODY
    }

    public static String loadPriceRanges(Activity arg0) {
        return null;
        // BODY
    }

    public static String loadShareRoomMap(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static String loadShareRoomMap(HotelOrderActivity arg0) {
        return null;
        // BODY
    }

    public static String longToInt(Long arg0) {
        return null;
        // BODY
    }

    public static String m(String arg0) {
        return null;
        // BODY
    }

    public static String newGmt8DateFormat(String arg0) {
        return null;
        // BODY
    }

    public static String openUrl(HotelOrderActivity arg0) {
        return null;
        // BODY
    }

    public static String openWebView(BaseVolleyActivity arg0) {
        return null;
        // BODY
    }

    public static String openWebViewWithArgs(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static String parseCalendar(String arg0) {
        return null;
        // BODY
    }

    public static String parseCalendarWithSuffix(String arg0) {
        return null;
        // BODY
    }

    public static String parseColor(String arg0) {
        return null;
        // BODY
    }

    public static String parseColor(boolean arg0) {
        return null;
        // BODY
    }

    public static String parseDate(String arg0) {
        return null;
        // BODY
    }

    public static String parseDateYmd(String arg0) {
        return null;
        // BODY
    }

    public static String parseIntOrDefault(String arg0) {
        return null;
        // BODY
    }

    public static String parseJsonDateCalendar(String arg0) {
        return null;
        // BODY
    }

    public static String parseJsonDateString(String arg0) {
        return null;
        // BODY
    }

    public static String parseLong(Object arg0) {
        return null;
        // BODY
    }

    public static String refreshDetailsCountdowns(HotelDetailsResponseNew arg0) {
        return null;
        // BODY
    }

    public static String refreshFlashSale(HotelListResponse arg0) {
        return null;
        // BODY
    }

    public static String removeControlChars(String arg0) {
        return null;
        // BODY
    }

    public static void removeShareRoom(HotelOrderActivity arg0) {
        // BODY
    }

    public static void resetAppState() {
        // BODY
    }

    public static String saveBitmapToDcim(Context arg0) {
        return null;
        // BODY
    }

    public static String saveCityHeadPics(Activity arg0) {
        return null;
        // BODY
    }

    public static String saveCloseTime(String arg0) {
        return null;
        // BODY
    }

    public static String saveCurrentTimeToPrefs(String arg0) {
        return null;
        // BODY
    }

    public static String saveShareRoomAction(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }

    public static void setAbsoluteSizeSpan(TextView arg0) {
        // BODY
    }

    public static void setPartTextSize(TextView arg0) {
        // BODY
    }

    public static void setSpanTextSize(TextView arg0) {
        // BODY
    }

    public static void setTextSizeSpan(TextView arg0) {
        // BODY
    }

    public static boolean shouldHideGlobalFavorite(HotelDetailsActivityNew arg0) {
        return false;
        // BODY
    }

    public static boolean shouldSkipMemberInfo(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static boolean showMessage(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static boolean showSoftInput(Context arg0) {
        return false;
        // BODY
    }

    public static boolean showToast(HotelOrderActivity arg0) {
        return false;
        // BODY
    }

    public static String toDate(Calendar arg0) {
        return null;
        // BODY
    }

    public static String toDouble(String arg0) {
        return null;
        // BODY
    }

    public static String toInt(Object arg0) {
        return null;
        // BODY
    }

    public static String toIntSafe(double arg0) {
        return null;
        // BODY
    }

    public static String toJsonDateString(Calendar arg0) {
        return null;
        // BODY
    }

    public static String toJsonDateString(String arg0) {
        return null;
        // BODY
    }

    public static String toLong(String arg0) {
        return null;
        // BODY
    }

    public static void updatePriceRanges(boolean arg0) {
        // BODY
    }

    public static String wrapHighlightHtml(HotelDetailsActivityNew arg0) {
        return null;
        // BODY
    }
}
