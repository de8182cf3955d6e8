package com.velralio.hotel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.qualerel.urlroute.URLBridge;
import com.velralio.base.utils.encrypt.AESUtil;
import com.velralio.base.utils.encrypt.Hex;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.hotel.entity.CityHeadPic;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.entity.RecInfo;
import com.velralio.hotel.entity.RatePlanInfoV6;
import com.velralio.hotel.entity.PromotionCompositeInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The hotel line's common helpers: empty checks, number and date conversions (dates of the hotel
 * line are in GMT+8), screen sizes, text spans, keyboard, simple preferences and page opening.
 */
public class HotelUtils {

    private static final String PREF_NAME = "hotel_utils";
    /**
     * Text of the notice last cached for the order page (hotel id, title and text on separate
     * lines); null while nothing is cached, and the pages then show their default notice.
     */
    public static String cacheKey;
    private static final String GMT8 = "GMT+8";
    /** Where a hotel's share-room action was last seen: a details page saved it. */
    private static boolean shareRoomAction;
    private static boolean detailsVisited;

    // ---------------------------------------------------------------- empty checks

    public static boolean isEmptyValue(CharSequence value) {
        // Blank text and the exact text "null" count as empty. " null " with spaces does not.
        return value == null || value.toString().trim().length() == 0 || "null".equals(value.toString());
    }

    public static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return isEmptyValue((CharSequence) value);
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Only object arrays are checked. A primitive array such as int[] is not an Object[] and
        // counts as non-empty.
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        // Any other value counts as non-empty, including 0 and false.
        return false;
    }

    public static boolean isEmptyValue(Object[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmptyValue(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isEmptyValue(Map<?, ?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isEmpty(Object value) {
        return isEmptyValue(value);
    }

    public static boolean isEmptyObject(Object value) {
        return isEmptyValue(value);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence value) {
        // Does not trim: " " counts as not empty here, but isNotBlank rejects it.
        return !TextUtils.isEmpty(value);
    }

    public static boolean isNotBlank(CharSequence value) {
        return value != null && value.toString().trim().length() > 0;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean hasText(CharSequence value) {
        return isNotBlank(value);
    }

    /** "1" means on. */
    public static boolean isOneString(String value) {
        return "1".equals(value);
    }

    /**
     * A product on the simplified booking flow: its fill-in info lets a guest book without
     * logging in (isNeedUnloginBtn). Without fill-in info the product is not simplified.
     */
    public static boolean isSimpleProduct(HotelOrderSubmitParam param) {
        return param != null && param.getHotelFillinInfo() != null && param.getHotelFillinInfo().isNeedUnloginBtn;
    }

    public static boolean isContextNotNull(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // ---------------------------------------------------------------- numbers

    public static int toInt(Object value, int def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            // intValue narrows a Number, so a Long above the int range wraps around instead of
            // clamping.
            return ((Number) value).intValue();
        }
        try {
            // "12.7" fails parseInt and goes through the double, which truncates toward zero: 12,
            // and "-1.5" gives -1. That cast clamps values out of range to Integer.MAX_VALUE or
            // MIN_VALUE.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static int convertToInt(Object value, int def) {
        return toInt(value, def);
    }

    public static int parseIntOrDefault(String value, int def) {
        return toInt(value, def);
    }

    public static long toLong(Object value, long def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // No decimal fallback here: "12.5" gives the default.
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long parseLong(Object value, long def) {
        return toLong(value, def);
    }

    public static double toDouble(Object value, double def) {
        if (value == null) {
            return def;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The whole part of a price, rounded half up. */
    public static int toIntSafe(double value) {
        // NaN and infinities give 0 instead of a clamped value.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        // Math.round rounds half up, so 99.5 gives 100 and -2.5 gives -2. Its long result wraps
        // when cast if it is beyond the int range.
        return (int) Math.round(value);
    }

    public static int longToInt(Long value) {
        if (value == null) {
            return 0;
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return value.intValue();
    }

    /** Great-circle distance in kilometres between two points given in degrees. */
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        // 6371 km is the mean Earth radius. One degree of latitude gives about 111.2 km.
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- dates (GMT+8)

    public static SimpleDateFormat newGmt8DateFormat(String pattern) {
        // A new formatter on each call, because SimpleDateFormat keeps state while it formats or
        // parses.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone(GMT8));
        return format;
    }

    private static Calendar newGmt8Calendar() {
        return Calendar.getInstance(TimeZone.getTimeZone(GMT8), Locale.CHINA);
    }

    public static String formatDate(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return newGmt8DateFormat(pattern).format(date);
    }

    /**
     * Reformats a date sent as text (the JSON "/Date(ms)/" form or a plain date) with the pattern;
     * text that is not a date is returned unchanged.
     */
    public static String formatDate(String pattern, String value) {
        Date date = parseDate(value);
        // Text that is not a date comes back unchanged, and null comes back as null, not "".
        return date == null ? value : formatDate(pattern, date);
    }

    public static String formatDate(String pattern, long millis) {
        return formatDate(pattern, new Date(millis));
    }

    public static String formatDate(String pattern, Calendar calendar) {
        return calendar == null ? "" : formatDate(pattern, calendar.getTime());
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return formatDate(pattern, calendar);
    }

    public static String formatCalendarGmt8(Calendar calendar, String pattern) {
        return formatDate(pattern, calendar);
    }

    public static String formatDateString(Calendar calendar, String pattern) {
        return formatDate(pattern, calendar);
    }

    public static String formatDateString(String pattern, Calendar calendar) {
        return formatDate(pattern, calendar);
    }

    public static String formatDateYmd(Calendar calendar) {
        return formatDate("yyyy-MM-dd", calendar);
    }

    /** Turns a time of "yyyy-MM-dd HH:mm:ss" (or a date) into the given pattern. */
    public static String formatTime(String time, String pattern) {
        Calendar calendar = parseCalendar(time);
        return calendar == null ? "" : formatDate(pattern, calendar);
    }

    public static String formatWeekDay(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String[] days = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK is 1 for Sunday, so index 0 is 周日.
        return days[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The date of a calendar, for formatting. */
    public static Date toDate(Calendar calendar) {
        return calendar == null ? null : calendar.getTime();
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyy/MM/dd" (GMT+8). */
    public static Calendar parseCalendar(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Longer patterns come first. DateFormat.parse(String) may stop before the end of the
        // text, so "yyyy-MM-dd" alone would accept "2024-05-01 10:00:00" and drop the time.
        // "yyyyMMdd" reads "20240501".
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMdd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = newGmt8DateFormat(pattern);
                // Non-lenient parsing rejects a month 13 or 2024-02-30 instead of rolling them
                // over.
                format.setLenient(false);
                Date date = format.parse(value.trim());
                Calendar calendar = newGmt8Calendar();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    public static Calendar parseDateYmd(String value) {
        return parseCalendar(value);
    }

    public static Date parseDate(String value) {
        // The JSON form is tried first. Plain date text has no "Date(" and falls through to the
        // patterns.
        Calendar calendar = parseJsonDateCalendar(value);
        if (calendar == null) {
            calendar = parseCalendar(value);
        }
        return calendar != null ? calendar.getTime() : null;
    }

    /** Parses a date that may carry a suffix after the date part (e.g. "2024-05-01 00:00:00.0"). */
    public static Calendar parseCalendarWithSuffix(String suffix, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String v = value.trim();
        if (!TextUtils.isEmpty(suffix) && v.endsWith(suffix)) {
            v = v.substring(0, v.length() - suffix.length());
        }
        Calendar calendar = parseCalendar(v);
        // Last date attempt: the first ten characters, the length of "yyyy-MM-dd".
        if (calendar == null && v.length() >= 10) {
            calendar = parseCalendar(v.substring(0, 10));
        }
        return calendar != null ? calendar : parseJsonDateCalendar(v);
    }

    /** Parses "/Date(1700000000000+0800)/" (the service's JSON date) into a calendar. */
    public static Calendar parseJsonDateCalendar(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Only the millisecond digits are read. The "+0800" after them is ignored, because the
        // milliseconds already fix the instant. A leading minus allows dates before 1970.
        Matcher matcher = Pattern.compile("Date\\((-?\\d+)").matcher(value);
        if (!matcher.find()) {
            return null;
        }
        Calendar calendar = newGmt8Calendar();
        calendar.setTimeInMillis(Long.parseLong(matcher.group(1)));
        return calendar;
    }

    /** A date of "yyyy-MM-dd" turned into the service's JSON date. */
    public static String parseJsonDateString(String value) {
        Calendar calendar = parseCalendar(value);
        return calendar == null ? value : toJsonDateString(calendar);
    }

    public static String toJsonDateString(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // The offset text is always "+0800", whatever the calendar's zone. The milliseconds are
        // the same instant in every zone.
        return "/Date(" + calendar.getTimeInMillis() + "+0800)/";
    }

    public static void clearTime(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void clearTimeOfDay(Calendar calendar) {
        clearTime(calendar);
    }

    /** Days from the first date to the second, by calendar day (time of day ignored). */
    public static int daysFieldDiff(Calendar from, Calendar to) {
        if (from == null || to == null) {
            return 0;
        }
        Calendar a = (Calendar) from.clone();
        Calendar b = (Calendar) to.clone();
        // Both dates are cleared in the first date's zone, so each counts from its own midnight in
        // one zone.
        b.setTimeZone(a.getTimeZone());
        clearTime(a);
        clearTime(b);
        long diff = b.getTimeInMillis() - a.getTimeInMillis();
        // Rounding absorbs daylight-saving days: a 23-hour day gives 0.958, which rounds to 1.
        return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        return a != null && b != null && daysFieldDiff(a, b) == 0;
    }

    public static boolean isSameDayUtil(Calendar a, Calendar b) {
        return isSameDay(a, b);
    }

    /** Whether the second date is the first date or the day after it (early-morning stays). */
    public static boolean isSameDayInRange(Calendar current, Calendar arrive) {
        if (current == null || arrive == null) {
            return false;
        }
        // diff counts from arrive to current. It is true when current is the arrival day or the
        // day after, e.g. arriving on the 5th while it is the 6th gives 1.
        int diff = daysFieldDiff(arrive, current);
        return diff == 0 || diff == 1;
    }

    /** Whether the arrival date lies before the current date (an early-morning booking). */
    public static boolean isArriveDayBeforeCurrent(Calendar current, Calendar arrive) {
        // Positive when the current date is later than the arrival date.
        return current != null && arrive != null && daysFieldDiff(arrive, current) > 0;
    }

    /** A countdown of milliseconds as "HH:mm:ss". */
    public static String formatCountdown(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long seconds = millis / 1000;
        // Hours do not wrap at 24: 90,000,000 ms gives "25:00:00". Negative input shows
        // "00:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---------------------------------------------------------------- time marks in preferences

    private static SharedPreferences prefs(Context context, String name) {
        // A null context falls back to the application context.
        Context c = context != null ? context : com.velralio.base.BaseApplication.getContext();
        return c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getPrefString(String file, String key, String def) {
        return prefs(null, file).getString(key, def);
    }

    public static void saveCurrentTimeToPrefs(String file, String key) {
        prefs(null, file).edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static void saveCloseTime(String key) {
        prefs(null, PREF_NAME).edit().putLong(key + "closeTime", System.currentTimeMillis()).apply();
    }

    /** Whether a day has passed since {@link #saveCloseTime(String)} (or it was never saved). */
    public static boolean isCloseTimeExpired(String key) {
        long time = prefs(null, PREF_NAME).getLong(key + "closeTime", 0);
        // A key never saved reads as 0 and counts as expired. A clock set back before the saved
        // time gives a negative difference, which is not expired.
        return System.currentTimeMillis() - time >= 24L * 60 * 60 * 1000;
    }

    public static boolean isSecondsExpired(String file, String key, int seconds) {
        long time = prefs(null, file).getLong(key, 0);
        // The long multiplication keeps large second counts from overflowing int.
        return System.currentTimeMillis() - time >= seconds * 1000L;
    }

    public static boolean isMinutesExpired(String file, String key, int minutes) {
        long time = prefs(null, file).getLong(key, 0);
        return System.currentTimeMillis() - time >= minutes * 60L * 1000;
    }

    public static String getScanTime(Context context) {
        long time = prefs(context, PREF_NAME).getLong("scanTime", 0);
        return time == 0 ? "" : formatDate("yyyy-MM-dd HH:mm:ss", time);
    }

    public static void flagDetailsVisited() {
        detailsVisited = true;
    }

    public static void resetAppState() {
        detailsVisited = false;
        shareRoomAction = false;
    }

    // ---------------------------------------------------------------- screen, views and spans

    public static int dip2px(Context context, float dp) {
        DisplayMetrics dm = (context != null ? context.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel: at density 1.5, 11dp is 16.5 and becomes 17.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx2(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The width of a card in a row of two and a half cards with 12dp gaps. */
    public static int getCardWidth() {
        // E.g. a 1080 px screen at density 3: 12dp is 36 px, (1080 - 108) / 2.5 = 388.8, giving
        // 388.
        return (int) ((getScreenWidth() - dip2px(null, 12) * 3) / 2.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24dp when the system has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 24);
    }

    public static int getContentHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(activity);
    }

    /** How many columns a text takes: a wide (CJK) character counts two, others one. */
    public static int getDisplayLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int k = 0; k < text.length(); k++) {
            // Every character above 0xff counts two, not only CJK. "酒店ab" gives 6, and a surrogate
            // pair counts 4.
            length += text.charAt(k) > 0xff ? 2 : 1;
        }
        return length;
    }

    /** Shrinks the text size of the name until it fits the width of its parent less the margin. */
    public static void shrinkTextSizeToFit(Context context, TextView name, LinearLayout parent, int marginDp) {
        if (name == null || parent == null) {
            return;
        }
        int width = parent.getWidth() - dip2px(context, marginDp);
        // Before layout the parent's width is 0, so nothing is shrunk then.
        if (width <= 0) {
            return;
        }
        float size = name.getTextSize();
        float min = dip2px(context, 12);
        // Shrinks one pixel at a time and never below 12dp, so a very long name can still
        // overflow.
        while (size > min && name.getPaint().measureText(String.valueOf(name.getText())) > width) {
            size -= 1;
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void setAbsoluteSizeSpan(TextView textView, int start, int end, int sizeDp) {
        if (textView == null) {
            return;
        }
        CharSequence text = textView.getText();
        // A range outside the text, or an empty one, leaves the view unchanged.
        if (text == null || start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableString span = new SpannableString(text);
        // true makes the size dip, not pixels.
        span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void setPartTextSize(TextView textView, int start, int end, int sizeDp) {
        setAbsoluteSizeSpan(textView, start, end, sizeDp);
    }

    public static void setSpanTextSize(TextView textView, int start, int end, int sizeDp) {
        setAbsoluteSizeSpan(textView, start, end, sizeDp);
    }

    public static void setTextSizeSpan(TextView textView, int start, int end, int sizeDp) {
        setAbsoluteSizeSpan(textView, start, end, sizeDp);
    }

    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            // A missing '#' is added, so "ff5555" is accepted. Colour names such as "red" then
            // fail and count as invalid.
            Color.parseColor(color.startsWith("#") ? color : "#" + color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static int parseColor(String color) {
        if (!isValidColor(color)) {
            return Color.BLACK;
        }
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /** The colour of a hex string (with or without '#'), as "#RRGGBB"; a bad one gives black. */
    public static String getColorOrDefault(Context context, String color) {
        // Any value that parseColor accepts passes, so an eight-digit value keeps its alpha
        // digits.
        return isValidColor(color) ? (color.startsWith("#") ? color : "#" + color) : "#000000";
    }

    /** The colour of a supplier's name: the hotel's own rooms in orange, others in grey. */
    public static String getSupplierColor(Context context, String supplierName) {
        // Only an empty supplier name gets the orange colour.
        return TextUtils.isEmpty(supplierName) ? "#ff5555" : "#888888";
    }

    /** Colours every occurrence of the marked text in the content. */
    public static SpannableStringBuilder highlightMatches(String content, String mark, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(mark)) {
            return builder;
        }
        int from = content.indexOf(mark);
        while (from >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), from, from + mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches do not overlap: "aa" in "aaa"
            // colours only the first two characters.
            from = content.indexOf(mark, from + mark.length());
        }
        return builder;
    }

    public static SpannableStringBuilder highlightText(String content, String mark, int color) {
        return highlightMatches(content, mark, color);
    }

    /** Colours every part of the content that matches the regular expression. */
    public static SpannableStringBuilder colorMatchedText(String content, String regex, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(regex)) {
            return builder;
        }
        Matcher matcher = Pattern.compile(regex).matcher(content);
        while (matcher.find()) {
            // Empty matches are skipped; a span over zero characters shows nothing.
            if (matcher.end() > matcher.start()) {
                builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** The non-empty parts joined with " | ", e.g. ["含早", "可取消"] gives "含早 | 可取消"; "" for none. */
    public static String joinWithPipe(List<String> parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** Colours the word "免费" (free) in green. */
    public static SpannableStringBuilder highlightFreeText(String content) {
        return highlightMatches(content, "免费", Color.parseColor("#23BEAE"));
    }

    /** Colours the parts of the text inside brackets (【】, [] or ()) with the given colour. */
    public static SpannableStringBuilder highlightBracketed(String content, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (TextUtils.isEmpty(content)) {
            return builder;
        }
        // Full-width brackets count too. Brackets do not nest: in "[a[b]]" the match is "[a[b]".
        Matcher matcher = Pattern.compile("【[^】]*】|\\[[^\\]]*\\]|\\([^)]*\\)|（[^）]*）").matcher(content);
        while (matcher.find()) {
            // A colour that cannot be parsed gives black for every match.
            builder.setSpan(new ForegroundColorSpan(parseColor(color)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The text wrapped in a font tag: highlighted text in orange, other text in grey. */
    public static String wrapHighlightHtml(Context context, String text, boolean highlight) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return "<font color=\"" + (highlight ? "#ff5555" : "#888888") + "\">" + text + "</font>";
    }

    /** Removes HTML tags and line breaks from a text for plain display. */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        // Tags are dropped, so <br> leaves no break. The two-character text \n becomes a real line
        // break.
        return content.replaceAll("<[^>]+>", "").replace("\\n", "\n").trim();
    }

    public static String removeControlChars(String text) {
        if (text == null) {
            return null;
        }
        // Tab, line feed and carriage return (0x09, 0x0a, 0x0d) are outside these ranges and are
        // kept.
        return text.replaceAll("[\\x00-\\x08\\x0b\\x0c\\x0e-\\x1f\\x7f]", "");
    }

    /** An amount of "#...#" form (the deduction marks) without the marks and with the yuan sign. */
    public static String formatAmount(String amount, Context context) {
        if (amount == null) {
            return "";
        }
        // Every '#' is removed: "-#50#" gives "-¥50".
        String value = amount.replace("#", "");
        if (value.startsWith("-")) {
            return "-¥" + value.substring(1);
        }
        return value.startsWith("¥") ? value : "¥" + value;
    }

    /** The symbol of a currency code; RMB (or none) is "¥". */
    public static String formatCurrencySymbol(String currency, Context context) {
        if (TextUtils.isEmpty(currency) || "RMB".equalsIgnoreCase(currency) || "CNY".equalsIgnoreCase(currency)) {
            return "¥";
        }
        if ("HKD".equalsIgnoreCase(currency)) {
            return "HK$";
        }
        if ("USD".equalsIgnoreCase(currency)) {
            return "$";
        }
        // Other codes are shown as the code itself, e.g. "EUR".
        return currency;
    }

    /** The breakfast of a day: 0 none, otherwise the number of portions. */
    public static String getBreakfastText(int count) {
        if (count <= 0) {
            return "无早";
        }
        if (count == 1) {
            return "单早";
        }
        if (count == 2) {
            return "双早";
        }
        return count + "早";
    }

    /** The name of a star code; apartments use their own names. */
    public static String getLevelName(boolean apartment, int starCode) {
        // Codes 1 and 2 share the economy name. Any other code gives "".
        switch (starCode) {
            case 5:
                return apartment ? "豪华型" : "豪华型酒店";
            case 4:
                return apartment ? "高档型" : "高档型酒店";
            case 3:
                return apartment ? "舒适型" : "舒适型酒店";
            case 2:
            case 1:
                return apartment ? "经济型" : "经济型酒店";
            default:
                return "";
        }
    }

    public static String getLevelName(boolean apartment, String starCode) {
        // "4.0" reads as 4 through toInt's decimal fallback. Text that is not a number gives code
        // 0 and "".
        return getLevelName(apartment, toInt(starCode, 0));
    }

    /** The room descriptions joined by "|". */
    public static String getRoomDescribe(List<?> infos) {
        if (infos == null || infos.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object info : infos) {
            if (info == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(info);
        }
        return sb.toString();
    }

    /** Whether a city name is one of Hong Kong, Macau or Taiwan. */
    public static boolean isGatCity(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return false;
        }
        // A substring test, so any name that contains one of these words matches.
        return cityName.contains("香港") || cityName.contains("澳门") || cityName.contains("台湾")
                || cityName.contains("台北") || cityName.contains("高雄") || cityName.contains("台中");
    }

    /** Whether the name names Hong Kong or Macau (whose hotels get their own location rules). */
    public static boolean containsHotelKeyword(String name) {
        return name != null && (name.contains("香港") || name.contains("澳门"));
    }

    // ---------------------------------------------------------------- keyboard, toast, system

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Context context, EditText editText, int flags) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), flags);
        }
    }

    public static void hideKeyboardDelayed(final Context context, final EditText editText) {
        // The 200 ms delay runs on the main thread. context and editText are held until then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftInput(context, editText, 0);
            }
        }, 200);
    }

    public static void showSoftInput(Context context, EditText editText, int flags) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Focus comes first; the input method is only shown for the focused view.
            editText.requestFocus();
            imm.showSoftInput(editText, flags);
        }
    }

    public static void showToast(Context context, String message, boolean longTime) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showTip(Context context, String message, boolean longTime) {
        showToast(context, message, longTime);
    }

    public static void showToastResId(Context context, int resId, boolean longTime) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId), longTime);
    }

    /** A short toast at the bottom, moved by the given offsets in pixels (yOffset upwards). */
    public static void showToastAt(Context context, String message, int xOffset, int yOffset) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.show();
    }

    public static void showMessage(Context context, String message, boolean longTime) {
        showToast(context, message, longTime);
    }

    /**
     * 刷新限时抢购时间: a flash sale whose response carried no countdown has no deadline to count
     * down to (getCountdown() stays 0), so it is dropped and the item shows its normal promotion
     * tip; sales with a deadline keep it (an elapsed one shows its "ended" picture).
     */
    public static void refreshFlashSale(HotelListResponse response) {
        if (response == null || response.HotelList == null) {
            return;
        }
        for (HotelListItem item : response.HotelList) {
            // A countdown of 0 or less counts as no countdown.
            if (item != null && item.getFlashSaleInfo() != null && item.getFlashSaleInfo().getCountdown() <= 0) {
                item.setFlashSaleInfo(null);
            }
        }
    }

    public static void dialPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // Dashes are removed before dialing. ACTION_DIAL only opens the dialer. NEW_TASK lets a
        // non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace("-", "").trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device can reach the network (used before loading the filter data). */
    public static boolean isSpecialDevice(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isMobileNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only the process named after the package matches. Processes with a ":suffix" name
            // are not checked.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context) {
        return isRunningForeground(context);
    }

    // ---------------------------------------------------------------- pages

    public static void openWebView(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        URLBridge.createOuterRouter(url).openContext(context);
    }

    public static void openWebViewWithArgs(Context context, String url, String title, int requestCode, boolean hideTitle) {
        openWebViewWithArgs(context, url, title, requestCode, hideTitle, false);
    }

    public static void openWebViewWithArgs(Context context, String url, String title, int requestCode, boolean hideTitle, boolean transparent) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A result code is used only with an Activity and a code of 0 or more. Otherwise the page
        // opens without a result.
        if (requestCode >= 0 && context instanceof Activity) {
            URLBridge.createOuterRouter(url).withJumpCode(requestCode).openContext(context);
        } else {
            URLBridge.createOuterRouter(url).openContext(context);
        }
    }

    public static void openUrl(Context context, String url, String title) {
        openWebView(context, url, title);
    }

    public static void jumpToUrl(Context context, String url, String title) {
        openWebView(context, url, title);
    }

    public static String getBaseUrl() {
        return com.dp.android.elong.AppConstants.apiBaseUrl;
    }

    /** A URL with the parameter appended (as ?key=value or &key=value). */
    public static String buildUrl(Context context, String url, String param) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return url;
        }
        // The parameter is appended as given, without encoding: "a?x=1" with "y=2" gives
        // "a?x=1&y=2".
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    // ---------------------------------------------------------------- location

    /** A located point as the hotel service wants it (Hong Kong/Macau points are kept as given). */
    public static GPSPoint bdLocationToGps(BDLocation location, boolean hongKongOrMacao) {
        if (location == null) {
            return null;
        }
        return new GPSPoint(location.getLatitude(), location.getLongitude());
    }

    /** A map point as the hotel service wants it (Hong Kong/Macau points are kept as given). */
    public static GPSPoint latLngToGps(com.baidu.mapapi.model.LatLng latLng, boolean hongKongOrMacao) {
        if (latLng == null) {
            return null;
        }
        return new GPSPoint(latLng.latitude, latLng.longitude);
    }

    public static GPSPoint getGPSPoint(BDLocation location, boolean hongKongOrMacao) {
        return bdLocationToGps(location, hongKongOrMacao);
    }

    // ---------------------------------------------------------------- mappings and products

    /** A mapping answer is usable when it names the new id. */
    public static boolean isMappingValid(MappingResult result) {
        return result != null && !TextUtils.isEmpty(result.getNewId());
    }

    public static boolean isMappingSuccess(MappingResult result) {
        return isMappingValid(result);
    }

    // ---------------------------------------------------------------- share room

    public static ShareRoomIdKeyMap loadShareRoomMap(Context context) {
        String json = prefs(context, PREF_NAME).getString("shareRoomMap", null);
        ShareRoomIdKeyMap map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = JSON.parseObject(json, ShareRoomIdKeyMap.class);
            } catch (Exception e) {
                map = null;
            }
        }
        // A missing or broken saved map gives a new empty map, never null.
        return map != null ? map : new ShareRoomIdKeyMap();
    }

    private static void saveShareRoomMap(Context context, ShareRoomIdKeyMap map) {
        prefs(context, PREF_NAME).edit().putString("shareRoomMap", JSON.toJSONString(map)).apply();
    }

    public static ShareRoomIdKeyMap addShareRoom(Context context, String roomId, ShareRoomIdKeyMap map) {
        if (map == null) {
            map = new ShareRoomIdKeyMap();
        }
        if (map.getRoomIdList() == null) {
            map.setRoomIdList(new ArrayList<String>());
        }
        // A room id is added once. The map is saved even when nothing was added.
        if (!TextUtils.isEmpty(roomId) && !map.getRoomIdList().contains(roomId)) {
            map.getRoomIdList().add(roomId);
        }
        saveShareRoomMap(context, map);
        return map;
    }

    public static void removeShareRoom(Context context, String roomId, ShareRoomIdKeyMap map) {
        if (map == null || map.getRoomIdList() == null) {
            return;
        }
        map.getRoomIdList().remove(roomId);
        saveShareRoomMap(context, map);
    }

    public static void saveShareRoomAction(Context context, boolean action) {
        // Kept only in memory; resetAppState clears it.
        shareRoomAction = action;
    }

    public static boolean isShareRoomActionValid(Context context) {
        return shareRoomAction;
    }

    // ---------------------------------------------------------------- caches

    /**
     * One map per JSON object of the array (list rows); with filter keys only those keys are
     * copied, otherwise every key. Elements that are not objects are skipped.
     */
    public static ArrayList<HashMap<String, Object>> jsonArrayToList(JSONArray array, List<String> filterKeys) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        if (array == null) {
            return list;
        }
        for (Object item : array) {
            // Elements that are not objects are skipped, so the list can be shorter than the
            // array.
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject object = (JSONObject) item;
            HashMap<String, Object> row = new HashMap<String, Object>();
            if (filterKeys == null) {
                // putAll copies references, so nested objects are shared with the JSON array.
                row.putAll(object);
            } else {
                for (String key : filterKeys) {
                    if (object.containsKey(key)) {
                        row.put(key, object.get(key));
                    }
                }
            }
            list.add(row);
        }
        return list;
    }

    /** Writes the bitmap as a JPEG into the pictures folder; answers the file's path or null. */
    public static String saveBitmapToDcim(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When the public folder is missing and cannot be made, the file goes to the app's cache
        // folder, which needs a non-null context.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        // The name uses milliseconds, so two saves within one millisecond write the same file.
        File file = new File(dir, "hotel_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- price ranges and city pictures

    /** The price ranges of a city, from the saved price range data (HK/Macau and abroad: bundled). */
    public static List<PriceRangeData> loadPriceRanges(Context context, String cityId, boolean isGlobal, boolean isGat) {
        if (TextUtils.isEmpty(cityId)) {
            return null;
        }
        return HotelPriceUtils.findPriceRangeForCity(isGat, isGlobal, cityId,
                HotelPriceUtils.loadPriceRangeResponse(isGat, isGlobal, context));
    }

    /** Sets the price steps for the city from the saved price range data. */
    public static void updatePriceRanges(boolean isGlobal, boolean isGat, Context context, String cityId) {
        HotelPriceUtils.applyPriceRanges(isGat, isGlobal, cityId,
                HotelPriceUtils.loadPriceRangeResponse(isGat, isGlobal, context));
    }

    public static void saveCityHeadPics(Context context, List<?> pics) {
        prefs(context, PREF_NAME).edit().putString("cityHeadPics", pics == null ? "[]" : JSON.toJSONString(pics)).apply();
    }

    /** The header picture of a city saved by {@link #saveCityHeadPics(Context, List)}, or null. */
    public static String getCityHeadPicUrl(Context context, String cityId) {
        String json = prefs(context, PREF_NAME).getString("cityHeadPics", null);
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(cityId)) {
            return null;
        }
        // Saved null lists were stored as "[]", which parses to an empty list here.
        List<CityHeadPic> pics = JSON.parseArray(json, CityHeadPic.class);
        for (CityHeadPic pic : pics) {
            if (pic != null && cityId.equals(pic.getCityId())) {
                return pic.getPicUrl();
            }
        }
        return null;
    }

    /** A list saved as JSON under the key; an empty list when none (or when {@code remove}, after reading). */
    public static <T> List<T> loadCachedList(Context context, String key, boolean remove) {
        SharedPreferences sp = prefs(context, PREF_NAME);
        String json = sp.getString(key, null);
        List<T> list = new ArrayList<T>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = JSON.parseArray(json);
                for (Object o : array) {
                    // The cast is not checked. Elements are whatever the JSON parse produced
                    // (objects, strings, numbers), so a T that does not match fails later with
                    // ClassCastException where the caller uses the element.
                    @SuppressWarnings("unchecked") T t = (T) o;
                    list.add(t);
                }
            } catch (Exception e) {
                // a broken cache reads as empty
            }
        }
        if (remove) {
            // The key is removed after reading even when the JSON was broken, so a bad cache is
            // dropped once it has been read.
            sp.edit().remove(key).apply();
        }
        return list;
    }

    // ---------------------------------------------------------------- switches and member

    /** Keeps the hotel switches of the init answer ("switchInfos" or the answer itself). */
    public static void handleSwitchInfos(JSONObject json) {
        if (json == null) {
            return;
        }
        // Without a "switchInfos" key, the whole answer is stored as the switch set.
        Object switches = json.containsKey("switchInfos") ? json.get("switchInfos") : json;
        prefs(null, PREF_NAME).edit().putString("switchInfos", JSON.toJSONString(switches)).apply();
    }

    private static boolean isSwitchOn(String key) {
        String json = prefs(null, PREF_NAME).getString("switchInfos", null);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Object value = JSON.parse(json);
            if (value instanceof JSONObject) {
                Object v = ((JSONObject) value).get(key);
                // Only "1" or "true" (any case) is on. A missing key, stored JSON that is not an
                // object, or broken JSON all count as off.
                return v != null && ("1".equals(v.toString()) || "true".equalsIgnoreCase(v.toString()));
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isExtendedControlTagEnabled() {
        return isSwitchOn("extendedControlTag");
    }

    public static boolean isMvtTestEnabled() {
        return isSwitchOn("shieldSupplementProduct");
    }

    /** Whether hour rooms book in the app (else through the web page). */
    public static boolean isNativeBookEnabled(Context context) {
        // Inverted: the switch being on means hour rooms book through the web page.
        return !isSwitchOn("hourRoomH5Book");
    }

    public static boolean isShareForbidden(Context context) {
        return isSwitchOn("forbidShare");
    }

    public static boolean shouldHideGlobalFavorite(Context context) {
        return isSwitchOn("hideGlobalFavorite");
    }

    public static boolean isLogin(Context context) {
        return User.getInstance().isLogin();
    }

    /** A signed-out guest skips the member part of the order page. */
    public static boolean shouldSkipMemberInfo(Context context) {
        return !isLogin(context);
    }

    public static String getCustomerAttribute2() {
        String attribute = User.getInstance().getCustomerAttribute();
        return attribute == null ? "" : attribute;
    }

    /** This client is the T platform's (tctclient) lite app. */
    public static boolean isTcApp(Context context) {
        return true;
    }

    public static boolean isTPlatform(Context context) {
        return true;
    }

    public static boolean isLiteApp() {
        return true;
    }

    public static String getChannelId() {
        return "tcapp";
    }

    public static boolean isGlobal(Context context) {
        return HotelMergeUtils.isGlobal;
    }

    // ---------------------------------------------------------------- id numbers

    /** Key and IV of the id number cipher: the SHA-256 of the app's package name. */
    private static byte[] idNumberKey() throws Exception {
        String name = com.velralio.base.BaseApplication.getContext().getPackageName();
        // 32 bytes, the same on every install of one package name.
        return java.security.MessageDigest.getInstance("SHA-256").digest(name.getBytes("utf-8"));
    }

    /** An id number encrypted (AES-CBC) as hex; the plain text when it cannot be. */
    public static String encryptAes(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            byte[] data = AESUtil.encrypt(idNumberKey(), plain.getBytes("utf-8"));
            // On any failure the plain text comes back, so the result alone does not show whether
            // it was encrypted.
            return data == null ? plain : Hex.toHexString(data);
        } catch (Exception e) {
            return plain;
        }
    }

    /** The id number of {@link #encryptAes(String)}; text that is not its hex comes back as it is. */
    public static String decryptAes(String encrypted) {
        // Cipher text is whole 16-byte AES blocks, i.e. a multiple of 32 hex digits. Any other
        // text is treated as plain. Plain text that happens to fit the check and fails to decrypt
        // is returned unchanged.
        if (TextUtils.isEmpty(encrypted) || !encrypted.matches("[0-9a-fA-F]+") || encrypted.length() % 32 != 0) {
            return encrypted;
        }
        try {
            byte[] data = AESUtil.decrypt(idNumberKey(), Hex.fromHexString(encrypted));
            return data == null ? encrypted : new String(data, "utf-8");
        } catch (Exception e) {
            return encrypted;
        }
    }


    /**
     * The details response carries each recommended rate plan's countdown as seconds left; the
     * detail page counts down to a local deadline in milliseconds (CountDownTimerUtils). Every
     * countdown still in seconds (below 10^10) becomes now + seconds * 1000; deadlines are kept.
     * It is also the detail page's counterpart of refreshFlashSale: rate plans (of every room
     * type, of the products and of the pre-products) whose flash sale has no countdown lose the
     * flash sale.
     */
    public static void refreshDetailsCountdowns(HotelDetailsResponseNew details) {
        if (details == null) {
            return;
        }
        // One "now" for every plan, so all countdowns in one response share the same base.
        long now = System.currentTimeMillis();
        if (details.getPreProducts() != null) {
            for (HotelProductInfoV6 product : details.getPreProducts()) {
                rebaseCountdown(product == null ? null : product.getRpInfo(), now);
                dropFlashSaleWithoutCountdown(product == null ? null : product.getRpInfo());
            }
        }
        if (details.getProducts() != null) {
            for (HotelProductInfoV6 product : details.getProducts()) {
                rebaseCountdown(product == null ? null : product.getRpInfo(), now);
                dropFlashSaleWithoutCountdown(product == null ? null : product.getRpInfo());
            }
        }
        if (details.getRoomTypes() != null) {
            for (RoomTypeInfoV6 roomType : details.getRoomTypes()) {
                if (roomType == null || roomType.getProducts() == null) {
                    continue;
                }
                for (HotelProductInfoV6Rp rp : roomType.getProducts()) {
                    rebaseCountdown(rp == null ? null : rp.getRpInfo(), now);
                    dropFlashSaleWithoutCountdown(rp == null ? null : rp.getRpInfo());
                }
            }
        }
    }

    private static void dropFlashSaleWithoutCountdown(com.velralio.hotel.entity.RatePlanInfoV6 rpInfo) {
        if (rpInfo != null && rpInfo.getFlashSaleInfo() != null && rpInfo.getFlashSaleInfo().getCountdown() <= 0) {
            rpInfo.setFlashSaleInfo(null);
        }
    }

    private static void rebaseCountdown(RatePlanInfoV6 rpInfo, long now) {
        if (rpInfo == null || rpInfo.getRecInfo() == null) {
            return;
        }
        RecInfo recInfo = rpInfo.getRecInfo();
        long countdown = recInfo.getCountdown();
        // Values below 10^10 are taken as seconds, since a millisecond deadline is far above
        // 10^10. 3600 becomes now + 3,600,000. Rebased values are above the limit, so running this
        // again keeps them.
        if (countdown > 0 && countdown < 10000000000L) {
            recInfo.setCountdown(now + countdown * 1000);
        }
    }

    /**
     * The discount (折扣) or full-reduction (满减) tag of a room's composite promotion, described by
     * the first content the content service returned for it. Null when the product type has no
     * such tag or there is no text.
     */
    public static ProductTagInfo buildDiscountTag(PromotionCompositeInfo compositeInfo, List<ResourceContent> contents) {
        if (compositeInfo == null || contents == null || contents.isEmpty() || contents.get(0) == null
                || TextUtils.isEmpty(contents.get(0).getContent())) {
            return null;
        }
        String name;
        // Only these product types get a tag. Any other type gives null even when there is text.
        // Only the first content is used.
        switch (compositeInfo.getProductType()) {
            case 2:
            case 3:
            case 7:
            case 8:
                name = "折扣";
                break;
            case 4:
            case 5:
                name = "满减";
                break;
            default:
                return null;
        }
        ProductTagInfo tag = new ProductTagInfo();
        tag.setName(name);
        tag.setDescription(contents.get(0).getContent());
        return tag;
    }
}
