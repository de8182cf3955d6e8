/*
 * Builds a HotelSearchParam, serialises it with fastjson, and reads hotelFilterDatas back as
 * typeId/filterId pairs, so the test checks what the request carries. The order of the output
 * follows the order of the arguments: sort, picks, area entries, keyword, then the
 * business/leisure item. Duplicate picks are removed beforehand by
 * HotelFilterUtils.removeDuplicates.
 */
package com.velralio.hotel.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.hotel.engine.HotelFilterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Filter building of the hotel list: the checked items (sort, filter picks, area tags, keyword,
 * business/leisure) become the request's hotelFilterDatas, as the list sends them (JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchParamFilterTest {

    private static FilterItemResult item(int typeId, int filterId) {
        FilterItemResult item = new FilterItemResult();
        item.setTypeId(typeId);
        item.setFilterId(filterId);
        return item;
    }

    private static JSONArray sent(HotelSearchParam param) {
        return ((JSONObject) JSON.toJSON(param)).getJSONArray("hotelFilterDatas");
    }

    /**
     * Flattens each entry to typeId/filterId with spaces between entries. getIntValue gives 0 for
     * a missing key, and trim drops the final space, so an empty list gives "".
     */
    private static String ids(JSONArray datas) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            out.append(datas.getJSONObject(i).getIntValue("typeId")).append('/')
                    .append(datas.getJSONObject(i).getIntValue("filterId")).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void checkedItemsBecomeRequestFilters() {
        // The same brand picked twice goes out once.
        List<FilterItemResult> picks = HotelFilterUtils.removeDuplicates(
                new ArrayList<>(Arrays.asList(item(3, 306), item(1008, 4), item(3, 306))));
        // A district area tag whose parent name is expected to be copied onto the tag as
        // parentTypeName.
        HotelSearchChildDataInfo district = new HotelSearchChildDataInfo();
        district.setTag(item(4, 12));
        district.setParentName("行政区");
        // An entry with only a name and no tag contributes no filter; the expected output has no
        // entry for it.
        HotelSearchChildDataInfo noLimit = new HotelSearchChildDataInfo();
        noLimit.setName("不限");
        // A third-party POI keyword (type 25) goes out with its place name.
        HotelKeyword poi = new HotelKeyword();
        poi.setType(25);
        FilterItemResult poiFilter = item(99, 7);
        poiFilter.setFilterName("外滩");
        poi.setTag(poiFilter);

        HotelSearchParam param = new HotelSearchParam();
        // Argument order is sort, picks, area entries, keyword, business/leisure.
        param.setNewHotelFilterSearchParam(item(8888, 5), picks, Arrays.asList(district, noLimit), poi, item(1011, 1));

        JSONArray datas = sent(param);
        // Traced: sort 8888/5, the deduplicated picks 3/306 and 1008/4, district 4/12, POI 99/7,
        // then 1011/1. The second 3/306 and the tagless area entry are absent.
        assertEquals("8888/5 3/306 1008/4 4/12 99/7 1011/1", ids(datas));
        // Only the POI entry, at index 4, carries a name; the district at index 3 has none.
        assertEquals("外滩", datas.getJSONObject(4).getString("name"));
        assertNull(datas.getJSONObject(3).getString("name"));
        assertEquals("行政区", district.getTag().getParentTypeName());

        // A keyword that is itself a filter, or one of a plain type (hotel name), adds nothing;
        // each build starts from an empty list.
        HotelKeyword asFilter = new HotelKeyword();
        asFilter.setType(99);
        asFilter.setFilter(true);
        asFilter.setTag(item(99, 8));
        param.setNewHotelFilterSearchParam(null, Collections.<FilterItemResult>emptyList(), null, asFilter, null);
        // The six entries of the previous build are gone, and the keyword's own 99/8 is not added.
        assertEquals("", ids(sent(param)));
        HotelKeyword hotelName = new HotelKeyword();
        hotelName.setType(9);
        hotelName.setTag(item(9, 1));
        param.setNewHotelFilterSearchParam(null, Collections.singletonList(item(3, 301)), null, hotelName, null);
        // Only the pick 3/301 goes out; the hotel-name keyword's 9/1 does not.
        assertEquals("3/301", ids(sent(param)));
    }

    @Test
    public void keywordWithoutFilterInfoAddsNoFilter() {
        HotelKeyword place = new HotelKeyword();
        place.setType(10);
        HotelSearchParam param = new HotelSearchParam();
        // The older three-argument setter accepts null sort and picks, and a type-10 keyword with
        // no tag still gives an empty list.
        param.setHotelFilterSearchParam(null, null, place);
        assertEquals("", ids(sent(param)));
    }
}
