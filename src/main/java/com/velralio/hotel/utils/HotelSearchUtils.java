/*
 * Keeps hotel search state in SharedPreferences and in static fields, and builds the text shown on
 * hotel list items. Most writers come in pairs chosen by a boolean. The international branch uses
 * the "ihotel_*" files and keys, and the other branch uses the "new_hotel_search_city" and
 * "hotel_*" ones. Star selection runs through two shared static arrays: parseStarState fills one,
 * getStarStateFlags hands the same live array out, and saveStarPriceRange serialises it. Keyword
 * history is saved through saveKeywordSearchHistory, which uploads the entry and then stores it
 * per city, and loadKeywordHistory reads it back. Browsed hotel ids are kept per city and are
 * dropped once the stored day differs from today.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.entity.CitysSuggestList;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.SearchHistoryItem;
import com.velralio.hotel.request.SaveSearchHistoryReq;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.HotelMergeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HotelSearchUtils {
    /** The session id of the current search, as the list and detail answers give it (SessionId). */
    public static String searchCity;
    public static LatAndLonInfo latLonInfo;
    /**
     * Star filter state for the domestic branch, one slot per position. parseStarState maps code
     * 12 to index 1, 3 to 2, 4 to 3 and 5 to 4. Index 0 starts true and is only ever cleared
     * there, never set.
     */
    public static boolean[] starStateFlags = {true, false, false, false, false};
    /**
     * Same layout as starStateFlags. It is used instead whenever the caller passes the global flag
     * or the postDifferential / island flag, as in parseStarState, saveStarPriceRange and
     * getStarStateFlags.
     */
    public static boolean[] starStateFlagsAlt = {true, false, false, false, false};

    /**
     * The branch comes from the static HotelMergeUtils.isGlobal and not from a parameter. Both
     * dates are stored as HotelUtils JSON date strings. getSearchParam reads the domestic keys
     * back with HotelUtils.parseJsonDateCalendar. commit() writes synchronously before returning.
     */
    public static void saveSearchDates(Calendar startDate, Calendar endDate) {
        Context context = BaseApplication.getContext();
        SharedPreferences prefs;
        if (HotelMergeUtils.isGlobal) {
            prefs = context.getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ihotel_search_general_checkin_date", HotelUtils.toJsonDateString(startDate));
            editor.putString("ihotel_search_general_checkout_date", HotelUtils.toJsonDateString(endDate));
            editor.commit();
        } else {
            prefs = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("hotelsearch_general_checkin_date", HotelUtils.toJsonDateString(startDate));
            editor.putString("hotelsearch_general_checkout_date", HotelUtils.toJsonDateString(endDate));
            editor.commit();
        }
    }

    /**
     * Rebuilds one of the two static star arrays from a comma-separated list of star codes. For
     * example, "3,12" on the domestic path gives {false, true, true, false, false}. Only the
     * length of defaultFlags is used, to clear that many slots, so it must not exceed the array
     * length of 5. A null stateMask throws, and so does a non-numeric entry, through
     * Integer.parseInt. Codes other than 3, 4, 5 and 12 are ignored.
     */
    public static void parseStarState(final boolean isGlobal, final boolean usePrefIhotel,
                                     final String stateMask, final String[] defaultFlags) {
        boolean isList = stateMask.contains(",");
        String[] stars;
        if (isList) {
            stars = stateMask.split(",");
        } else {
            stars = new String[]{stateMask};
        }
        // clear the flags before marking the selected stars
        for (int i = 0; i < defaultFlags.length; i++) {
            if (isGlobal || usePrefIhotel) {
                starStateFlagsAlt[i] = false;
            } else {
                starStateFlags[i] = false;
            }
        }
        for (int i = 0; i < stars.length; i++) {
            // Skips empty pieces such as the middle of "3,,4", which split keeps.
            if (TextUtils.isEmpty(stars[i])) {
                continue;
            }
            // Uses the same array choice as the clearing loop above, so a given call clears and
            // marks the same array.
            if (isGlobal || usePrefIhotel) {
                switch (Integer.parseInt(stars[i])) {
                    case 3:
                        starStateFlagsAlt[2] = true;
                        break;
                    case 4:
                        starStateFlagsAlt[3] = true;
                        break;
                    case 5:
                        starStateFlagsAlt[4] = true;
                        break;
                    case 12:
                        starStateFlagsAlt[1] = true;
                        break;
                }
            } else {
                switch (Integer.parseInt(stars[i])) {
                    case 3:
                        starStateFlags[2] = true;
                        break;
                    case 4:
                        starStateFlags[3] = true;
                        break;
                    case 5:
                        starStateFlags[4] = true;
                        break;
                    case 12:
                        starStateFlags[1] = true;
                        break;
                }
            }
        }
    }

    /**
     * Records the chosen city name and id, whether it was picked as "nearby", and a timestamp in
     * milliseconds under "lasttime". When nearby is set, an address is also taken from
     * BDLocationManager at the moment of the call. The international branch always stores isGat as
     * false and ignores isGatMode.
     */
    public static void saveCitySelection(boolean isGlobal, Context context, String cityName,
                                         String cityId, boolean isNearBy, boolean isGatMode) {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        if (isGlobal) {
            prefs = context.getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.putString("ihotel_search_general_city", cityName);
            editor.putString("ihotel_search_general_cityid", cityId);
            editor.putBoolean("ihotel_selectCityNameIsNearBy", isNearBy);
            if (isNearBy) {
                // Prefers the POI name with the located city appended, e.g. "SomePoi,CityName". It
                // falls back to the plain address when there is no POI name.
                String address = BDLocationManager.getInstance().getPoiName();
                if (TextUtils.isEmpty(address)) {
                    address = BDLocationManager.getInstance().getAddress();
                } else {
                    address = address + "," + CityUtils.getLocationCityName();
                }
                editor.putString("ihotelsearch_general_address_detail", address);
            }
            editor.putBoolean("isGat", false);
            editor.putLong("lasttime", System.currentTimeMillis());
        } else {
            prefs = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            editor = prefs.edit();
            editor.putString("hotelsearch_general_city", cityName);
            editor.putString("hotelsearch_general_cityid", cityId);
            editor.putBoolean("selectCityNameIsNearBy", isNearBy);
            if (isNearBy) {
                // The domestic branch keeps three variants: the raw address; the address plus a
                // space and the location description, which is empty when no location object
                // exists; and the POI name.
                editor.putString("hotelsearch_general_address_detail_new", BDLocationManager.getInstance().getAddress());
                editor.putString("hotelsearch_general_address_detail",
                        BDLocationManager.getInstance().getAddress() + " " + (BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().location.getLocationDescribe() : ""));
                editor.putString("hotelsearch_general_address_poi",
                        BDLocationManager.getInstance().getPoiName());
            }
            editor.putBoolean("isGat", isGatMode);
            editor.putLong("lasttime", System.currentTimeMillis());
        }
        editor.commit();
    }

    /**
     * Stores the keyword as Gson JSON together with the city id it was chosen for. A null keyword
     * writes nothing. Any exception is logged and swallowed before commit, so a failed call leaves
     * the stored values unchanged.
     */
    public static void saveKeywordInfo(boolean isGlobal, Context context, HotelKeyword keywordEntity, String cityId) {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        if (keywordEntity != null) {
            try {
                if (isGlobal) {
                    prefs = context.getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
                    editor = prefs.edit();
                    editor.putString("ihotelsearch_general_keyword", new Gson().toJson(keywordEntity));
                    editor.putString("ihotel_keyword_city", cityId);
                } else {
                    prefs = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
                    editor = prefs.edit();
                    editor.putString("hotelsearch_general_keyword", new Gson().toJson(keywordEntity));
                    editor.putString("hotel_keyword_city", cityId);
                }
                editor.commit();
            } catch (Exception e) {
                LogWriter.logError("HotelSearchUtils", "", e);
            }
        }
    }

    /**
     * Updates only the keyword-city key and leaves the stored keyword JSON untouched. Errors are
     * logged and swallowed.
     */
    public static void saveKeywordCity(boolean isGlobal, String cityId) {
        try {
            SharedPreferences.Editor editor;
            if (isGlobal) {
                SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putString("ihotel_keyword_city", cityId);
            } else {
                SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putString("hotel_keyword_city", cityId);
            }
            editor.commit();
        } catch (Exception e) {
            LogWriter.logError("HotelSearchUtils", "", e);
        }
    }

    /**
     * True when the city id is the located city's id; false when either id is empty.
     */
    public static boolean isLocalCity(final String cityId) {
        final String locationCityId = CityUtils.getLocationCityId();
        return !StringUtils.isEmpty(cityId) && cityId.equals(locationCityId);
    }

    /**
     * Matches when either name contains the other, so "Beijing" and "Beijing City" count as the
     * same. It returns false when either name, including the located one, is empty.
     */
    public static boolean isSameAsCurrentCity(final String cityName) {
        final String currentCityName = CityUtils.getLocationCityName();
        if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(currentCityName)) {
            return false;
        }
        if (cityName.contains(currentCityName) || currentCityName.contains(cityName)) {
            return true;
        }
        return false;
    }

    /**
     * Restores the star and price filter to "no limit" and clears the stored keyword and keyword
     * city. Low is set to 0 and high to the last entry of a price-step table. isGlobal is checked
     * first, so it wins over isPostDifferential. The global and postDifferential branches use the
     * extended table (HotelConstants.priceStepsExtended), and the plain domestic branch uses
     * HotelConstants.priceSteps.
     */
    public static void resetStarPriceFilter(boolean isGlobal, boolean isPostDifferential) {
        Context context = BaseApplication.getContext();
        if (isGlobal) {
            SharedPreferences prefs = context.getSharedPreferences("ihotel_star_price_dir", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("ihotelsearch_general_lowprice", 0);
            editor.putInt("ihotelsearch_general_highprice", HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]);
            editor.putString("ihotelsearch_general_starState", "");
            editor.commit();

            SharedPreferences citySelPrefs = context.getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor cityEditor = citySelPrefs.edit();
            cityEditor.putString("ihotel_keyword_city", "");
            cityEditor.putString("ihotelsearch_general_keyword", "");
            cityEditor.commit();
        } else if(isPostDifferential) {
            SharedPreferences prefs = context.getSharedPreferences("hotel_star_price_dir", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("hotelsearch_general_lowprice", 0);
            editor.putInt("hotelsearch_general_highprice", HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]);
            editor.putString("hotelsearch_general_starState", "");
            editor.commit();

            SharedPreferences citySelPrefs = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor cityEditor = citySelPrefs.edit();
            cityEditor.putString("hotel_keyword_city", "");
            cityEditor.putString("hotelsearch_general_keyword", "");
            cityEditor.commit();
        }else {
            SharedPreferences prefs = context.getSharedPreferences("hotel_star_price_dir", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("hotelsearch_general_lowprice", 0);
            editor.putInt("hotelsearch_general_highprice", HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]);
            editor.putString("hotelsearch_general_starState", "");
            editor.commit();

            SharedPreferences citySelPrefs = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor cityEditor = citySelPrefs.edit();
            cityEditor.putString("hotel_keyword_city", "");
            cityEditor.putString("hotelsearch_general_keyword", "");
            cityEditor.commit();
        }
    }

    /**
     * Turns a star level into the code parseStarState understands: 2 gives "12", 3 to 5 give
     * themselves, and any other level gives "". Feeding the result back to parseStarState sets
     * index level-1.
     */
    public static String mapStarLevelToCode(final int starLevel) {
        String starCode;
        switch (starLevel) {
            case 2:
                starCode = "12";
                break;
            case 3:
                starCode = "3";
                break;
            case 4:
                starCode = "4";
                break;
            case 5:
                starCode = "5";
                break;
            default:
                starCode = "";
                break;
        }
        return starCode;
    }

    /**
     * Turns a comma-separated star code list into checked filter items, all with type 1008. Empty
     * input or "-1" yields an empty list. "12" becomes filter id 2. Any other part is parsed with
     * fallback 0 and dropped when it gives 0, so "12,4,x" yields ids 2 and 4.
     */
    public static List<HotelFilterCheckedItem> parseCheckedFilterItems(String maskValue) {
        List<HotelFilterCheckedItem> filterItems = new ArrayList<>();
        if (HotelUtils.isEmptyValue(maskValue) || "-1".equals(maskValue)) {
            return filterItems;
        }
        String[] parts;
        if (maskValue.contains(",")) {
            parts = maskValue.split(",");
        } else {
            parts = new String[]{maskValue};
        }
        for (String part : parts) {
            HotelFilterCheckedItem folder = new HotelFilterCheckedItem();
            folder.setTypeId(1008);
            if ("12".equals(part)) {
                folder.setFilterId(2);
                filterItems.add(folder);
            } else if (HotelUtils.toInt(part, 0) != 0) {
                folder.setFilterId(HotelUtils.toInt(part, 0));
                filterItems.add(folder);
            }
        }
        return filterItems;
    }
    
    /**
     * Saves the price bounds, the optional price range as "title,min,max", and the star flags as
     * one "1," or "0," per slot with a trailing comma. For example, {true,false,true,false,false}
     * becomes "1,0,1,0,0,". It reads the same static array that getStarStateFlags returns for
     * these flags. Exceptions are logged and nothing is committed.
     */
    public static void saveStarPriceRange(final boolean isGlobal, final boolean isPostDifferential, final int low, final int high, final PriceRangeData priceRange) {
      try {
          SharedPreferences.Editor editor;
          if (isGlobal) {
              SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("ihotel_star_price_dir", Context.MODE_PRIVATE);
              editor = prefs.edit();
              if (priceRange != null) {
                  editor.putString("ihotelsearch_price_range", priceRange.getPriceRangeTitle() + "," + priceRange.getMinPrice() + "," + priceRange.getMaxPrice());
              }
              editor.putInt("ihotelsearch_general_lowprice", low);
              editor.putInt("ihotelsearch_general_highprice", high);
              StringBuffer stars = new StringBuffer();
              for (int i = 0; i < HotelSearchUtils.starStateFlagsAlt.length; ++i) {
                  if (HotelSearchUtils.starStateFlagsAlt[i]) {
                      stars.append("1,");
                  } else {
                      stars.append("0,");
                  }
              }
              editor.putString("ihotelsearch_general_starState", stars.toString());
          } else {
              SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("hotel_star_price_dir", Context.MODE_PRIVATE);
              editor = prefs.edit();
              if (priceRange != null) {
                  editor.putString("hotelsearch_price_range", priceRange.getPriceRangeTitle() + "," + priceRange.getMinPrice() + "," + priceRange.getMaxPrice());
              }
              editor.putInt("hotelsearch_general_lowprice", low);
              editor.putInt("hotelsearch_general_highprice", high);
              StringBuffer stars = new StringBuffer();
              // The postDifferential domestic case writes into the domestic file but takes its
              // flags from starStateFlagsAlt, matching parseStarState's usePrefIhotel path.
              if(isPostDifferential) {
                  for (int i = 0; i < HotelSearchUtils.starStateFlagsAlt.length; ++i) {
                      if (HotelSearchUtils.starStateFlagsAlt[i]) {
                          stars.append("1,");
                      } else {
                          stars.append("0,");
                      }
                  }
              }else{
                  for (int i = 0; i < HotelSearchUtils.starStateFlags.length; ++i) {
                      if (HotelSearchUtils.starStateFlags[i]) {
                          stars.append("1,");
                      } else {
                          stars.append("0,");
                      }
                  }
              }
              editor.putString("hotelsearch_general_starState", stars.toString());
          }
          editor.commit();
      }
      catch (Exception e) {
          LogWriter.logError("HotelSearchUtils", "", e);
      }
  }

    /**
     * Keeps a most-recent-first keyword list per city id, stored as Gson JSON of CitysSuggestList
     * in a file picked by isGlobal. Keywords of type TYPE_INT_THIRD_POI are not stored.
     * loadKeywordHistory and clearKeywordHistory use the same two file names.
     */
    public static void saveKeywordHistory(Context context, String cityId, HotelKeyword keyword, boolean isGlobal) {

        if (keyword == null || keyword.getType() != HotelKeyword.TYPE_INT_THIRD_POI) {
            String mIHotelKeyWordHistrotyNew = "NewIHotelKeyWordHistrotyNew";

            String mHotelKeyWordHistrotyNew = "NewHotelKeyWordHistrotyNew";

            SharedPreferences prefs;
            if (isGlobal) {
                prefs = context.getSharedPreferences(mIHotelKeyWordHistrotyNew, Context.MODE_PRIVATE);
            } else {
                prefs = context.getSharedPreferences(mHotelKeyWordHistrotyNew, Context.MODE_PRIVATE);
            }

            // The city id itself is the preference key, so each city has its own list.
            String his = prefs.getString(cityId, null);

            // if no data
            if (TextUtils.isEmpty(his)) {
                ArrayList<HotelKeyword> list = new ArrayList<HotelKeyword>();
                list.add(keyword);
                CitysSuggestList newList = new CitysSuggestList();
                newList.setSuggestList(list);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(cityId, new Gson().toJson(newList));
                editor.commit();
                return;
            }

            // Tolerates a parse that yields no object or no list by starting from an empty list.
            CitysSuggestList citysSuggestList = new Gson().fromJson(his, CitysSuggestList.class);
            if (citysSuggestList == null) {
                citysSuggestList = new CitysSuggestList();
            }
            if (citysSuggestList.getSuggestList() == null) {
                citysSuggestList.setSuggestList(new ArrayList<HotelKeyword>());
            }
            List<HotelKeyword> historys = citysSuggestList.getSuggestList();
            String name = keyword.getName();
            // Dedupes by name: only the first entry with an equal name is removed, so re-saving a
            // keyword moves it to the front instead of duplicating it.
            for (int i = 0; i < historys.size(); i++) {
                String nameTmp = historys.get(i).getName();
                if (name.equals(nameTmp)) {
                    historys.remove(i);
                    break;
                }
            }
            // Caps the list at 15. With 15 entries and a new name, index 14 (the oldest) is
            // dropped before inserting at 0, so the size stays 15. When a duplicate was removed
            // first, the list has 14 entries and the insert alone brings it back to 15.
            if (historys.size() < 15) {
                historys.add(0, keyword);
            } else {
                historys.remove(14);
                historys.add(0, keyword);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(cityId, new Gson().toJson(citysSuggestList));
            editor.commit();
        }
    }

    /**
     * Sends one search-history item to the server. It does nothing when the feature switch is off,
     * the keyword is null or of third-POI type, or the keyword has a refer-item list but no filter
     * info. The item comes from the keyword's filter info when it has one. Otherwise it is built
     * from the name, with type and id set only for newFilterType 1008 (id fallback -1) or 1036 (id
     * fallback 0).
     */
    public static void uploadSearchHistory(Activity activity, HotelKeyword keywordEntity, boolean isShowSearchSelect, String cityId) {
        if (!isShowSearchSelect) {
            return;
        }
        if (keywordEntity == null)
            return;
        if (keywordEntity != null && keywordEntity.getType() == HotelKeyword.TYPE_INT_THIRD_POI)
            return;
        if (keywordEntity.getHotelFilterInfo() == null && keywordEntity.getReferItemList() != null) {
            return;
        }
        try {
            // 提交服务器
            List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();
            if (keywordEntity.getHotelFilterInfo() != null) {
                items.add(toSearchHistoryItem(keywordEntity.getHotelFilterInfo()));
            } else {
                FilterItemResult folder = new FilterItemResult();
                folder.setFilterName(keywordEntity.getName());
                if (keywordEntity.newFilterType == 1008) {
                    folder.setTypeId(keywordEntity.newFilterType);
                    folder.setFilterId(HotelUtils.toInt(keywordEntity.getId(), -1));
                } else if (keywordEntity.newFilterType == 1036) {
                    folder.setTypeId(keywordEntity.newFilterType);
                    folder.setFilterId(HotelUtils.toInt(keywordEntity.getId(), 0));
                }
                items.add(toSearchHistoryItem(folder));
            }
            SaveSearchHistoryReq req = new SaveSearchHistoryReq();
            // A city id that does not parse is sent as 0.
            req.setCityId(HotelUtils.toInt(cityId, 0));
            req.setSearchItems(items);
            req.setQueneLev(0);
            req.setHusky(HotelAPI.saveSearchHistory);
            req.setBeanClass(StringResponse.class);
            // Every callback is empty, so the request's result, errors, cancel and timeout are all
            // ignored and the caller never waits. setRequestFlag(false) is applied to the object
            // execute returns.
            RequestExecutor.execute(req, new IResponseCallback() {

                @Override
                public void onTaskReady(ElongRequest request) {
                }

                @Override
                public void onTaskDoing(ElongRequest request) {
                }

                @Override
                public void onTaskPost(ElongRequest request, IResponse<?> response) {
                }

                @Override
                public void onTaskError(ElongRequest request, NetFrameworkError error) {
                }

                @Override
                public void onTaskCancel(ElongRequest request) {
                }

                @Override
                public void onTaskTimeoutMessage(ElongRequest request) {
                }
            }).setRequestFlag(false);
        } catch (Exception e) {
            LogWriter.logException("HotelSearchUtils", 0, e);
        }
    }

    /**
     * Copies filter id, type id and filter name into a history item. The name goes into the nameCn
     * field.
     */
    private static SearchHistoryItem toSearchHistoryItem(final FilterItemResult filterItemResult) {
        SearchHistoryItem item = new SearchHistoryItem();
        item.setId(filterItemResult.getFilterId());
        item.setTypeId(filterItemResult.getTypeId());
        item.setNameCn(filterItemResult.getFilterName());
        return item;
    }

    /**
     * Runs the upload first, switched by the "hotelSearchHistory972" boolean preference, and then
     * the local save. uploadSearchHistory catches its own failures, so the local save still runs
     * after a failed upload. Failures of the local save are logged here.
     */
    public static void saveKeywordSearchHistory(final Activity activity, final HotelKeyword keywordEntity, String cityId, final boolean isGlobal) {
        try {
            uploadSearchHistory(activity, keywordEntity, Utils.getBooleanPref("hotelSearchHistory972", false), cityId);
            saveKeywordHistory(activity, cityId, keywordEntity, isGlobal);
        } catch (Exception e) {
            LogWriter.logError("HotelSearchUtils", "saveKeywordSearchHistory", e);
        }
    }

    /**
     * Sets isHotelBrowser to true on each hotel whose id is in the stored browsed list. All hotels
     * are looked up under the first hotel's city id. Hotels not in the list are left unchanged,
     * not reset to false. An empty or null list does nothing, and so does a city with no stored
     * ids.
     */
    public static void markBrowsedHotels(Context context, List<HotelListItem> hotels) {
        if (hotels != null && hotels.size() != 0) {
            // This read can also wipe the whole browsed file when the stored day has passed (see
            // getBrowsedHotelIds).
            String browsedIds = getBrowsedHotelIds(context, hotels.get(0).getCityID());
            if (HotelUtils.isEmptyValue(browsedIds)) {
                return;
            }
            for (HotelListItem hotel : hotels) {
                if (hotel == null) {
                    continue;
                }
                // Compares whole ids after splitting, so id "12" does not match a stored "123".
                String[] ids = browsedIds.split(",");
                for (String id : ids) {
                    if (id.equals(hotel.getHotelId())) {
                        hotel.isHotelBrowser = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends a hotel id to the comma list stored under the city id, in a file that also keeps the
     * day the list was started. A new day clears the file. Android applies editor.clear() at
     * commit, before this editor's puts, while the prefs.getString reads below still see the
     * values from before the clear.
     */
    public static void saveBrowsedHotelId(Context context, String cityId, String hotelId) {
        SharedPreferences prefs = context.getSharedPreferences(
                "hotel_detail_browser_hotelid_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String curDateStr =
                DateTimeUtils.formatDate(CalendarUtils.getLocalCalendar());
        if (isBrowseDataExpired(context)) {
            editor.clear();
        }
        // Stamps today's date only when no date is stored yet, which is what marks the start of
        // the one-day window.
        String saveDate = prefs.getString("hotel_detail_browser_date", "");
        if (HotelUtils.isEmptyValue(saveDate)) {
            editor.putString("hotel_detail_browser_date", curDateStr);
        }
        String oldData = prefs.getString(cityId, "");
        if (HotelUtils.isEmptyValue(oldData)) {
            editor.putString(cityId, hotelId);
            editor.commit();
        } else {
            // 判断是否重复
            boolean isBrowser = ("," + oldData + ",").contains("," + hotelId + ",");
            if (!isBrowser) {
                String newData = oldData + "," + hotelId;
                editor.putString(cityId, newData);
                editor.commit();
            }
        }
    }

    /**
     * Returns the comma-separated browsed ids for a city, or "" when there are none. When the
     * stored day is not today the whole file is cleared and committed first, so the read that
     * follows returns "".
     */
    public static String getBrowsedHotelIds(Context context, String cityId) {
        SharedPreferences prefs = context.getSharedPreferences(
                "hotel_detail_browser_hotelid_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (isBrowseDataExpired(context)) {
            editor.clear();
            editor.commit();
        }
        return prefs.getString(cityId, "");
    }

    /**
     * True only when a day is stored and it differs from today's formatted local date. With no
     * stored day the data never counts as expired.
     */
    private static boolean isBrowseDataExpired(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "hotel_detail_browser_hotelid_data", Context.MODE_PRIVATE);
        String curDateStr =
                DateTimeUtils.formatDate(CalendarUtils.getLocalCalendar());
        String savedData =
                prefs.getString("hotel_detail_browser_date",
                        "");
        return !HotelUtils.isEmptyValue(savedData) && !curDateStr.equals(savedData);
    }

    /**
     * Chooses the address line for a list item. When not positioning, it starts with district plus
     * business area, falling back to the first district filter name (optionally after the hotel's
     * district). A non-blank distance label from buildDistanceLabel replaces that result. When the
     * result is still empty, the hotel's own address is used. The first value of filterTypes is
     * passed on as the distance type, and it defaults to 0.
     */
    public static String buildHotelAddressText(final HotelListItem hotel, final boolean isPositioning, final List<FilterItemResult> screenFilter, final HotelKeyword keywordEntity, final List<HotelSearchChildDataInfo> filterGroup, final int... filterTypes) {
        String addrText = "";
        if (!isPositioning) {
            addrText = getDistrictAndAreaName(hotel);
            if (HotelUtils.isEmptyValue(addrText)) {
                if (HotelUtils.isEmptyValue(hotel.getDistrictName())) {
                    addrText = getDistrictFilterName(screenFilter);
                } else {
                    final String filterDistrictName = getDistrictFilterName(screenFilter);
                    addrText = hotel.getDistrictName() + " " + filterDistrictName;
                }
            }
        }
        // Varargs may be passed as null or empty; both give type 0, which adds no suffix to the
        // distance label.
        final int distanceType = (filterTypes != null && filterTypes.length >= 1) ? filterTypes[0] : 0;
        String distanceText = buildDistanceLabel(distanceType, hotel, keywordEntity, filterGroup);
        if (HotelUtils.isNotBlank(distanceText)) {
            addrText = distanceText;
        }
        if (HotelUtils.isEmptyValue(addrText)) {
            addrText = hotel.getAddress();
        }
        return addrText;
    }

    /**
     * Returns the hotel's new recall reason when the response enables it for normal or for
     * recommended hotels, otherwise null. Unlike getRecallOrAddressText, it does not check which
     * kind of hotel this is.
     */
    public static NewRecallReason getNewRecallReason(final HotelListResponse response, final HotelListItem hotel) {
        NewRecallReason recallReason = null;
        if ((response != null && response.isUseNewRecallReason()) || (response != null && response.isUseNewRecallReason4Recom())) {
            recallReason = hotel.getNewRecallReason();
        }
        return recallReason;
    }

    /**
     * Uses the recall-reason content when the flag for this hotel's kind is on:
     * isUseNewRecallReason for normal hotels, isUseNewRecallReason4Recom for recommended ones. A
     * missing reason, or the flag being off, falls back to buildHotelAddressText. A null param is
     * treated as not positioning with no filters.
     */
    public static String getRecallOrAddressText(final HotelListResponse response, final HotelListItem hotel, final HotelSearchParam param, final HotelKeyword keywordEntity, final List<HotelSearchChildDataInfo> filterGroup, int filterTypeParam) {
        String addrText = "";
        if ((response != null && response.isUseNewRecallReason() && !hotel.isRecommendHotel()) || (response != null && response.isUseNewRecallReason4Recom() && hotel.isRecommendHotel())) {
            NewRecallReason recallReason = hotel.getNewRecallReason();
            if (recallReason != null) {
                addrText = recallReason.content;
            } else {
                addrText = buildHotelAddressText(hotel, param == null ? false : param.isPositioning(), (param == null) ? new ArrayList<>() : param.getFilterItemResultList(), keywordEntity, filterGroup, filterTypeParam);
            }
        } else {
            addrText = buildHotelAddressText(hotel, param == null ? false : param.isPositioning(), (param == null) ? new ArrayList<>() : param.getFilterItemResultList(), keywordEntity, filterGroup, filterTypeParam);
        }
        return addrText;
    }

    /**
     * Joins district and business area with a space, uses whichever one is present alone, and
     * returns "" when both are empty.
     */
    public static String getDistrictAndAreaName(final HotelListItem hotel) {
        String value = "";
        if (!TextUtils.isEmpty(hotel.getBusinessAreaName()) || !TextUtils.isEmpty(hotel.getDistrictName())) {
            if (TextUtils.isEmpty(hotel.getBusinessAreaName())) {
                value = hotel.getDistrictName();
            } else if (TextUtils.isEmpty(hotel.getDistrictName())) {
                value = hotel.getBusinessAreaName();
            } else {
                value = hotel.getDistrictName() + " " + hotel.getBusinessAreaName();
            }
        }
        return value;
    }

    /**
     * Returns the name of the first non-null filter whose typeId is 5, or "" when none matches or
     * the list is null or empty.
     */
    private static String getDistrictFilterName(final List<FilterItemResult> screenFilter) {
        String district = "";
        if (screenFilter != null && screenFilter.size() >= 1) {
            for (int i = 0; i < screenFilter.size(); ++i) {
                if (screenFilter.get(i) != null && 5 == screenFilter.get(i).typeId) {
                    district = screenFilter.get(i).filterName;
                    break;
                }
            }
        }
        return district;
    }

    /**
     * Builds the "直线距离" distance label, or returns "" when the hotel's distance is not positive.
     * Dividing by 1000 for the km value treats the distance as metres. The label name comes from,
     * in order: the keyword when its filter info has type 6, the first filter tag with type 6, the
     * hotel's distance name, and otherwise nothing. Filter tags must be FilterItemResult, or the
     * cast throws.
     */
    public static String buildDistanceLabel(final int typeCode, final HotelListItem hotel, final HotelKeyword keywordEntity, final List<HotelSearchChildDataInfo> filterGroup) {
        String distLabel = "";
        String typeSuffix = "";
        double distKm = hotel.getDistance() / 1000.0;
        if (typeCode == 1) {
            typeSuffix = "酒店";
        }
        if (distKm > 0) {
            String distText;
            // Above 100 the value is rounded to hundreds and shown with one decimal in km: 1234
            // becomes round(12.34)=12, then 12/10.0 gives "1.2公里". Values of 100 or less are shown
            // as they are with "米".
            if (hotel.getDistance() > 100) {
                final double formatDist = Math.round(hotel.getDistance() / 100.0);
                distText = formatDist / 10.0 + "公里";
            } else {
                distText = hotel.getDistance() + "米";
            }
            if (keywordEntity != null && keywordEntity.getHotelFilterInfo() != null && 6 == keywordEntity.getHotelFilterInfo().getTypeId()) {
                distLabel = "直线距离" + keywordEntity.getName();
            }
            if (TextUtils.isEmpty(distLabel) && filterGroup != null && filterGroup.size() > 0) {
                for (HotelSearchChildDataInfo folder : filterGroup) {
                    if (folder != null && folder.getTag() != null && 6 == ((FilterItemResult) folder.getTag()).getTypeId()) {
                        distLabel = "直线距离" + ((FilterItemResult) folder.getTag()).getFilterName();
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(distLabel) && !TextUtils.isEmpty(hotel.getDistanceName())) {
                distLabel = "直线距离" + hotel.getDistanceName();
            }
            if (TextUtils.isEmpty(distLabel)) {
                distLabel = "直线距离";
            }
            // Labels longer than 10 characters keep their first 9 characters, then "..." and the
            // distance, and the type suffix is dropped. Shorter ones get the suffix, so bare
            // "直线距离" with type 1 and 1234 gives "直线距离酒店1.2公里".
            if (distLabel.length() > 10) {
                distLabel = distLabel.substring(0, 9) + "..." + distText;
            } else {
                distLabel = distLabel + typeSuffix + distText;
            }
        }
        return distLabel;
    }

    /**
     * Rebuilds a domestic search from the "new_hotel_search_city" preferences. The city defaults
     * to the located city when a location exists, otherwise "". A stored city name overrides it,
     * except that a nearby pick with a location keeps the located name while still taking the
     * stored id. Dates are set only when a check-in string is stored, and check-out is then parsed
     * even if it is blank.
     */
    public static HotelSearchParam getSearchParam(Context context) {
        HotelSearchParam param = new HotelSearchParam();
        SharedPreferences prefs = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
        boolean isNearBy = prefs.getBoolean("selectCityNameIsNearBy", false);
        String cityName;
        String cityId;
        if (BDLocationManager.getInstance().hasLocation()) {
            cityName = CityUtils.getLocationCityName();
            cityId = CityUtils.getLocationCityId();
        } else {
            cityName = "";
            cityId = "";
        }
        if (HotelUtils.isNotBlank(prefs.getString("hotelsearch_general_city", ""))) {
            cityName = isNearBy && BDLocationManager.getInstance().hasLocation() ? CityUtils.getLocationCityName()
                    : prefs.getString("hotelsearch_general_city", "");
            cityId = prefs.getString("hotelsearch_general_cityid", "");
        }
        param.setCityName(cityName);
        param.setCityID(cityId);
        String checkInDate = prefs.getString("hotelsearch_general_checkin_date", "");
        String checkOutDate = prefs.getString("hotelsearch_general_checkout_date", "");
        if (HotelUtils.isNotBlank(checkInDate)) {
            param.setCheckInDate(HotelUtils.parseJsonDateCalendar(checkInDate));
            param.setCheckOutDate(HotelUtils.parseJsonDateCalendar(checkOutDate));
        }
        return param;
    }

    /**
     * True when any non-null entry's tag is a FilterItemResult of type FILTER_TYPE_DISTANCETOME.
     * Null or empty input gives false.
     */
    public static boolean hasFilterType1033(final List<HotelSearchChildDataInfo> filterGroup) {
        boolean found = false;
        if (filterGroup != null && filterGroup.size() > 0) {
            for (final HotelSearchChildDataInfo folder : filterGroup) {
                if (folder != null) {
                    final FilterItemResult screenCondition = (FilterItemResult) folder.getTag();
                    if (screenCondition != null && screenCondition.getTypeId() == FilterItemResult.FILTER_TYPE_DISTANCETOME) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Removes in place every entry whose tag has the AreaType.DISTANCE filter type. It goes
     * through the iterator so removal during the loop does not throw
     * ConcurrentModificationException. The list must support Iterator.remove.
     */
    public static void removeDistanceFilters(final List<HotelSearchChildDataInfo> filterGroup) {
        if (filterGroup != null && filterGroup.size() > 0) {
            final Iterator<HotelSearchChildDataInfo> iter = filterGroup.iterator();
            while (iter.hasNext()) {
                final HotelSearchChildDataInfo folder = iter.next();
                if (folder != null) {
                    final FilterItemResult screenCondition = (FilterItemResult) folder.getTag();
                    if (screenCondition != null && screenCondition.getTypeId() == HotelFilterConstants.AreaType.DISTANCE.getFilterType()) {
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * True when any non-null entry's tag is a trade-area or district filter. Entries with a null
     * tag are skipped.
     */
    public static boolean hasRegionFilter(final List<HotelSearchChildDataInfo> filterGroup) {
        boolean found = false;
        if (filterGroup != null && filterGroup.size() > 0) {
            for (final HotelSearchChildDataInfo folder : filterGroup) {
                if (folder != null) {
                    final FilterItemResult screenCondition = (FilterItemResult) folder.getTag();
                    if (screenCondition == null || (screenCondition.getTypeId() != FilterItemResult.FILTER_TYPE_TRADE && screenCondition.getTypeId() != FilterItemResult.FILTER_TYPE_DISTRICT)) {
                        continue;
                    }
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Builds "为您找到 " plus the region names joined by "-", followed by a phrase chosen by
     * regionType: 0 or 1, 2 or 3, 4, otherwise a POI region, otherwise no phrase. Only the
     * region-name part gets the colour and bold spans, and the start and end indexes are taken
     * before and after it is appended. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of
     * the name inherit the style.
     */
    public static SpannableString buildRegionResultText(final RegionResult regionResult) {
        final StringBuilder resultText = new StringBuilder();
        resultText.append("为您找到 ");
        final int startIdx = resultText.length();
        resultText.append(regionResult.getRegionNameString("-").toString());
        final int endIdx = resultText.length();
        if (0 == regionResult.regionType || 1 == regionResult.regionType) {
            resultText.append(" 的酒店");
        } else if (3 == regionResult.regionType || 2 == regionResult.regionType) {
            resultText.append(" 区域内的酒店");
        } else if (4 == regionResult.regionType) {
            resultText.append(" 相关的酒店");
        } else if (regionResult.isRegionPoiType()) {
            resultText.append(" 附近的酒店");
        } else {
            resultText.append("");
        }
        final SpannableString result = new SpannableString(resultText);
        result.setSpan(new ForegroundColorSpan(-15395563), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new StyleSpan(Typeface.BOLD), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return result;
    }

    /**
     * The recent-city list saveCityHistory keeps under prefName ("city_history_new_hotel_json_search"
     * or "city_history_ihotel_json_search"), as its JSON array text; "" when there is none.
     */
    public static String getSearchHistory(String prefName) {
        return BaseApplication.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(prefName, "");
    }

    /** Forgets the recent-city list kept under prefName. */
    public static void clearSearchHistory(String prefName) {
        BaseApplication.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(prefName).commit();
    }

    /**
     * Keeps the recent-city list as a JSON array of JSON object strings, each read for "cityName"
     * and "cityId". The preference file and key share one name. Type 0 uses the domestic file with
     * a limit of 8, and any other type uses the international file with a limit of 6. Empty
     * content writes nothing. Only JSONException is caught and logged.
     */
    public static void saveCityHistory(final Context context, int type, String content) {
        String prefName;
        if (type == 0) {
            prefName = "city_history_new_hotel_json_search";
        } else {
            prefName = "city_history_ihotel_json_search";
        }
        try {
            if (!HotelUtils.isEmptyValue(content)) {
                int HISTORY_CACHE_LIMIT = 6;
                if (type == 0) {
                    HISTORY_CACHE_LIMIT = 8;
                }
                final String listJson = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(prefName, "");
                final SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                // The first city creates a one-element array.
                if (HotelUtils.isEmptyValue(listJson)) {
                    final JSONArray jsonArray = new JSONArray();
                    jsonArray.add(content);
                    final SharedPreferences.Editor prefEditor = prefs.edit();
                    prefEditor.putString(prefName, jsonArray.toString());
                    prefEditor.commit();
                } else {
                    final JSONArray jsonArray2 = JSONArray.parseArray(listJson);
                    final LinkedList<String> l = new LinkedList<String>();
                    for (int i = 0; i < jsonArray2.size(); ++i) {
                        l.add(i, jsonArray2.getString(i));
                    }
                    // drop an entry for the same city before putting the new one first
                    for (int i = l.size() - 1; i >= 0; --i) {
                        final String contentCity = JSONObject.parseObject(content).getString("cityName");
                        final String contentCityId = JSONObject.parseObject(content).getString("cityId");
                        String contentCutCity = "";
                        String checkCity = "";
                        // Cuts the name at its first "市", so "苏州市" is compared as "苏州".
                        if (!TextUtils.isEmpty(contentCity) && contentCity.contains("市")) {
                            contentCutCity = contentCity.substring(0, contentCity.indexOf("市"));
                        } else {
                            contentCutCity = contentCity;
                        }
                        if (!HotelUtils.isEmptyValue(contentCutCity)) {
                            int commaIdx = contentCutCity.indexOf(",");
                            // A single trailing or leading comma is stripped: "Bar," and ",Bar"
                            // both become "Bar". Otherwise everything up to the last comma is
                            // dropped, so "Foo,Bar,Baz" becomes "Baz".
                            if (commaIdx == contentCutCity.length() - 1 || commaIdx == 0) {
                                if (commaIdx == contentCutCity.length() - 1) {
                                    contentCutCity = contentCutCity.substring(0, commaIdx);
                                } else if (commaIdx == 0) {
                                    contentCutCity = contentCutCity.substring(commaIdx + 1);
                                }
                            } else {
                                while (commaIdx > 0) {
                                    contentCutCity = contentCutCity.substring(commaIdx + 1);
                                    commaIdx = contentCutCity.indexOf(",");
                                }
                            }
                            checkCity = JSONObject.parseObject((String) l.get(i)).getString("cityName");
                            final String checkCityId = JSONObject.parseObject((String) l.get(i)).getString("cityId");
                            if (!TextUtils.isEmpty(checkCity)) {
                                // Domestic entries match when either name contains the other or
                                // the ids are equal. International entries match on equal city id
                                // only.
                                if (type == 0) {
                                    if (checkCity.contains(contentCutCity) || contentCutCity.contains(checkCity) || contentCityId.equals(checkCityId)) {
                                        l.remove(i);
                                        break;
                                    }
                                } else if (contentCityId.equals(checkCityId)) {
                                    l.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    l.addFirst(content);
                    if (l.size() > HISTORY_CACHE_LIMIT) {
                        l.removeLast();
                    }
                    final JSONArray array = new JSONArray();
                    for (int j = 0; j < l.size(); ++j) {
                        array.add(j, l.get(j));
                    }
                    final SharedPreferences.Editor prefEditor2 = prefs.edit();
                    prefEditor2.putString(prefName, array.toString());
                    prefEditor2.commit();
                }
            }
        } catch (JSONException e) {
            LogWriter.logError("HotelSearchUtils", "", e);
        }
    }

    /**
     * Returns the stored keyword list for a city, or null when the city id is empty, nothing is
     * stored, or parsing fails (the failure is logged). It reads the JSON's "SuggestList" array
     * with fastjson, from the same files saveKeywordHistory writes with Gson.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<HotelKeyword> loadKeywordHistory(final Context context, final String cityId, final boolean isGlobal) {
        if (HotelUtils.isEmptyValue(cityId)) {
            return null;
        }
        ArrayList<HotelKeyword> historyList = null;
        try {
            SharedPreferences prefs;
            if (isGlobal) {
                prefs = context.getSharedPreferences("NewIHotelKeyWordHistrotyNew", Context.MODE_PRIVATE);
            } else {
                prefs = context.getSharedPreferences("NewHotelKeyWordHistrotyNew", Context.MODE_PRIVATE);
            }
            final String historyJson = prefs.getString(cityId, null);
            if (historyJson != null) {
                final JSONObject obj = JSON.parseObject(historyJson);
                historyList = (ArrayList<HotelKeyword>) JSONArray.parseArray(obj.getJSONArray("SuggestList").toString(), HotelKeyword.class);
            }
        } catch (Exception e) {
            LogWriter.logException("HotelSearchUtils", 0, e);
        }
        return historyList;
    }

    /**
     * Deletes one city's keyword list. An empty city id does nothing. Unlike the other writers,
     * apply() saves asynchronously, so a read right after may still run before the disk write.
     */
    public static void clearKeywordHistory(final Context context, final String cityId, final boolean isGlobal) {
        if (!HotelUtils.isEmptyValue(cityId)) {
            SharedPreferences prefs;
            if (isGlobal) {
                prefs = context.getSharedPreferences("NewIHotelKeyWordHistrotyNew", Context.MODE_PRIVATE);
            } else {
                prefs = context.getSharedPreferences("NewHotelKeyWordHistrotyNew", Context.MODE_PRIVATE);
            }
            final SharedPreferences.Editor editor = prefs.edit();
            editor.remove(cityId);
            editor.apply();
        }
    }

    /**
     * Returns the live static array and not a copy, so changes made by the caller are what
     * saveStarPriceRange later serialises.
     */
    public static boolean[] getStarStateFlags(boolean isGlobal, boolean isPostOrIsland) {
        if(isGlobal || isPostOrIsland) {
            return starStateFlagsAlt;
        }else{
            return starStateFlags;
        }
    }

    // 直接从首选项里面读取key
    public static String loadPrefValue(String globalPrefsFile) {
        // The file name is also used as the key, as in getSearchHistory, so this reads the same
        // value that method returns for the same name.
        SharedPreferences globalPrefs = BaseApplication.getContext().getSharedPreferences(globalPrefsFile, Context.MODE_PRIVATE);
        String prefValue = globalPrefs.getString(globalPrefsFile, "");
        return prefValue;
    }

    /**
     * Removes the entry whose key equals the file name and commits synchronously, as
     * clearSearchHistory does.
     */
    public static void removePrefValue(String globalPrefsFile) {
        SharedPreferences cityPS = BaseApplication.getContext().getSharedPreferences(globalPrefsFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cityPS.edit();
        editor.remove(globalPrefsFile);
        editor.commit();
    }
}
