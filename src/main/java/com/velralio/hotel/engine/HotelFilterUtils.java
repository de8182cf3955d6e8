/*
 * Turns hotel filter data from JSON responses into FilterItemResult lists and a three-level
 * HotelSearchChildDataInfo tree, then edits the selected-filter lists and builds the tags shown
 * for active filters. Parsed filter text can also be written to the app cache directory and read
 * back within ten minutes. The tree builder marks selected leaves and their ancestors, and
 * collects those leaves for the caller. Many helpers treat two items as the same filter when both
 * typeId and filterId are equal. Shared state lives only in the cache files and one
 * SharedPreferences timestamp; every method is static.
 */
package com.velralio.hotel.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.AssociateWordInfo;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.FilterTagType;
import com.velralio.hotel.entity.GetFilterItemSearchResp;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelFilterInfoResp;
import com.velralio.hotel.entity.HotelGeoInfo;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.entity.SearchHistoryResp;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.infrastructure.entity.Group;
import com.velralio.utils.HotelMergeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 酒店筛选逻辑工具类，负责筛选数据解析、筛选树构建、筛选选项操作
 */
public class HotelFilterUtils {


    /**
     * 保存筛选条件内容到本地缓存文件
     */
    public static void saveToCache(Context context, String parentFileName,
                                   Object obj) {
        // Both streams are declared outside the try so the finally block can close them whatever
        // step fails.
        FileOutputStream outStream = null;
        ByteArrayInputStream inStream = null;
        try {
            // Every cache file sits under a FilterItemResult folder in the cache directory, named
            // by the caller, so readFromCache must be given the same name.
            String fileDirStr = context.getCacheDir()
                    + "/FilterItemResult/" + parentFileName;
            File file = new File(fileDirStr);
            // The folder and file are created on demand; mkdirs also builds any missing parent
            // folders.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] buffer = new byte[1024];
            int len = 0;
            // The object is stored as the UTF-8 bytes of its toString text, so only a readable
            // string form survives; readFromCache returns that text, not the object.
            inStream = new ByteArrayInputStream(obj.toString().getBytes("UTF-8"));
            outStream = new FileOutputStream(file);
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            // Closing here flushes the data on the normal path; the finally block closes again,
            // which a closed stream tolerates.
            outStream.close();
            inStream.close();

        } catch (FileNotFoundException e) {
            LogWriter.logError("HotelFilterUtils", "", e);
        } catch (IOException e) {
            LogWriter.logError("HotelFilterUtils", "", e);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 记录保存时间
            saveLastSaveTime(context);
            // The finally block records the save time before closing, even when writing failed, so
            // the cache can look fresh with an empty or old file behind it.
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取本地缓存文件 内容
     */
    public static Object readFromCache(Context context, String fileName) {
        // Returns the cached text only while the single shared save time is under ten minutes old;
        // otherwise it returns null and the caller must fetch again.
        FileInputStream inStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            // Uses the same path scheme as saveToCache, so the name must match the one used when
            // saving.
            String fileDirStr = context.getCacheDir()
                    + "/FilterItemResult/" + fileName;
            File file = new File(fileDirStr);
            // The timestamp is one value for all cache files, so saving any file renews the age of
            // every other file too.
            long lastSaveTime = getLastSaveTime(context);
            long currentTs = System.currentTimeMillis();
            // 1000 * 60 * 10 is 600000 ms. Saved at 12:00:00, a read at 12:09:59 returns the text,
            // while a read at 12:10:00 returns null; a missing file or a time of 0 (never saved)
            // also returns null.
            if (!file.exists() || lastSaveTime <= 0
                    || (currentTs - lastSaveTime) >= (1000 * 60 * 10)) {
                return null;
            }
            inStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            outStream = new ByteArrayOutputStream(1024);
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inStream.close();
            // The bytes are decoded as UTF-8, matching how saveToCache encoded them.
            return outStream.toString("UTF-8");
        } catch (Exception e) {
            LogWriter.logError("HotelFilterUtils", "", e);
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                LogWriter.logError("HotelFilterUtils", "", e);
            }
        }
        // Reached only after an exception, which has been logged; callers get null just as for an
        // expired cache.
        return null;

    }

    /**
     * 读取缓存保存时间 超过10分钟，数据失效 getLastSaveTime
     */
    public static long getLastSaveTime(Context context) {
        // A time of 0 is returned when nothing was ever saved, and readFromCache treats that as no
        // cache.
        SharedPreferences sp = context.getSharedPreferences("hotel_list_filter_last_save_time", context.MODE_PRIVATE);
        // The timestamp is kept under the fixed key "cityName" whatever file was saved, which is
        // what makes it shared across all cache files.
        long saveTime = sp.getLong("cityName", 0);
        return saveTime;
    }

    /**
     * 缓存保存时刻 setLastSaveTime
     */
    public static void saveLastSaveTime(Context context) {
        // Called from saveToCache's finally block; it writes the current wall-clock time in
        // milliseconds.
        SharedPreferences sp = context.getSharedPreferences("hotel_list_filter_last_save_time", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // apply writes to disk in the background, but the in-memory value is updated at once, so a
        // read right after sees the new time.
        editor.putLong("cityName", System.currentTimeMillis());
        editor.apply();
    }


    /**
     * 将筛选结果转换为筛选子项数据
     */
    public static HotelSearchChildDataInfo toChildDataInfo(FilterItemResult filterItemResult) {
        // Maps a filter to a list row: the name becomes the row text, and what getSelf returns
        // becomes the tag that later code casts back to FilterItemResult.
        if (filterItemResult != null) {
            HotelSearchChildDataInfo info = new HotelSearchChildDataInfo();
            info.setName(filterItemResult.getFilterName());
            info.setTag(filterItemResult.getSelf());
            return info;
        }
        return null;
    }


    /**
     * AssociateWord 转 FilterItemResult
     */
    public static FilterItemResult fromAssociateWord(AssociateWordInfo.AssociateWord associateWord) {
        // Copies the suggestion's type, trace token, name, unique id and id into a new filter
        // item; a null suggestion gives null.
        if (associateWord != null) {
            FilterItemResult filterItemResult = new FilterItemResult();
            filterItemResult.typeId = associateWord.type;
            filterItemResult.traceToken = associateWord.traceToken;
            filterItemResult.filterName = associateWord.name;
            filterItemResult.uniqueId = associateWord.uniqueID;
            filterItemResult.filterId = associateWord.id;
            return filterItemResult;
        }
        return null;
    }

    /**
     * FilterItemResult 转 HotelSearchChildDataInfo
     */
    public static ArrayList<HotelSearchChildDataInfo> toChildDataInfos(List<FilterItemResult> results) {
        // Always returns a list, empty for null or empty input; entries whose conversion gives
        // null are dropped, so the output can be shorter than the input.
        ArrayList<HotelSearchChildDataInfo> infos = new ArrayList<>();
        if (results != null && results.size() > 0) {
            for (FilterItemResult result : results) {
                HotelSearchChildDataInfo info = toChildDataInfo(result);
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    /**
     * Reverse of toChildDataInfos: reads the FilterItemResult back from each row's tag and keeps
     * what getSelf returns; rows with a null or non-FilterItemResult tag are skipped, and an empty
     * list is returned for null input.
     */
    public static List<FilterItemResult> toFilterItemResults(ArrayList<HotelSearchChildDataInfo> childDataInfos) {
        List<FilterItemResult> filterItemResults = new ArrayList<>();
        if (childDataInfos != null && childDataInfos.size() > 0) {
            for (HotelSearchChildDataInfo info : childDataInfos) {
                if (info != null && info.getTag() != null && info.getTag() instanceof FilterItemResult) {
                    FilterItemResult result = (FilterItemResult) info.getTag();
                    filterItemResults.add(result.getSelf());
                }
            }
        }
        return filterItemResults;
    }


    /**
     * A row counts as checked when its tag has the same filterId and typeId as any checked item; a
     * null row, null tag or an empty checked list gives false.
     */
    private static boolean isChecked(HotelSearchChildDataInfo info, List<HotelFilterCheckedItem> checkedItems) {
        if (info != null && info.getTag() != null && checkedItems != null && checkedItems.size() > 0) {
            for (HotelFilterCheckedItem checkedItem : checkedItems) {
                // The tag is cast without a type check, so every row passed here must carry a
                // FilterItemResult tag or the cast throws.
                FilterItemResult result = (FilterItemResult) info.getTag();
                if (result != null && checkedItem != null) {
                    if (result.getFilterId() == checkedItem.getFilterId()
                            && result.getTypeId() == checkedItem.getTypeId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 构建筛选树结构
     *
     * @param infoResp
     * @param groups        构建树的 的大分组顶级
     * @param selectedItems 已经选中的选项
     * @param isLoginState  登录状态
     * @param finalResults  待更新的数据集合
     */
    public static void buildFilterTree(HotelFilterInfoResp infoResp,
                                       Group<HotelSearchChildDataInfo> groups,
                                       List<HotelFilterCheckedItem> selectedItems,
                                       boolean isLoginState,
                                       List<HotelSearchChildDataInfo> finalResults) {
        // Builds up to three levels: top entries from hotelFilterInfos are added to groups, their
        // filterList entries become child rows, and those children's filterList entries become
        // grandchild rows. Rows without a sublist are leaves, and leaves matching selectedItems
        // are marked selected and appended to finalResults.
        if (infoResp != null) {
            List<FilterItemResult> hotelFilterInfos = infoResp.hotelFilterInfos;
            if (hotelFilterInfos != null && hotelFilterInfos.size() > 0) {
                // A plain index loop is used because applyDisableStates, called further down,
                // changes disable flags inside this same list while it is being walked.
                for (int i = 0; i < hotelFilterInfos.size(); i++) {
                    HotelSearchChildDataInfo p_info = new HotelSearchChildDataInfo();
                    FilterItemResult p_filterItemResult = hotelFilterInfos.get(i);
                    //配置可用选项
                    if (p_filterItemResult.isDisable()) {
                        // A disabled top entry is normally skipped; it is kept only when the user
                        // is logged in and its name contains "距离我" (distance from me).
                        if (!isLoginState
                                || !StringUtils.isNotEmpty(p_filterItemResult.getFilterName())
                                || !p_filterItemResult.getFilterName().contains("距离我")) {
                            continue;
                        }
                    } else {
                        // 登录状态下跳过不是"距离我"的距离选项
                        if (isLoginState
                                && StringUtils.isNotEmpty(p_filterItemResult.getFilterName())
                                && p_filterItemResult.getFilterName().contains("距离")
                                && !p_filterItemResult.getFilterName().contains("距离我")) {
                            // When logged in, an enabled entry whose name has "距离" (distance) but
                            // not "距离我" is skipped, so only the distance-from-me group stays as a
                            // distance choice.
                            continue;
                        }
                    }
                    // The English name is set only when one of the HotelMergeUtils flags is true;
                    // otherwise nameEN stays unset on the row.
                    p_info.setName(p_filterItemResult.getFilterName());
                    if (HotelMergeUtils.isGlobal || HotelMergeUtils.isGlobal) {
                        p_info.setNameEN(p_filterItemResult.getFilterNameEn());
                    }
                    // The row keeps the source FilterItemResult as its tag; isChecked and the list
                    // helpers rely on that tag to read filterId and typeId.
                    p_info.setTag(p_filterItemResult);
                    groups.add(p_info);
                    // The subway group is found by its display name "地铁站" (subway station); only
                    // its rows copy transfer-station data.
                    boolean isSubway = p_info.getName().equals("地铁站");
                    List<FilterItemResult> cFilterItemResults = p_filterItemResult.filterList;
                    if (cFilterItemResults != null) {
                        // A sublist, even an empty one, gives the top row a child group and keeps
                        // it from being a leaf; a null sublist makes it a leaf below.
                        Group<HotelSearchChildDataInfo> childInfos = new Group<HotelSearchChildDataInfo>();
                        p_info.setChildDataInfos(childInfos);
                        for (int j = 0; j < cFilterItemResults.size(); j++) {
                            HotelSearchChildDataInfo c_info = new HotelSearchChildDataInfo();
                            FilterItemResult c_FilterItemResult = cFilterItemResults.get(j);
                            // Disabled second-level items are left out of the tree completely,
                            // with no row and no selection check.
                            if (c_FilterItemResult.isDisable()) {
                                continue;
                            }
                            c_info.setName(c_FilterItemResult.getFilterName());
                            c_info.setDetailInfo(c_FilterItemResult.getDetailInfo());
                            if (HotelMergeUtils.isGlobal || HotelMergeUtils.isGat) {
                                c_info.setNameEN(c_FilterItemResult.getFilterNameEn());
                            }
                            c_info.setTag(c_FilterItemResult);
                            // Children inherit the parent's select type and keep a back link to
                            // the parent; that link is what lets a selected leaf mark its
                            // ancestors.
                            c_info.setSelectType(p_info.getSelectType());
                            c_info.setParent(p_info);
                            c_info.setParentName(p_info.getName());
                            // Transfer info is copied only when present, so rows without it keep
                            // whatever the row's default is.
                            if (isSubway) {
                                //设置地铁站的换乘信息，可能为null
                                if (c_FilterItemResult.getTransferStation() != null) {
                                    c_info.setTransferStation(c_FilterItemResult.getTransferStation());
                                }
                            }
                            childInfos.add(c_info);
                            // A second-level item with a sublist becomes a branch, and its
                            // grandchildren become the selectable leaves.
                            List<FilterItemResult> filterListList = c_FilterItemResult.filterList;
                            if (filterListList != null) {
                                // 按已选项同步禁用状态
                                applyDisableStates(hotelFilterInfos, selectedItems);

                                // applyDisableStates is called just before this so grandchild
                                // disable flags already match selectedItems when they are read
                                // below; a grandchild that a selected item marks disabled is
                                // skipped.
                                Group<HotelSearchChildDataInfo> cChildInfos = new Group<HotelSearchChildDataInfo>();
                                c_info.setChildDataInfos(cChildInfos);
                                for (int k = 0; k < filterListList.size(); k++) {
                                    HotelSearchChildDataInfo cc_info = new HotelSearchChildDataInfo();
                                    FilterItemResult cc_FilterItemResult = filterListList.get(k);
                                    // Skipped grandchildren never get a row and so can never be
                                    // reported as selected.
                                    if (cc_FilterItemResult.isDisable()) {
                                        continue;
                                    }
                                    cc_info.setTag(cc_FilterItemResult);
                                    cc_info.setName(cc_FilterItemResult.getFilterName());
                                    cc_info.setDetailInfo(cc_FilterItemResult.getDetailInfo());
                                    if (HotelMergeUtils.isGlobal || HotelMergeUtils.isGat) {
                                        cc_info.setNameEN(cc_FilterItemResult.getFilterNameEn());
                                    }
                                    cChildInfos.add(cc_info);
                                    cc_info.setParent(c_info);
                                    cc_info.setSelectType(c_info.getSelectType());
                                    cc_info.setParentName(c_info.getName());
                                    if (isSubway) {
                                        //设置地铁站的换乘信息
                                        if (cc_FilterItemResult.getTransferStation() != null) {
                                            cc_info.setTransferStation(cc_FilterItemResult.getTransferStation());
                                        }
                                    }
                                    // Grandchildren are always leaves; the tree never goes deeper
                                    // than three levels.
                                    cc_info.setLeaf(true);
                                    // A checked grandchild marks itself, its parent and its
                                    // grandparent as selected, so every level of the path shows a
                                    // selection. Only the leaf is added to finalResults.
                                    if (isChecked(cc_info, selectedItems)) {
                                        cc_info.setSelect(true);
                                        cc_info.getParent().setSelect(true);
                                        cc_info.getParent().getParent().setSelect(true);
                                        finalResults.add(cc_info);
                                    }
                                }
                            } else {
                                // A second-level item with no sublist is itself a selectable leaf.
                                c_info.setLeaf(true);
                                // A checked second-level leaf marks itself and its top-level
                                // parent, and the leaf alone goes into finalResults.
                                if (isChecked(c_info, selectedItems)) {
                                    c_info.setSelect(true);
                                    c_info.getParent().setSelect(true);
                                    finalResults.add(c_info);
                                }
                            }
                        }
                    } else {
                        // A top entry with a null filterList is a leaf row, but it is never
                        // checked against selectedItems and never added to finalResults.
                        p_info.setLeaf(true);
                    }

                }
            }

        }
    }

    /**
     * 解析酒店筛选信息
     */
    public static HotelFilterInfoResp parseHotelFilterInfo(Object obj) {
        // A response object is always returned; hotelFilterInfos is set to a list only when obj is
        // not null, so for null input it keeps the response's default.
        HotelFilterInfoResp infoResp = new HotelFilterInfoResp();
        if (obj != null) {
            // The argument must be a fastjson JSONObject, or the cast throws ClassCastException.
            JSONObject object = (JSONObject) obj;
            JSONArray resultArr = object.getJSONArray("region");
            // The list is created before the array check, so a response with no "region" array
            // still gives an empty list instead of null.
            infoResp.hotelFilterInfos = new ArrayList<>();
            if (resultArr != null) {
                for (int index = 0; index < resultArr.size(); index++) {
                    JSONObject jsonObject = (JSONObject) resultArr.get(index);
                    if (jsonObject != null) {
                        //解析本地搜索条件
                        FilterItemResult filterItemResult = JSON.parseObject(jsonObject.toString(), FilterItemResult.class);
                        // Each region element is turned back into JSON text and bound to
                        // FilterItemResult by fastjson; null elements are skipped.
                        infoResp.hotelFilterInfos.add(filterItemResult);
                    }
                }
            }
        }
        return infoResp;
    }

    /**
     * 解析筛选信息
     */
    public static GetFilterItemSearchResp parseFilterItemSearchResp(Object obj) {
        // Reads three optional arrays from the same JSONObject, and each output list is created
        // only when its array is present, so a missing key leaves that field at the response's
        // default.
        GetFilterItemSearchResp searchResp = new GetFilterItemSearchResp();
        if (obj != null) {
            // Like parseHotelFilterInfo, this needs a JSONObject argument; any other type throws
            // on the cast.
            JSONObject object = (JSONObject) obj;
            JSONArray filter = object.getJSONArray("filter");
            JSONArray priceStar = object.getJSONArray("priceStar");
            JSONArray region = object.getJSONArray("region");
            if (filter != null) {
                searchResp.filter = new ArrayList<>();
                for (int i = 0; i < filter.size(); i++) {
                    // Unlike parseHotelFilterInfo, elements are not checked for null, so a null
                    // element makes toString throw.
                    FilterItemResult result = JSON.parseObject(((JSONObject) filter.get(i)).toString(), FilterItemResult.class);
                    searchResp.filter.add(result);
                }
            }

            if (priceStar != null) {
                searchResp.priceStar = new ArrayList<>();
                for (int i = 0; i < priceStar.size(); i++) {
                    FilterItemResult result = JSON.parseObject(((JSONObject) priceStar.get(i)).toString(), FilterItemResult.class);
                    searchResp.priceStar.add(result);
                }
            }

            if (region != null) {
                searchResp.region = new ArrayList<>();
                for (int i = 0; i < region.size(); i++) {
                    FilterItemResult result = JSON.parseObject(((JSONObject) region.get(i)).toString(), FilterItemResult.class);
                    searchResp.region.add(result);
                }
            }
        }
        return searchResp;
    }

    /**
     * Reads just the "region" array; the argument must not be null, because getJSONArray is called
     * on it directly.
     */
    public static GetFilterItemSearchResp parseRegionSearchResp(JSONObject jsonObject) {
        GetFilterItemSearchResp searchResult = new GetFilterItemSearchResp();
        // A missing "region" key leaves region at the response's default instead of an empty list.
        JSONArray region = jsonObject.getJSONArray("region");
        if (region != null) {
            searchResult.region = new ArrayList<>();
            for (int i = 0; i < region.size(); i++) {
                FilterItemResult result = JSON.parseObject(((JSONObject) region.get(i)).toString(), FilterItemResult.class);
                searchResult.region.add(result);
            }
        }

        return searchResult;
    }

    /**
     * 获取搜索记录
     */
    public static SearchHistoryResp parseSearchHistory(JSONObject jsonObject) {
        // data is an empty list when the "data" key is missing, and is left unset only when
        // jsonObject itself is null.
        SearchHistoryResp searchHistoryResp = new SearchHistoryResp();
        if (jsonObject != null) {
            JSONArray array = jsonObject.getJSONArray("data");
            // Created before the array check, so callers can iterate data safely whenever the
            // input object existed.
            searchHistoryResp.data = new ArrayList<>();
            if (array != null) {
                for (int index = 0; index < array.size(); index++) {
                    JSONObject object = (JSONObject) array.get(index);
                    HotelFilterInfo hotelFilterInfo = JSON.parseObject(object.toString(), HotelFilterInfo.class);
                    // A record with no location gets a geo object at longitude 0 and latitude 0,
                    // so later code can read lng and lat without a null check.
                    if (hotelFilterInfo.getPoiInfo() == null) {
                        HotelGeoInfo geoInfo = new HotelGeoInfo();
                        geoInfo.lng = 0;
                        geoInfo.lat = 0;
                        hotelFilterInfo.setPoiInfo(geoInfo);
                    }
                    searchHistoryResp.data.add(hotelFilterInfo);
                }
            }
        }
        return searchHistoryResp;
    }

    /** FilterItemResult 转 JSONObject */
    public static JSONObject toJson(FilterItemResult filterItemResult) {
        // Writes the fields one by one; filterGeo and filterList pass through JSON.toJSON so
        // nested objects become JSON structures, while the rest are stored as they are.
        JSONObject object = new JSONObject();
        object.put("filterId", filterItemResult.filterId);
        object.put("filterIdV4", filterItemResult.filterIdV4);
        object.put("typeId", filterItemResult.typeId);
        object.put("filterName", filterItemResult.filterName);
        object.put("filterNameEn", filterItemResult.filterNameEn);
        object.put("multi", filterItemResult.multi);
        object.put("order", filterItemResult.order);
        object.put("weight", filterItemResult.weight);
        object.put("disable", filterItemResult.disable);
        object.put("showName", filterItemResult.showName);
        // JSON.toJSON turns the nested list into a JSONArray of JSONObjects, so the child filters
        // nest inside this object.
        object.put("filterGeo", JSON.toJSON(filterItemResult.filterGeo));
        object.put("filterList", JSON.toJSON(filterItemResult.filterList));
        object.put("level", filterItemResult.level);
        object.put("transferStation", filterItemResult.transferStation);
        object.put("describe", filterItemResult.describe);
        object.put("uniqueId", filterItemResult.uniqueId);
        object.put("traceToken", filterItemResult.traceToken);
        object.put("filterUniqId", filterItemResult.filterUniqId);
        object.put("grey", filterItemResult.grey);
        object.put("showPosition", filterItemResult.showPosition);
        object.put("parentTypeName", filterItemResult.parentTypeName);
        return object;
    }

    /**
     * 判断是否匹配已选项数据
     */
    public static boolean matchesCheckedItem(HotelFilterCheckedItem checkedItem, FilterItemResult filterItem) {
        // Compares the same typeId and filterId pair used across this class; a null on either side
        // gives false.
        if (checkedItem != null && filterItem != null) {
            return checkedItem.getTypeId() == filterItem.getTypeId() &&
                    checkedItem.getFilterId() == filterItem.getFilterId();
        }
        return false;
    }

    /** 判断是否相同选项数据 */
    public static boolean isSameFilterItem(FilterItemResult item1, FilterItemResult item2) {
        // Identity is only the typeId and filterId pair, so two items with different names but the
        // same ids count as the same filter.
        if (item1 != null && item2 != null) {
            return item1.getTypeId() == item2.getTypeId() &&
                    item1.getFilterId() == item2.getFilterId();
        }
        return false;
    }

    /**
     * 从筛选结果数据中解析 countly 埋点数据
     */
    public static InfoEvent buildTrackEvent(List<FilterItemResult> filterItemInfos,
                                            String eventTag,
                                            int sourceType) {
        // An empty event is returned when the list is null or empty; otherwise one entry keyed by
        // eventTag holds the built JSON text.
        InfoEvent infoEvent = new InfoEvent();
        if (filterItemInfos != null && !filterItemInfos.isEmpty()) {
            // The JSON text is built by hand, so names go in unescaped; only breakfast-type and
            // gfilter-type names are added to the array.
            StringBuffer buffer = new StringBuffer();
            buffer.append("{\"" + eventTag + "\": [");
            String fragment;
            // Each name is sorted into the first matching group: breakfast, then payment, then
            // gift filter; names matching none are ignored.
            for (int i = 0; i < filterItemInfos.size(); i++) {
                fragment = filterItemInfos.get(i).getFilterName();
                // Any name containing "早" (breakfast) already matches, so the listed exact names
                // add nothing; a name with both "早" and "付" is counted as breakfast.
                boolean condition_rbreakfast = fragment.contains("早") || "不含早".equals(fragment) || "含单早".equals(fragment) || "含双早".equals(fragment) || "含三早及以上".equals(fragment);
                boolean condition_rvt = fragment.contains("付") || "预付".equals(fragment) || "到店付".equals(fragment) || "现付".equals(fragment) || "担保".equals(fragment);
                boolean condition_gfilter = "含礼包".equals(fragment) || "艺龙直销".equals(fragment) || "立即确认".equals(fragment) || "免费取消".equals(fragment);

                // A comma is added only when the item is not the last one by index. Example with
                // tag T and names 含单早, 预付, 免费取消: the text becomes {"T":
                // [{"rbreakfast":"含单早"},{"gfilter":"免费取消"}]}, and 预付 becomes a separate rvt entry.
                if (condition_rbreakfast) {
                    buffer.append("{\"rbreakfast\":\"");
                    buffer.append(fragment);
                    buffer.append("\"}");
                    if (i < filterItemInfos.size() - 1) {
                        buffer.append(",");
                    }
                } else if (condition_rvt) {
                    // Payment names go into their own rvt entry rather than the array; if several
                    // match, the last one put wins.
                    infoEvent.put("rvt", fragment);
                } else if (condition_gfilter) {
                    buffer.append("{\"gfilter\":\"");
                    buffer.append(fragment);
                    buffer.append("\"}");
                    if (i < filterItemInfos.size() - 1) {
                        buffer.append(",");
                    }
                }
            }
            // The StringBuffer object itself is stored as the value, not a String copy.
            buffer.append("]}");
            infoEvent.put(eventTag, buffer);
        }
        return infoEvent;
    }

    /**
     * 从筛选树中过滤第一主选项
     *
     * @param filterItemResults 存储选项数据集合，包括筛选树中的各个层次的选项
     */
    public static List<FilterItemResult> filterMainTypes(List<FilterItemResult> filterItemResults) {
        // Keeps only items whose typeId is one of the five listed values, in input order; null
        // items and other types are dropped, and null input gives an empty list.
        List<FilterItemResult> mainTypes = new ArrayList<>();
        if (filterItemResults != null && filterItemResults.size() > 0) {
            for (FilterItemResult result : filterItemResults) {
                if (result != null) {
                    if (result.getTypeId() == 1040
                            || result.getTypeId() == 1041
                            || result.getTypeId() == 1100
                            || result.getTypeId() == 1042
                            || result.getTypeId() == 1048
                            ) {
                        mainTypes.add(result);
                    }
                }
            }
        }

        return mainTypes;
    }

    /**
     * 构建筛选tag列表
     */
    public static List<Object> buildFilterTags(boolean isDomesticHotel,
                                               List<FilterItemResult> checkedItems,
                                               List<HotelSearchChildDataInfo> areaChildInfos,
                                               PriceStartObj priceStartObj,
                                               HotelKeyword hotelKeyword,
                                               FilterItemResult availableItem) {
        // Tags are added in a fixed order: selected filters, area rows, stars, price, keyword,
        // then the available item. Entries are FilterTagType objects, Integer star indices, a
        // price String or the HotelKeyword, so consumers must check the type.
        List<Object> filters = new ArrayList<>();

        // 1，逆序checkedItems 收纳 FilterItemResult 类型 筛选条件
        if (checkedItems != null && checkedItems.size() > 0) {
            // Walked from last to first, so the most recently appended selection appears first
            // among the filter tags.
            for (int i = checkedItems.size() - 1; i >= 0; i--) {
                FilterItemResult item = checkedItems.get(i);
                if (item != null && HotelUtils.isNotEmpty(item.getFilterName())) {
                    filters.add(new FilterTagType(FilterTagType.FILTER_TAG_TYPE_FILTER, item.getFilterName(), item));
                }
            }
        }

        //2，添加区域选择筛选条件
        if (areaChildInfos != null && areaChildInfos.size() >= 1) {
            // Area rows with an empty name or the name "不限" (no limit) are skipped, so the
            // no-limit choice never shows up as a tag.
            int areaType = FilterTagType.FILTER_TAG_TYPE_AREA;
            for (HotelSearchChildDataInfo info : areaChildInfos) {
                if (info != null) {
                    if (!HotelUtils.isEmpty(info.getName())
                            && !"不限".equals(info.getName())) {
                        filters.add(new FilterTagType(areaType, info.getName(), info));
                    }
                }
            }
        }

        //3，添加星级筛选条件
        if (priceStartObj != null) {
            // Index 0 of the star-state array is never read, so stars start at index 1; a null
            // array gives length 0 and no star tags.
            int length = 0;
            if (priceStartObj.getStarStates() != null) {
                length = priceStartObj.getStarStates().length;
            }
            boolean hasStar = false;
            // Any true entry from index 1 up sets hasStar, and the loop below then adds each
            // selected index as an Integer tag.
            for (int k = 1; k < length; k++) {
                if (priceStartObj.getStarStates()[k]) {
                    hasStar = true;
                }
            }
            if (hasStar) {
                for (int k = 1; k < length; k++) {
                    if (priceStartObj.getStarStates()[k]) {
                        filters.add(k);
                    }
                }
            }

            //4，添加价格筛选条件
            String priceStr = "";
            // Domestic hotels use the extended price-step table, others the shorter table; both
            // branches share the same rules.
            if (isDomesticHotel) {
                // No price tag is added when the high index is past the last step or when the
                // range covers the whole table from index 0 to the last index, that is, when no
                // price limit is chosen.
                if ((priceStartObj.getHighindex() <= HotelConstants.priceStepsExtendedLastIndex)
                        && !(priceStartObj.getLowindex() == 0 && priceStartObj.getHighindex() == HotelConstants.priceStepsExtendedLastIndex)) {
                    int lowPrice = HotelConstants.priceStepsExtended[priceStartObj.getLowindex()];
                    int highPrice = HotelConstants.priceStepsExtended[priceStartObj.getHighindex()];
                    // A high bound on the last step counts as open-ended and is set to 0 so the
                    // text gets no upper limit.
                    if (highPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
                        highPrice = 0;
                    }
                    // If the low step is 150 and the high step is 300, the tag reads "¥150-¥300";
                    // if the high index is the last step, it reads "¥150以上" ("150 and above").
                    priceStr = "¥" + lowPrice + "" + (highPrice != 0 ? "-¥" + highPrice : "以上");
                    filters.add(priceStr);
                }
            } else {
                // Non-domestic version of the check above, using priceSteps and its own last
                // index.
                if ((priceStartObj.getHighindex() <= HotelConstants.priceStepsLastIndex)
                        && !(priceStartObj.getLowindex() == 0 && priceStartObj.getHighindex() == HotelConstants.priceStepsLastIndex)) {
                    int lowPrice = HotelConstants.priceSteps[priceStartObj.getLowindex()];
                    int highPrice = HotelConstants.priceSteps[priceStartObj.getHighindex()];
                    if (highPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
                        highPrice = 0;
                    }
                    priceStr = "¥" + lowPrice + "" + (highPrice != 0 ? "-¥" + highPrice : "以上");
                    filters.add(priceStr);
                }
            }
        }

        //5，添加关键字筛选条件
        if (hotelKeyword != null && HotelUtils.isNotEmpty(hotelKeyword.getName())) {
            // A named keyword becomes a tag unless it is already shown as a filter or comes from
            // the hotel recommendation flag.
            if (!hotelKeyword.isFilter() && !hotelKeyword.isHotelRecommend()) {
                filters.add(hotelKeyword);
            }
        }

        //6，添加可用选项筛选条件
        if (availableItem != null && HotelUtils.isNotEmpty(availableItem.getFilterName())) {
            // The available item, such as the one from createAvailableItem, is tagged last and
            // only when it has a name.
            filters.add(new FilterTagType(FilterTagType.FILTER_TAG_TYPE_BUSNIESS_LEISURE, availableItem.getFilterName(), availableItem));
        }
        return filters;
    }


    /**
     * 传入筛选结果集合，将这些筛选结果集合 合并到f父集合中
     *
     * @param f1 父集合
     * @param f2 第一个 子集合 ，作为 被合并对象
     * @param f3 第二个 子集合 ，作为 被删减（移除）对象
     */
    public static void mergeFilterItems(List<FilterItemResult> f1,
                                        List<FilterItemResult> f2,
                                        List<FilterItemResult> f3) {
        //合并所有的筛选条件
        if (f1 == null) {
            // The null checks let the loops below run without null tests; only lists the caller
            // passed in see the changes.
            f1 = new ArrayList<>();
        }
        if (f2 == null) {
            f2 = new ArrayList<>();
        }
        if (f3 == null) {
            f3 = new ArrayList<>();
        }

        //将 f2 \ f3 合并到 f1 \ f3 从中移除掉
        for (FilterItemResult ppp1 : f2) {
            // Each f2 item is appended to f1 unless f1 already holds one with the same filterId
            // and typeId, so f1 keeps its own copy on a match. Nested loops make this cost about
            // |f1| × |f2| comparisons.
            boolean isItemContained = false;
            for (FilterItemResult ppp : f1) {
                if (ppp1.getFilterId() == ppp.getFilterId()
                        && ppp1.getTypeId() == ppp.getTypeId()) {
                    isItemContained = true;
                    break;
                }
            }
            if (!isItemContained) {
                f1.add(ppp1);
            }

        }
        //从被选择筛选项 中删除取消选择选项
        for (FilterItemResult p : f3) {
            // Each f3 item removes at most one matching entry from f1; the break right after
            // remove stops the for-each loop before the changed list can throw
            // ConcurrentModificationException. If f1 held duplicates of an id pair, only the first
            // is removed.
            for (FilterItemResult p1 : f1) {
                if (p1 != null) {
                    if (p.getFilterId() == p1.getFilterId()
                            && p.getTypeId() == p1.getTypeId()) {
                        // Items are removed by object identity through List.remove(Object), which
                        // finds the element just read from f1.
                        f1.remove(p1);
                        break;
                    }
                }
            }
        }

    }


    /**
     * 同步 original 存储的（已选择的）的筛选项到 child 子集合即区域子集合中同时执行相关移除操作  <BR/>
     * <p>
     * 1，original 中的选项 不存在 于 phases 集合，则放入 phases（排除部分类型） <BR/>
     * 2，从 选中的phases 集合中 移除 已取消选择的 <BR/>
     * 3，original 中需展示在区域的选项 不存在 于 child 集合，则放入子集合 <BR/>
     * 4，从 child集合中移除 已经取消选择的 <BR/>
     *
     * @param phases       全局已选中的 筛选选项
     * @param childInfos   子集合 列表展示专用   <比较对象>
     * @param original     全局已选中的 筛选选项（平铺集合）  <原集合>
     * @param canceledSets 全局已手动取消选择的选项
     */
    public static void syncSelectedItems(List<FilterItemResult> phases,
                                         List<HotelSearchChildDataInfo> childInfos,
                                         List<FilterItemResult> original,
                                         HashSet<FilterItemResult> canceledSets) {
        // Null lists are replaced locally so the four steps can run; changes then land only in
        // lists the caller actually passed.
        if (phases == null) {
            phases = new ArrayList<>();
        }
        if (original == null) {
            original = new ArrayList<>();
        }
        if (canceledSets == null) {
            canceledSets = new HashSet<>();
        }

        //1，将原集合中的数据同步到 phases 集合中
        for (FilterItemResult filterItemResult : original) {
            // Step 1: an original item is added to phases when no item with the same id pair is
            // there, unless it is an area item (isTake2Area) or its typeId is 1008, 1047 or 8888.
            boolean isSame = false;
            for (FilterItemResult result : phases) {
                if (filterItemResult.getFilterId() == result.getFilterId()
                        && filterItemResult.getTypeId() == result.getTypeId()) {
                    isSame = true;
                    break;
                }
            }
            //部分类型的数据不放入 phases 中
            if (!isSame
                    && !filterItemResult.isTake2Area()
                    && 1008 != filterItemResult.getTypeId()
                    && 1047 != filterItemResult.getTypeId()
                    && 8888 != filterItemResult.getTypeId()
                    ) {
                phases.add(filterItemResult);
            }
        }
        //2，从选中的phases 集合中 移除 已取消选择的

        for (FilterItemResult p : canceledSets) {
            // Step 2: each canceled item removes at most one matching entry from phases; the break
            // after remove ends the for-each loop before the iterator can fail on the changed
            // list.
            for (FilterItemResult p1 : phases) {
                if (p1 != null) {
                    if (p.getFilterId() == p1.getFilterId()
                            && p.getTypeId() == p1.getTypeId()) {
                        phases.remove(p1);
                        break;
                    }
                }
            }
        }

        //3，确保childInfos列表中 包含original 集合中的数据
        if (childInfos == null) {
            // A null childInfos gets a local list so steps 3 and 4 can run, though the caller will
            // not see it.
            childInfos = new ArrayList<>();
        }

        // Step 3: original items not yet shown in childInfos are matched by the tag's id pair;
        // rows with a null or non-FilterItemResult tag never count as a match.
        for (FilterItemResult filterItemResult : original) {
            boolean isSame = false;
            for (HotelSearchChildDataInfo childDataInfo : childInfos) {
                if (childDataInfo != null && childDataInfo.getTag() != null) {
                    if (childDataInfo.getTag() instanceof FilterItemResult) {
                        FilterItemResult result = (FilterItemResult) childDataInfo.getTag();
                        if (filterItemResult.getFilterId() == result.getFilterId()
                                && filterItemResult.getTypeId() == result.getTypeId()) {
                            isSame = true;
                            break;
                        }
                    }
                }
            }
            if (!isSame) {
                //原集合中的 FilterItemResult 类型 数据需要转换为 HotelSearchChildDataInfo类型 数据，做为列表数据 相关操作
                if (filterItemResult.isTake2Area()) {
                    // Only area items (isTake2Area) are turned into rows, so non-area items stay
                    // out of childInfos even when missing.
                    HotelSearchChildDataInfo info = toChildDataInfo(filterItemResult);
                    childInfos.add(info);
                }
            }
        }

        //4，从 childInfos 中移除已取消选择的
        for (FilterItemResult p : canceledSets) {
            // Step 4 uses an explicit iterator because removing through it is the only way to drop
            // an element while looping over the same list.
            Iterator<HotelSearchChildDataInfo> iterator = childInfos.iterator();
            while (iterator.hasNext()) {
                HotelSearchChildDataInfo childDataInfo = iterator.next();
                if (childDataInfo != null && childDataInfo.getTag() != null) {
                    // Unlike step 3, the tag is cast without an instanceof check, so every
                    // non-null tag here must be a FilterItemResult or the cast throws.
                    FilterItemResult result = (FilterItemResult) childDataInfo.getTag();
                    if (p.getFilterId() == result.getFilterId()
                            && p.getTypeId() == result.getTypeId()) {
                        /**对于 从列表中移除对象操作 采用迭代器 删除方式 */
                        iterator.remove();
                        // At most one row is removed per canceled item, the first match found.
                        break;
                    }
                }
            }
        }

    }


    /**
     * 创建 可用选项数据项
     *
     * @param pageType 1 可用红包，2 可用券
     */
    public static FilterItemResult createAvailableItem(int pageType) {
        // typeId is always 1013; a pageType other than 1 or 2 gives an item with no name and the
        // default filterId, which buildFilterTags would then skip.
        FilterItemResult availableItem = new FilterItemResult();
        availableItem.setTypeId(1013);
        if (pageType == 1) {
            availableItem.setFilterName("可用红包");
            availableItem.setTypeId(1013);
            availableItem.setFilterId(10005);
        } else if (pageType == 2) {
            availableItem.setFilterName("可用券");
            availableItem.setTypeId(1013);
            availableItem.setFilterId(10013);
        }
        return availableItem;
    }

    /**
     * 创建 推荐筛选项数据
     * @param pageType 1,表示休闲，2，表示商旅
     */
    public static FilterItemResult createRecommendItem(int pageType) {
        // Both recommendation kinds share typeId 1991 and differ only in filterId: 1 for business
        // travel, 2 for leisure.
        FilterItemResult itemResult = new FilterItemResult();
        itemResult.setTypeId(1991);

        if(2==pageType){//2,表示是商旅
            itemResult.setFilterId(1);
            itemResult.setFilterName("出差推荐");
        }else if(1==pageType){
            itemResult.setFilterId(2);
            itemResult.setFilterName("休闲推荐");
        }else{
            // Any other pageType returns null instead of a half-filled item, so callers must check
            // for null.
            itemResult = null;
        }


        return itemResult;
    }


    /**
     * 判断选项项目是否有子筛选项
     */
    public static boolean hasSubFilters(FilterItemResult item){
        // True only for a non-null item whose filterList is non-null and has at least one element.
        return item!=null&&item.getFilterList()!=null&&item.getFilterList().size()>0;
    }


    /**
     * 设置可用选项状态
     * <p>
     * disable ， 可用选项 ，true, 表示需要禁用，false,表示可用不禁用
     *
     * @param filterData
     * @return 禁用选项在传入的带禁用选项的数据列表中处理禁用状态后返回
     */
    public static List<FilterItemResult> applyDisableStates(List<FilterItemResult> filterData,
                                                            List<HotelFilterCheckedItem> selectedItems) {
        // Either list being null returns filterData unchanged, which may be null.
        if (filterData == null || selectedItems == null) {
            return filterData;
        }
        // Only third-level items are checked, the children of top entries' children; top and
        // second-level disable flags are never changed. The items are updated in place and the
        // same list is returned.
        for (HotelFilterCheckedItem item : selectedItems) {
            for (FilterItemResult filterItemResult : filterData) {
                if (filterItemResult != null && filterItemResult.getFilterList() != null && filterItemResult.getFilterList().size() > 0) {
                    for (FilterItemResult filterItemResult1 : filterItemResult.getFilterList()) {
                        if (filterItemResult1 != null && filterItemResult1.getFilterList() != null && filterItemResult1.getFilterList().size() > 0) {
                            for (FilterItemResult filterItemResult2 : filterItemResult1.getFilterList()) {
                                // A match on typeId and filterId copies the selected item's
                                // disabled flag onto the filter; a selected item that matches
                                // nothing has no effect.
                                if (item.getTypeId() == filterItemResult2.getTypeId() && item.getFilterId() == filterItemResult2.getFilterId()) {
                                    if (item.isDisabled() != filterItemResult2.isDisable()) {
                                        filterItemResult2.setDisable(item.isDisabled());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return filterData;
    }

    /**
     * 移除集合中相同的FilterItemResult类型数据项
     *
     * @param filterItemResults 原集合 将经过该方法处理的相同数据项从集合中删除后的集合
     */
    public static List<FilterItemResult> removeDuplicates(List<FilterItemResult> filterItemResults) {
        // The list must not be null, since size() is called on it at once. For each position i,
        // later entries with the same typeId and filterId are removed, so the first occurrence
        // stays and the order is kept.
        for (int i = 0; i < filterItemResults.size(); i++) {
            // j goes downward so a removal at j moves only entries that were already checked.
            // Example: [A, B, A2, C, B2] with A2 and B2 as copies gives [A, B, C] after i = 0
            // removes A2 and i = 1 removes B2.
            for (int j = filterItemResults.size() - 1; j > i; j--) {
                FilterItemResult filterItemResult1 = filterItemResults.get(i);
                FilterItemResult filterItemResult2 = filterItemResults.get(j);
                if (filterItemResult1.getTypeId() == filterItemResult2.getTypeId() && filterItemResult1.getFilterId() == filterItemResult2.getFilterId()) {
                    // The list is changed in place and also returned, so the caller's list and the
                    // return value are the same object.
                    filterItemResults.remove(j);
                }
            }
        }

        return filterItemResults;
    }

    /**
     * 移除集合中相同的HotelSearchChildDataInfo类型数据项
     *
     * @param hotelSearchChildDataInfos 待处理集合
     */
    public static List<HotelSearchChildDataInfo> removeDuplicateInfos(List<HotelSearchChildDataInfo> hotelSearchChildDataInfos) {
        // A null or empty list is returned as is; otherwise the list is deduplicated in place.
        if (hotelSearchChildDataInfos == null || hotelSearchChildDataInfos.isEmpty()) {
            return hotelSearchChildDataInfos;
        }
        for (int i = 0; i < hotelSearchChildDataInfos.size(); i++) {
            for (int j = hotelSearchChildDataInfos.size() - 1; j > i; j--) {
                HotelSearchChildDataInfo filterItemResult1 = hotelSearchChildDataInfos.get(i);
                HotelSearchChildDataInfo filterItemResult2 = hotelSearchChildDataInfos.get(j);
                // Rows or tags that are null are never compared, so such rows are always kept;
                // both tags must be FilterItemResult for the casts to work.
                if (filterItemResult1 != null && filterItemResult1.getTag() != null &&
                        filterItemResult2 != null && filterItemResult2.getTag() != null) {
                    FilterItemResult filterItemResult = (FilterItemResult) filterItemResult1.getTag();
                    FilterItemResult filterItemResult3 = (FilterItemResult) filterItemResult2.getTag();
                    if (filterItemResult.getTypeId() == filterItemResult3.getTypeId() && filterItemResult.getFilterId() == filterItemResult3.getFilterId()) {
                        // The later duplicate is removed, so the first row with a given typeId and
                        // filterId stays, and j moving downward keeps the unchecked indices
                        // stable.
                        hotelSearchChildDataInfos.remove(j);
                    }
                }

            }
        }

        return hotelSearchChildDataInfos;
    }
}
