// Backend stand-in (the app's backend cannot be had): the hotel line of the mobile API - cities,
// content, hotel list, detail, room products, order preview and order creation - computed from
// the request and stubs/server/data/hotel.json.
package com.qualerel.stub.server;

import static com.qualerel.stub.server.BackendServer.find;
import static com.qualerel.stub.server.BackendServer.list;
import static com.qualerel.stub.server.BackendServer.num;
import static com.qualerel.stub.server.BackendServer.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

final class HotelDesk {

    /**
     * Dates travel as "/Date(ms+0800)/" (the client's Beijing midnight of the day) or "yyyy-MM-dd";
     * the hotel line's days are Beijing days, so both, and today, are read in GMT+8.
     */
    static final ZoneId ZONE = ZoneId.of("GMT+8");
    private static final int MAX_NIGHTS = 20;
    private static final int MAX_ROOMS = 10;

    private final JSONObject data;
    private final AtomicLong orderNo;
    /** Orders made since start; each holds its rooms on its nights. */
    private final List<JSONObject> orders = new CopyOnWriteArrayList<>();

    /** The member's saved guests (name, mobile, e-mail): the data's, then those added since start. */
    private final List<JSONObject> guests = new CopyOnWriteArrayList<>();

    /** The member's insurance policy holders (name, certificate), added or edited since start. */
    private final List<JSONObject> insureds = new CopyOnWriteArrayList<>();

    HotelDesk(BackendServer server) {
        data = server.data("hotel.json");
        orderNo = new AtomicLong(data.getLongValue("orderNoStart"));
        for (Object o : list(data, "customers")) {
            guests.add((JSONObject) o);
        }
    }

    /** Answers an action of the hotel API, or null when the action is not one of its own. */
    JSONObject handle(String action, JSONObject p) {
        try {
            switch (action) {
                case "cities":
                    return cities(p);
                case "hot_cities":
                    return hotCities();
                case "contentresource":
                    return content(p);
                case "hotellistv4":
                    return hotelList(p);
                case "keywordssuggestv5":
                    return suggest(p);
                case "getregionhotsearch":
                    return hotSearch(p);
                case "gethoteldestinationsug":
                    return destinationSug(p);
                case "getfilteritemsearch": // the filter tree of the list's filter panel
                    JSONObject filters = ok();
                    filters.put("filter", list(data, "filters"));
                    return filters;
                case "gethoteldetailwithoutproductv6":
                    return detail(p);
                case "gethotelproductsbyroomtypev6":
                case "gethotelproductsbyroomtype":
                    return roomProducts(p);
                case "getuniqueproduct":
                    return uniqueProduct(quote(p));
                case "orderbefore":
                case "getroomnightvouchprepayruleinfo":
                case "verifyproductbeforecreateorder":
                    return preview(quote(p));
                case "getroomnightpromotioninfo":
                    // The room nights' promotions: the data holds none (its red packets are offered, none is the member's).
                    return ok();
                case "generatehotelorderv2":
                    return createOrder(p);
                case "hotelcustomeremail":
                case "customerv2_get":
                    return customers();
                case "addlinker4t":
                case "customerv2_add":
                    return addCustomer(p);
                case "getaccidentcustomers":
                    JSONObject holders = ok();
                    holders.put("insureds", new JSONArray(new ArrayList<Object>(insureds)));
                    return holders;
                case "setaccidentcustomers":
                    return saveInsured(p.getJSONObject("accidentInsured"));
                case "gettcredpackage":
                    return redPackets(p);
                case "getappcashierurl":
                    return cashier(p);
                default:
                    return null;
            }
        } catch (Refusal r) {
            return error(r.code, r.getMessage());
        }
    }

    // ------------------------------------------------------------------------------- photos

    /** A photo the data names for a hotel or room (its URL ends in path): a plain grey PNG; else null. */
    byte[] image(String path) {
        for (Object o : list(data, "hotels")) {
            List<Object> urls = new ArrayList<>(list((JSONObject) o, "images"));
            for (Object r : list((JSONObject) o, "rooms")) {
                urls.addAll(list((JSONObject) r, "images"));
            }
            for (Object url : urls) {
                if (String.valueOf(url).endsWith(path)) {
                    BufferedImage image = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
                    int[] grey = new int[480 * 320];
                    Arrays.fill(grey, 0xCCCCCC);
                    image.setRGB(0, 0, 480, 320, grey, 0, 480);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    try {
                        ImageIO.write(image, "png", png);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    return png.toByteArray();
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------ payment

    /** Payment is not rebuilt: an order made here is answered as unpaid, with no cashier page. */
    private JSONObject cashier(JSONObject p) {
        String id = str(p, "orderId");
        for (JSONObject o : orders) {
            if (String.valueOf(o.getLongValue("orderNo")).equals(id)) {
                throw new Refusal("UNPAID", "订单未支付");
            }
        }
        throw new Refusal("NO_ORDER", "订单不存在");
    }

    // ------------------------------------------------------------------------------ red packets

    /** The red packets a signed-in member can take for the hotel's city (or for every city). */
    private JSONObject redPackets(JSONObject p) {
        if (str(p, "memberId") == null) {
            throw new Refusal("NOT_LOGIN", "请先登录");
        }
        String cityId = str(p, "hotelCityId", "searchCity");
        JSONArray receivable = new JSONArray();
        int total = 0;
        for (Object o : list(data, "redPackets")) {
            JSONObject packet = (JSONObject) o;
            if (packet.getString("cityId") == null || packet.getString("cityId").equals(cityId)) {
                JSONObject coupon = new JSONObject(true);
                coupon.putAll(packet);
                coupon.remove("cityId");
                receivable.add(coupon);
                total += packet.getIntValue("amount");
            }
        }
        JSONObject out = ok();
        out.put("receivableCoupons", receivable);
        out.put("usableCoupons", new JSONArray());
        if (!receivable.isEmpty()) {
            // The list's and detail's banner: its text ([..] highlighted) and button.
            out.put("tcCouponTip", new JSONObject(true).fluentPut("tips", "可领[" + receivable.size() + "]个红包，共[" + total + "]元")
                    .fluentPut("totalAmount", total));
            out.put("tipButtonName", "领取");
        }
        return out;
    }

    // ----------------------------------------------------------------------------------- cities

    private JSONObject cities(JSONObject p) {
        JSONObject out = ok();
        String version = data.getString("cityDataVersion");
        String theirs = str(p, "dataVersion", "internationalDataVersion");
        boolean international = Boolean.parseBoolean(str(p, "international"));
        // Only mainland cities are kept here; a client already on this version gets no list.
        boolean update = !international && !version.equals(theirs);
        out.put("isNeedUpdata", update);
        out.put("dataVersion", version);
        JSONArray all = new JSONArray();
        JSONArray hot = new JSONArray();
        if (update) {
            for (Object o : list(data, "cities")) {
                JSONObject city = cityInfo((JSONObject) o);
                all.add(city);
                if (((JSONObject) o).getBooleanValue("hot")) {
                    hot.add(city);
                }
            }
        }
        out.put("allCities", all);
        out.put("hotCities", hot);
        return out;
    }

    private JSONObject hotCities() {
        JSONObject out = ok();
        JSONArray hot = new JSONArray();
        for (Object o : list(data, "cities")) {
            if (((JSONObject) o).getBooleanValue("hot")) {
                hot.add(cityInfo((JSONObject) o));
            }
        }
        out.put("hotCities", hot);
        return out;
    }

    private static JSONObject cityInfo(JSONObject c) {
        JSONObject city = new JSONObject(true);
        city.put("cityId", c.getString("id"));
        city.put("cityName", c.getString("name"));
        city.put("pinYin", c.getString("pinyin"));
        city.put("jianPin", c.getString("jianpin"));
        city.put("cityTimeZone", "8");
        city.put("countryCode", "CN");
        return city;
    }

    private JSONObject cityById(String id) {
        for (Object o : list(data, "cities")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("id").equals(id) || c.getString("name").equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------- content

    private JSONObject content(JSONObject p) {
        JSONArray found = new JSONArray();
        for (Object o : list(data, "content")) {
            JSONObject c = (JSONObject) o;
            if (matches(c, p, "positionId") && matches(c, p, "page") && matches(c, p, "channel")) {
                found.add(c);
            }
        }
        JSONObject out = ok();
        out.put("contentList", found);
        return out;
    }

    /** An item names the position, page and channel it is for; one it leaves out fits any. */
    private static boolean matches(JSONObject item, JSONObject p, String key) {
        String wanted = str(p, key);
        return wanted == null || item.getString(key) == null || wanted.equalsIgnoreCase(item.getString(key));
    }

    // ------------------------------------------------------------------------------- hotel list

    private JSONObject hotelList(JSONObject p) {
        Stay stay = stay(p, "CheckInDate", "CheckOutDate");
        String cityKey = str(p, "CityID", "cityId");
        JSONObject city = cityById(cityKey == null ? str(p, "CityName") : cityKey);
        if (city == null) {
            throw new Refusal("CITY_UNKNOWN", "没有找到城市" + (cityKey == null ? "" : cityKey));
        }
        String keyword = str(p, "IntelligentSearchText", "HotelName", "keyword");
        String stars = str(p, "StarCode");
        double low = num(p, 0, "LowestPrice");
        double high = num(p, 0, "HighestPrice");
        double lat = num(p, 0, "Latitude");
        double lng = num(p, 0, "Longitude");
        int orderBy = (int) num(p, 0, "OrderBy");
        // Sorts and filters chosen on the list travel as hotelFilterDatas {typeId, filterId}: a
        // sort option (sortingItems) sets the order, brand filters (typeId 3) keep those brands.
        JSONArray checked = list(p, "hotelFilterDatas");
        List<String> brands = new ArrayList<>();
        for (Object c : checked) {
            JSONObject f = (JSONObject) c;
            for (Object s : list(data, "sortingItems")) {
                if (sameFilter((JSONObject) s, f)) {
                    orderBy = ((JSONObject) s).getIntValue("orderBy");
                }
            }
            for (Object group : list(data, "filters")) {
                for (Object sub : list((JSONObject) group, "filterList")) {
                    for (Object item : list((JSONObject) sub, "filterList")) {
                        if (f.getIntValue("typeId") == 3 && sameFilter((JSONObject) item, f)) {
                            brands.add(((JSONObject) item).getString("filterName"));
                        }
                    }
                }
            }
        }
        int pageIndex = Math.max(0, (int) num(p, 0, "PageIndex"));
        int pageSize = Math.min(50, Math.max(1, (int) num(p, 20, "PageSize")));

        List<JSONObject> found = new ArrayList<>();
        for (Object o : list(data, "hotels")) {
            JSONObject h = (JSONObject) o;
            if (!h.getString("cityId").equals(city.getString("id"))) {
                continue;
            }
            BigDecimal lowest = lowestPrice(h, stay);
            if (lowest == null || !keywordMatches(h, keyword) || !starMatches(h.getIntValue("star"), stars)
                    || (!brands.isEmpty() && !brands.contains(h.getString("brand")))) {
                continue;
            }
            if (lowest.doubleValue() < low || (high > 0 && lowest.doubleValue() > high)) {
                continue;
            }
            JSONObject item = listItem(h, lowest, stay);
            if (lat != 0 || lng != 0) {
                int meters = distance(lat, lng, h.getDoubleValue("lat"), h.getDoubleValue("lng"));
                item.put("Distance", meters);
                item.put("DistanceName", meters < 1000 ? "距您" + meters + "米" : String.format("距您%.1f公里", meters / 1000.0));
            }
            found.add(item);
        }
        found.sort(order(orderBy, lat != 0 || lng != 0));
        int from = Math.min(found.size(), pageIndex * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JSONObject out = ok();
        out.put("HotelCount", found.size());
        out.put("HotelList", new JSONArray(new ArrayList<>(found.subList(from, to))));
        out.put("PageIndex", pageIndex);
        out.put("traceToken", BackendServer.md5(city.getString("id") + stay + keyword + stars + low + high + orderBy + brands));
        JSONObject remake = new JSONObject(true);
        remake.put("sortingItems", list(data, "sortingItems"));
        remake.put("checkedItems", checked);
        out.put("hotelFilterRemakeInfo", remake);
        return out;
    }

    private static boolean sameFilter(JSONObject a, JSONObject b) {
        return a.getIntValue("typeId") == b.getIntValue("typeId") && a.getIntValue("filterId") == b.getIntValue("filterId");
    }

    private static Comparator<JSONObject> order(int orderBy, boolean located) {
        Comparator<JSONObject> byRank = Comparator.comparingInt(i -> i.getIntValue("rank"));
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(i -> i.getDoubleValue("LowestPrice"));
        switch (orderBy) {
            case 1: // price, low first
                return byPrice.thenComparing(byRank);
            case 101: // price, high first
                return byPrice.reversed().thenComparing(byRank);
            case 2: // distance, when the request says where the guest is
                return located ? Comparator.<JSONObject>comparingInt(i -> i.getIntValue("Distance")).thenComparing(byRank) : byRank;
            case 105: // comment score, best first
                return Comparator.<JSONObject>comparingDouble(i -> i.getDoubleValue("commentScore")).reversed().thenComparing(byRank);
            default: // 0 recommended, 10 composite: the house ranking
                return byRank;
        }
    }

    private static boolean keywordMatches(JSONObject h, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toLowerCase();
        StringBuilder text = new StringBuilder();
        text.append(h.getString("name")).append(' ').append(h.getString("address")).append(' ')
                .append(h.getString("district")).append(' ').append(h.getString("businessArea")).append(' ')
                .append(h.getString("brand"));
        for (Object word : list(h, "keywords")) {
            text.append(' ').append(word);
        }
        return text.toString().toLowerCase().contains(k);
    }

    /**
     * Keyword suggestions for {@code Q} in {@code CityId}: the city's hotels whose name holds it
     * (type 0, opens the hotel), then its business areas that hold it (type 6), each once, at most
     * {@code limit}.
     */
    private JSONObject suggest(JSONObject p) {
        JSONObject city = cityById(str(p, "CityId", "cityId"));
        String q = str(p, "Q");
        int limit = (int) num(p, 10, "limit");
        JSONArray hotels = new JSONArray();
        JSONArray areas = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (Object o : list(data, "hotels")) {
            JSONObject h = (JSONObject) o;
            if (city == null || q == null || q.isEmpty() || !h.getString("cityId").equals(city.getString("id"))) {
                continue;
            }
            if (h.getString("name").contains(q)) {
                JSONObject s = new JSONObject(true);
                s.put("type", 0);
                s.put("hotelid", h.getString("id"));
                s.put("name", h.getString("name"));
                s.put("address", h.getString("address"));
                hotels.add(s);
            }
            String area = h.getString("businessArea");
            if (area != null && area.contains(q) && !seen.contains(area)) {
                seen.add(area);
                JSONObject s = new JSONObject(true);
                s.put("type", 6);
                s.put("name", area);
                s.put("keywordTypeName", "商圈");
                areas.add(s);
            }
        }
        hotels.addAll(areas);
        JSONObject out = ok();
        out.put("SuggestList", new JSONArray(hotels.subList(0, Math.min(limit, hotels.size()))));
        out.put("RegionSuggestList", new JSONArray());
        return out;
    }

    /**
     * The city picker's suggestions for {@code search}: the cities whose name holds it (region type
     * 0), then the business areas holding it (type 1, under their city), each once. The data's
     * cities are all mainland, so a search limited to overseas ({@code sugOrientation} 1) finds none.
     */
    private JSONObject destinationSug(JSONObject p) {
        String q = str(p, "search");
        JSONArray found = new JSONArray();
        JSONArray areas = new JSONArray();
        List<String> seen = new ArrayList<>();
        if (q != null && !q.isEmpty() && !"1".equals(str(p, "sugOrientation"))) {
            for (Object o : list(data, "cities")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("name").contains(q)) {
                    found.add(region(c, 0, c.getString("id"), c.getString("name")));
                }
            }
            for (Object o : list(data, "hotels")) {
                JSONObject h = (JSONObject) o;
                String area = h.getString("businessArea");
                JSONObject c = cityById(h.getString("cityId"));
                if (area != null && c != null && area.contains(q) && !seen.contains(c.getString("id") + area)) {
                    seen.add(c.getString("id") + area);
                    areas.add(region(c, 1, null, area));
                }
            }
        }
        found.addAll(areas);
        JSONObject out = ok();
        out.put("regionResponseData", found);
        return out;
    }

    private static JSONObject region(JSONObject city, int type, String id, String name) {
        JSONObject r = new JSONObject(true);
        r.put("regionType", type);
        r.put("regionId", id);
        r.put("regionNameCn", name);
        r.put("composedName", type == 0 ? name : name + "," + city.getString("name"));
        if (type != 0) {
            r.put("parentId", city.getString("id"));
            r.put("parentNameCn", city.getString("name"));
        }
        r.put("cityId", city.getString("id"));
        r.put("cityName", city.getString("name"));
        r.put("countryCode", "CN");
        r.put("sugOrigin", 0);
        r.put("hmt", 0);
        return r;
    }

    /** The keyword page's hot items for {@code cityId}: one group, the city's hotels by rank (type 1036, hot hotel). */
    private JSONObject hotSearch(JSONObject p) {
        JSONObject city = cityById(str(p, "cityId", "CityId"));
        List<JSONObject> hotels = new ArrayList<>();
        for (Object o : list(data, "hotels")) {
            if (city != null && ((JSONObject) o).getString("cityId").equals(city.getString("id"))) {
                hotels.add((JSONObject) o);
            }
        }
        hotels.sort(Comparator.comparingInt(h -> h.getIntValue("rank")));
        JSONArray items = new JSONArray();
        for (JSONObject h : hotels) {
            JSONObject item = new JSONObject(true);
            item.put("typeId", 1036);
            item.put("filterId", h.getIntValue("id"));
            item.put("filterName", h.getString("name"));
            items.add(item);
        }
        JSONArray groups = new JSONArray();
        if (!items.isEmpty()) {
            JSONObject group = new JSONObject(true);
            group.put("typeId", 1036);
            group.put("filterName", "热门酒店");
            group.put("filterList", items);
            groups.add(group);
        }
        JSONObject out = ok();
        out.put("hotItems", groups);
        return out;
    }

    /** StarCode is "-1" (any) or a list of "12" (economy: 0-2 stars), "3", "4", "5". */
    static boolean starMatches(int star, String starCode) {
        if (starCode == null || starCode.isEmpty()) {
            return true;
        }
        for (String code : starCode.split(",")) {
            code = code.trim();
            if (code.equals("-1") || code.equals(String.valueOf(star)) || (code.equals("12") && star <= 2)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject listItem(JSONObject h, BigDecimal lowest, Stay stay) {
        JSONObject item = new JSONObject(true);
        item.put("HotelId", h.getString("id"));
        item.put("HotelName", h.getString("name"));
        item.put("NewStarCode", h.getIntValue("star"));
        item.put("Address", h.getString("address"));
        item.put("DistrictName", h.getString("district"));
        item.put("BusinessAreaName", h.getString("businessArea"));
        item.put("CityID", h.getString("cityId"));
        item.put("PicUrl", "");
        item.put("LowestPrice", lowest);
        item.put("Currency", "RMB");
        item.put("TotalCommentCount", h.getIntValue("comments"));
        item.put("GoodCommentCount", h.getIntValue("goodComments"));
        item.put("commentScore", h.getBigDecimal("score"));
        item.put("commentDes", commentDes(h.getDoubleValue("score")));
        item.put("Distance", 0);
        item.put("rank", h.getIntValue("rank"));
        int left = hotelRoomsLeft(h, stay);
        if (left <= 3) {
            item.put("minPriceInventoriesDes", "仅剩" + left + "间");
        }
        return item;
    }

    private static String commentDes(double score) {
        return score >= 4.7 ? "超棒" : score >= 4.5 ? "很好" : score >= 4.0 ? "不错" : "一般";
    }

    /** Great-circle distance in metres. */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.toRadians(1);
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    // ----------------------------------------------------------------------------------- detail

    private JSONObject detail(JSONObject p) {
        JSONObject h = hotel(str(p, "HotelId", "hotelId"));
        Stay stay = stay(p, "CheckInDate", "CheckOutDate");
        JSONObject city = cityById(h.getString("cityId"));
        JSONObject out = ok();
        out.put("id", h.getString("id"));
        out.put("name", h.getString("name"));
        out.put("address", h.getString("address"));
        out.put("phone", h.getString("phone"));
        out.put("cityId", h.getString("cityId"));
        out.put("cityName", city == null ? "" : city.getString("name"));
        out.put("areaName", h.getString("district"));
        out.put("star", h.getIntValue("star"));
        out.put("starDes", starDes(h.getIntValue("star")));
        out.put("commentScore", h.getBigDecimal("score"));
        out.put("totalCommentCount", h.getIntValue("comments"));
        out.put("baiduLatitude", h.getDoubleValue("lat"));
        out.put("baiduLongitude", h.getDoubleValue("lng"));
        // The app reads the opening date as epoch milliseconds (China time).
        out.put("openDate", LocalDate.of(h.getIntValue("openYear"), 1, 1).atStartOfDay(ZoneId.of("GMT+8")).toInstant().toEpochMilli());
        JSONArray images = new JSONArray();   // the app's HotelImageSimple {ImageUrl, ImageId}
        for (Object url : list(h, "images")) {
            images.add(new JSONObject(true).fluentPut("ImageUrl", url).fluentPut("ImageId", String.valueOf(images.size() + 1)));
        }
        out.put("imgList", images);
        out.put("imagesCount", images.size());
        // Per-hotel switches and texts; the detail page reads this map without a null check.
        out.put("commonKV", new JSONObject());
        out.put("checkInDate", stay.in.toString());
        out.put("checkOutDate", stay.out.toString());
        out.put("nights", stay.nights());
        JSONArray roomTypes = new JSONArray();
        JSONArray products = new JSONArray();
        for (Object o : list(h, "rooms")) {
            JSONObject roomType = roomType(h, (JSONObject) o, stay);
            roomTypes.add(roomType);
            products.addAll(roomType.getJSONArray("products"));
        }
        out.put("roomTypes", roomTypes);
        out.put("products", products);
        return out;
    }

    private static String starDes(int star) {
        return star >= 5 ? "豪华型" : star == 4 ? "高档型" : star == 3 ? "舒适型" : "经济型";
    }

    private JSONObject roomProducts(JSONObject p) {
        JSONObject h = hotel(str(p, "hotelId", "HotelId"));
        Stay stay = stay(p, "checkInDate", "checkOutDate", "CheckInDate", "CheckOutDate");
        String roomId = str(p, "mRoomId", "roomId", "RoomId");
        JSONObject room = roomId == null ? null : room(h, roomId);
        if (room == null) {
            throw new Refusal("ROOM_UNKNOWN", "该房型不存在");
        }
        JSONObject roomType = roomType(h, room, stay);
        JSONObject out = ok();
        out.put("roomType", roomType);
        out.put("products", roomType.getJSONArray("products"));
        return out;
    }

    /** The room as the app's RoomGroupInfo: a product's room group (the room list reads its name). */
    private static JSONObject roomGroup(JSONObject room) {
        JSONObject group = new JSONObject(true);
        group.put("RoomId", room.getString("id"));
        group.put("mRoomId", room.getString("id"));
        group.put("Name", room.getString("name"));
        group.put("ImageList", list(room, "images"));
        group.put("CoverImageUrl", list(room, "images").isEmpty() ? "" : list(room, "images").getString(0));
        return group;
    }

    /** The product the order form books, asked again as it opens (app's Room), with its room group. */
    private JSONObject uniqueProduct(Quote q) {
        JSONObject out = ok();
        JSONObject product = product(q.hotel, q.room, q.plan, q.stay, q.left);
        product.remove("ratePlanId");   // Room reads RatePlanId as a number; productId names the plan
        product.put("DayPrices", product.remove("dayPrices"));   // Room's nightly prices
        JSONObject v6 = (JSONObject) product.remove("priceInfo");
        JSONObject price = new JSONObject(true);   // the app's PriceInfo, as Room holds it (PriceInfo / priceInfo)
        price.put("Currency", "RMB");
        price.put("AveragePrice", v6.get("averagePrice"));
        price.put("AveragePriceRmb", v6.get("averagePrice"));
        price.put("FirstDayPrice", v6.get("firstDayPrice"));
        price.put("FirstDayPriceRmb", v6.get("firstDayPrice"));
        price.put("TotalPrice", v6.get("totalPrice"));
        price.put("TotalPriceRmb", v6.get("totalPrice"));
        product.put("PriceInfo", price);
        product.put("priceInfo", price);
        product.put("maxBookingNum", Math.min(MAX_ROOMS, q.left));
        product.put("showHoldingTime", !q.plan.getBooleanValue("prepay"));
        product.put("HoldingTimeOptions", holdingTimes(q.stay));
        out.put("products", new JSONArray().fluentAdd(product));
        out.put("roomInfo", roomGroup(q.room));
        out.put("useNewVouchCancelRule", false);
        return out;
    }

    /**
     * The latest-arrival choices of the arrival day (the app's HoldingTimeItem), asked of a guest
     * who pays at the hotel (showHoldingTime): each a window from the previous one's end, from 14:00.
     */
    private static JSONArray holdingTimes(Stay stay) {
        String[] shows = {"18:00", "20:00", "22:00", "23:59", "次日06:00"};
        int[] minutes = {18 * 60, 20 * 60, 22 * 60, 24 * 60 - 1, 30 * 60};
        long early = stay.in.atTime(14, 0).atZone(ZONE).toInstant().toEpochMilli();
        JSONArray options = new JSONArray();
        for (int i = 0; i < shows.length; i++) {
            long late = stay.in.atStartOfDay(ZONE).plusMinutes(minutes[i]).toInstant().toEpochMilli();
            JSONObject item = new JSONObject(true);
            item.put("ShowTime", shows[i]);
            item.put("ArriveTimeEarly", "/Date(" + early + "+0800)/");
            item.put("ArriveTimeLate", "/Date(" + late + "+0800)/");
            item.put("IsDefault", i == 0);
            item.put("NeedVouch", false);
            options.add(item);
            early = late;
        }
        return options;
    }

    private JSONObject roomType(JSONObject h, JSONObject room, Stay stay) {
        int left = roomsLeft(h, room, stay);
        JSONObject rt = new JSONObject(true);
        rt.put("id", room.getString("id"));
        rt.put("mId", room.getString("id"));
        rt.put("name", room.getString("name"));
        rt.put("bedType", room.getString("bed"));
        rt.put("area", room.getString("area"));
        rt.put("window", room.getString("window"));
        rt.put("maxGuests", room.getIntValue("maxGuests"));
        JSONArray images = list(room, "images");
        rt.put("coverImg", images.isEmpty() ? "" : images.getString(0));
        rt.put("imgList", images);
        rt.put("currency", "RMB");
        rt.put("available", left > 0);
        JSONArray products = new JSONArray();
        BigDecimal lowest = null;
        for (Object o : list(room, "plans")) {
            JSONObject plan = (JSONObject) o;
            JSONObject product = product(h, room, plan, stay, left);
            products.add(product);
            BigDecimal avg = product.getJSONObject("priceInfo").getBigDecimal("price");
            if (lowest == null || avg.compareTo(lowest) < 0) {
                lowest = avg;
                rt.put("breakfastNum", plan.getIntValue("breakfast"));
                rt.put("breType", plan.getIntValue("breakfast") > 0 ? 1 : 0);   // the title's (含早) / (不含早)
            }
        }
        rt.put("price", lowest);
        rt.put("originalPrice", lowest);
        rt.put("rpTotal", products.size());
        rt.put("products", products);
        return rt;
    }

    private JSONObject product(JSONObject h, JSONObject room, JSONObject plan, Stay stay, int left) {
        List<BigDecimal> nightly = nightlyPrices(plan, stay);
        BigDecimal total = sum(nightly);
        JSONObject price = new JSONObject(true);
        price.put("currency", "RMB");
        price.put("price", average(total, nightly.size()));
        price.put("averagePrice", average(total, nightly.size()));
        price.put("firstDayPrice", nightly.get(0));
        price.put("originalPrice", average(total, nightly.size()));
        price.put("subTotal", total);
        price.put("totalPrice", total);
        JSONObject product = new JSONObject(true);
        product.put("hotelId", h.getString("id"));
        product.put("productId", plan.getString("id"));
        product.put("ratePlanId", plan.getString("id"));
        product.put("roomId", room.getString("id"));
        product.put("mroomId", room.getString("id"));
        product.put("name", room.getString("name"));
        product.put("roomArea", room.getString("area"));
        product.put("roomBedType", room.getString("bed"));
        product.put("window", room.getString("window"));
        product.put("roomGroupInfo", roomGroup(room));
        JSONObject rpInfo = new JSONObject(true);   // the app's RatePlanInfoV6
        rpInfo.put("mainTitle", plan.getString("name"));
        rpInfo.put("breName", plan.getString("name"));
        rpInfo.put("bedType", room.getString("bed"));
        rpInfo.put("cancelRule", Collections.singletonMap("freeCancelRuleShowDesc", plan.getString("cancel")));
        product.put("rpInfo", rpInfo);
        JSONObject ratePlanInfo = new JSONObject(true);   // the app's RatePlanInfo, as the order page reads it
        ratePlanInfo.put("ratePlanBreakFastName", plan.getString("name"));
        ratePlanInfo.put("cancelRuleVisualization", Collections.singletonMap("freeCancelRuleShowDesc", plan.getString("cancel")));
        product.put("ratePlanInfo", ratePlanInfo);
        product.put("minCheckInRooms", 1);   // Room.MinCheckInRooms: an order takes 1 to MAX_ROOMS rooms (quote)
        JSONObject subtitle = new JSONObject(true);   // the app reads ProductSubtitleInfo {name, available}
        subtitle.put("name", plan.getString("name"));
        subtitle.put("available", true);
        product.put("subtitle", subtitle);
        product.put("breakfastNum", plan.getIntValue("breakfast"));
        product.put("prepayRoom", plan.getBooleanValue("prepay"));
        product.put("flags", plan.getLongValue("flags"));   // bit 0: pay at the hotel under guarantee (担保)
        product.put("roomAvailable", left > 0);
        product.put("minStocks", Math.max(0, left));
        product.put("newCancelDesc", plan.getString("cancel"));
        product.put("priceInfo", price);
        JSONObject rowPrice = new JSONObject(true);   // the app's Price, as the detail's product rows read it
        rowPrice.put("priceDouble", average(total, nightly.size()));
        rowPrice.put("subPriceDouble", average(total, nightly.size()));
        rowPrice.put("subTotalPriceDouble", total);
        rowPrice.put("totalRmbDouble", total);
        product.put("price", rowPrice);
        product.put("dayPrices", dayPrices(plan, stay, nightly));
        return product;
    }

    private static JSONArray dayPrices(JSONObject plan, Stay stay, List<BigDecimal> nightly) {
        JSONArray days = new JSONArray();
        for (int i = 0; i < nightly.size(); i++) {
            JSONObject day = new JSONObject(true);
            day.put("Date", stay.in.plusDays(i).toString());
            day.put("Price", nightly.get(i));
            day.put("RmbPrice", nightly.get(i));
            day.put("HasBreakFast", plan.getIntValue("breakfast") > 0);
            day.put("BreakFastNumber", plan.getIntValue("breakfast"));
            days.add(day);
        }
        return days;
    }

    // ------------------------------------------------------------------------------------ order

    /** An order as checked and priced: hotel, room, plan, stay, rooms, guests and nightly prices. */
    static final class Quote {
        JSONObject hotel;
        JSONObject room;
        JSONObject plan;
        Stay stay;
        int rooms;
        List<String> guests;
        List<BigDecimal> nightly;
        BigDecimal total;
        int left;
    }

    Quote quote(JSONObject p) {
        Quote q = new Quote();
        q.hotel = hotel(str(p, "HotelId", "hotelId", "mHotelId"));
        q.stay = stay(p, "ArriveDate", "LeaveDate", "CheckInDate", "CheckOutDate", "checkInDate", "checkOutDate");
        // The chosen product travels in RoomInfo / productInfo under the names the client gives
        // it: any of its ids that names one of this hotel's rate plans (or rooms) picks it.
        List<String> ids = new ArrayList<>();
        collectIds(p, ids, 0);
        for (Object r : list(q.hotel, "rooms")) {
            for (Object pl : list((JSONObject) r, "plans")) {
                if (q.plan == null && ids.contains(((JSONObject) pl).getString("id"))) {
                    q.room = (JSONObject) r;
                    q.plan = (JSONObject) pl;
                }
            }
            if (q.room == null && ids.contains(((JSONObject) r).getString("id"))) {
                q.room = (JSONObject) r;
            }
        }
        if (q.room == null) {
            throw new Refusal("ROOM_UNKNOWN", "所选房型不存在");
        }
        if (q.plan == null) {
            q.plan = list(q.room, "plans").getJSONObject(0);
        }
        q.rooms = (int) num(p, 1, "RoomCount", "RoomNum", "roomNum");
        if (q.rooms < 1 || q.rooms > MAX_ROOMS) {
            throw new Refusal("ROOM_COUNT", "每单可订1至" + MAX_ROOMS + "间");
        }
        q.left = roomsLeft(q.hotel, q.room, q.stay);
        if (q.rooms > q.left) {
            throw new Refusal("SOLD_OUT", q.left <= 0 ? "该房型已订完" : "该房型仅剩" + q.left + "间");
        }
        q.guests = guestNames(find(p, "GuestNames", "guestNames"));
        int guestNum = (int) num(p, 0, "guestNum", "adultNum");
        int capacity = q.rooms * q.room.getIntValue("maxGuests");
        if (q.guests.size() > capacity || guestNum > capacity) {
            throw new Refusal("GUESTS", q.rooms + "间" + q.room.getString("name") + "最多入住" + capacity + "人");
        }
        q.nightly = nightlyPrices(q.plan, q.stay);
        q.total = sum(q.nightly).multiply(BigDecimal.valueOf(q.rooms));
        return q;
    }

    private static void collectIds(Object value, List<String> ids, int depth) {
        if (value instanceof JSONObject && depth < 3) {
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                String key = e.getKey().toLowerCase();
                if (e.getValue() instanceof JSONObject) {
                    collectIds(e.getValue(), ids, depth + 1);
                } else if (e.getValue() != null && (key.contains("roomid") || key.contains("roomtypeid")
                        || key.contains("rateplan") || key.contains("productid") || key.equals("mid"))) {
                    ids.add(String.valueOf(e.getValue()));
                }
            }
        }
    }

    private static List<String> guestNames(Object value) {
        List<String> names = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                if (o != null && !String.valueOf(o).trim().isEmpty()) {
                    names.add(String.valueOf(o).trim());
                }
            }
        } else if (value != null) {
            for (String s : String.valueOf(value).split("[,，]")) {
                if (!s.trim().isEmpty()) {
                    names.add(s.trim());
                }
            }
        }
        return names;
    }

    private JSONObject preview(Quote q) {
        JSONObject out = ok();
        out.put("hotelId", q.hotel.getString("id"));
        out.put("roomId", q.room.getString("id"));
        out.put("ratePlanId", q.plan.getString("id"));
        out.put("roomNum", q.rooms);
        out.put("nights", q.stay.nights());
        out.put("maxBookingNum", Math.min(MAX_ROOMS, q.left));
        JSONArray roomOptions = new JSONArray();
        for (int i = 1; i <= Math.min(MAX_ROOMS, q.left); i++) {
            roomOptions.add(i);
        }
        out.put("roomOptions", roomOptions);
        out.put("vouch", false);
        out.put("showHoldingTime", !q.plan.getBooleanValue("prepay"));
        out.put("holdingTimeOptions", holdingTimes(q.stay));
        out.put("refreshDetailProductInfo", false);
        out.put("newCancelDesc", q.plan.getString("cancel"));
        out.put("priceList", dayPrices(q.plan, q.stay, q.nightly));
        JSONObject price = new JSONObject(true);
        price.put("currency", "RMB");
        price.put("averagePrice", average(sum(q.nightly), q.nightly.size()));
        price.put("totalPrice", q.total);
        out.put("priceInfo", price);
        out.put("totalPrice", q.total);
        out.put("available", true);
        return out;
    }

    private JSONObject createOrder(JSONObject p) {
        Quote q = quote(p);
        if (q.guests.size() < q.rooms) {
            throw new Refusal("GUESTS", "请为每间房填写入住人姓名");
        }
        String mobile = str(p, "ConnectorMobile", "connectorMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("MOBILE", "请填写正确的联系人手机号");
        }
        double sent = num(p, 0, "TotalPrice");
        if (sent > 0 && BigDecimal.valueOf(sent).compareTo(q.total) != 0) {
            throw new Refusal("PRICE_CHANGED", "房价已变化，当前总价" + q.total.stripTrailingZeros().toPlainString() + "元");
        }
        long no;
        synchronized (orders) {
            // Checked again under the lock, so two orders cannot both take the last room.
            if (q.rooms > roomsLeft(q.hotel, q.room, q.stay)) {
                throw new Refusal("SOLD_OUT", "该房型已订完");
            }
            no = orderNo.incrementAndGet();
            JSONObject order = new JSONObject();
            order.put("orderNo", no);
            order.put("roomId", q.room.getString("id"));
            order.put("in", q.stay.in.toString());
            order.put("out", q.stay.out.toString());
            order.put("rooms", q.rooms);
            orders.add(order);
        }
        boolean prepay = q.plan.getBooleanValue("prepay");
        JSONObject out = ok();
        out.put("IsSucceed", true);
        out.put("OrderNo", no);
        out.put("IsPrePay", prepay);
        out.put("IsVouch", false);
        out.put("PayAmount", prepay ? q.total : BigDecimal.ZERO);
        out.put("TotalPrice", q.total);
        out.put("Currency", "RMB");
        out.put("HotelName", q.hotel.getString("name"));
        out.put("RoomTypeName", q.room.getString("name"));
        out.put("ArriveDate", q.stay.in.toString());
        out.put("LeaveDate", q.stay.out.toString());
        out.put("RoomCount", q.rooms);
        out.put("Nights", q.stay.nights());
        out.put("GuestNames", q.guests);
        BackendServer.log("order " + no + ": " + q.hotel.getString("name") + " " + q.room.getString("name") + " x" + q.rooms
                + " " + q.stay + " = " + q.total);
        return out;
    }

    // --------------------------------------------------------------------------------- guests

    private JSONObject customers() {
        JSONObject out = ok();
        out.put("totalCount", guests.size());
        out.put("customers", new JSONArray(new ArrayList<Object>(guests)));
        return out;
    }

    private JSONObject addCustomer(JSONObject p) {
        String full = str(p, "fullName");
        String first = str(p, "firstName");
        String last = str(p, "lastName");
        if (full == null && (first == null || last == null)) {
            throw new Refusal("NAME", "请填写入住人姓名");
        }
        JSONObject guest = new JSONObject(true);
        guest.put("customerId", guests.size() + 1);
        guest.put("fullName", full != null ? full : last + "/" + first);
        guest.put("firstName", first);
        guest.put("lastName", last);
        guests.add(guest);
        JSONObject out = ok();
        out.put("customerId", guest.get("customerId"));
        return out;
    }

    /** Adds a policy holder, or replaces the one of the same customerId; needs name and ID number. */
    private JSONObject saveInsured(JSONObject holder) {
        JSONObject cert = holder == null ? null : holder.getJSONObject("certificate");
        if (holder == null || str(holder, "fullName") == null || cert == null || str(cert, "idNumber") == null) {
            throw new Refusal("INSURED", "请填写投保人姓名和证件号码");
        }
        String id = str(holder, "customerId");
        if (id == null) {
            holder.put("customerId", String.valueOf(insureds.size() + 1));
        } else {
            insureds.removeIf(h -> id.equals(h.getString("customerId")));
        }
        insureds.add(holder);
        return ok();
    }

    // ---------------------------------------------------------------------------------- pricing

    /** Price of each night: the plan's weekend price on Friday and Saturday nights. */
    static List<BigDecimal> nightlyPrices(JSONObject plan, Stay stay) {
        List<BigDecimal> prices = new ArrayList<>();
        for (LocalDate night = stay.in; night.isBefore(stay.out); night = night.plusDays(1)) {
            boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
            prices.add(weekend && plan.containsKey("weekend") ? plan.getBigDecimal("weekend") : plan.getBigDecimal("price"));
        }
        return prices;
    }

    /** Lowest average nightly price among the hotel's rooms with a room left every night. */
    private BigDecimal lowestPrice(JSONObject h, Stay stay) {
        BigDecimal lowest = null;
        for (Object r : list(h, "rooms")) {
            if (roomsLeft(h, (JSONObject) r, stay) <= 0) {
                continue;
            }
            for (Object pl : list((JSONObject) r, "plans")) {
                List<BigDecimal> nightly = nightlyPrices((JSONObject) pl, stay);
                BigDecimal avg = average(sum(nightly), nightly.size());
                lowest = lowest == null || avg.compareTo(lowest) < 0 ? avg : lowest;
            }
        }
        return lowest;
    }

    private int hotelRoomsLeft(JSONObject h, Stay stay) {
        int left = 0;
        for (Object r : list(h, "rooms")) {
            left += Math.max(0, roomsLeft(h, (JSONObject) r, stay));
        }
        return left;
    }

    /** Rooms of this type free on every night of the stay: stock less the rooms already ordered. */
    int roomsLeft(JSONObject h, JSONObject room, Stay stay) {
        int left = Integer.MAX_VALUE;
        for (LocalDate night = stay.in; night.isBefore(stay.out); night = night.plusDays(1)) {
            int taken = 0;
            for (JSONObject o : orders) {
                if (o.getString("roomId").equals(room.getString("id"))
                        && !night.isBefore(LocalDate.parse(o.getString("in"))) && night.isBefore(LocalDate.parse(o.getString("out")))) {
                    taken += o.getIntValue("rooms");
                }
            }
            left = Math.min(left, room.getIntValue("stock") - taken);
        }
        return left;
    }

    private static BigDecimal sum(List<BigDecimal> values) {
        BigDecimal total = BigDecimal.ZERO;
        for (BigDecimal v : values) {
            total = total.add(v);
        }
        return total;
    }

    private static BigDecimal average(BigDecimal total, int n) {
        return total.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    // ------------------------------------------------------------------------------------ lookup

    private JSONObject hotel(String id) {
        for (Object o : list(data, "hotels")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Refusal("HOTEL_UNKNOWN", "酒店不存在");
    }

    private static JSONObject room(JSONObject h, String id) {
        for (Object o : list(h, "rooms")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Check-in and check-out: check-in not before today, at least one and at most 20 nights. */
    static final class Stay {
        final LocalDate in;
        final LocalDate out;

        Stay(LocalDate in, LocalDate out) {
            this.in = in;
            this.out = out;
        }

        int nights() {
            return (int) ChronoUnit.DAYS.between(in, out);
        }

        @Override
        public String toString() {
            return in + ".." + out;
        }
    }

    static Stay stay(JSONObject p, String... keys) {
        LocalDate in = null;
        LocalDate out = null;
        for (int i = 0; i + 1 < keys.length; i += 2) {
            in = in != null ? in : date(find(p, keys[i]));
            out = out != null ? out : date(find(p, keys[i + 1]));
        }
        LocalDate today = LocalDate.now(ZONE);
        in = in == null ? today : in;
        out = out == null ? in.plusDays(1) : out;
        if (in.isBefore(today)) {
            throw new Refusal("DATE", "入住日期不能早于今天");
        }
        if (!out.isAfter(in)) {
            throw new Refusal("DATE", "离店日期须晚于入住日期");
        }
        if (ChronoUnit.DAYS.between(in, out) > MAX_NIGHTS) {
            throw new Refusal("DATE", "最多连住" + MAX_NIGHTS + "晚");
        }
        return new Stay(in, out);
    }

    /** "/Date(1700000000000+0800)/", "yyyy-MM-dd[ HH:mm:ss]" or epoch milliseconds. */
    static LocalDate date(Object v) {
        if (v == null) {
            return null;
        }
        String s = String.valueOf(v).trim();
        if (s.startsWith("/Date(")) {
            s = s.substring(6).replaceAll("[^0-9-].*$", "");
        }
        if (s.matches("-?\\d{9,}")) {
            return Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZONE).toLocalDate();
        }
        if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return LocalDate.parse(s.substring(0, 10));
        }
        throw new Refusal("DATE", "日期格式不正确: " + s);
    }

    // ----------------------------------------------------------------------------------- replies

    static JSONObject ok() {
        JSONObject out = new JSONObject(true);
        out.put("IsError", false);
        out.put("ErrorCode", "");
        out.put("ErrorMessage", "");
        return out;
    }

    static JSONObject error(String code, String message) {
        JSONObject out = new JSONObject(true);
        out.put("IsError", true);
        out.put("ErrorCode", code);
        out.put("ErrorMessage", message);
        return out;
    }

    /** A request the backend turns down; the client shows the message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
