package com.velralio.hotel.utils;

import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.velralio.hotel.entity.PromotionSummaryShow;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the V6 detail models (HotelDetailsResponseNew, RoomTypeInfoV6, HotelProductInfoV6 and its
 * rate plan form) into the older models the room pages and the order page read (HotelDetailsResponse,
 * RoomGroup, RoomGroupInfo, Room). Properties of the same name are carried over (names match
 * ignoring case); a null source gives null.
 */
public class HotelUtilsDetailsTrans {

    /** A JSON copy of the source as the given type; same-named properties carry over. */
    private static <T> T copyAs(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        // A round trip through JSON text, so the result shares no objects with the source.
        // SupportNonPublicField also fills private fields that have no setter.
        return JSON.parseObject(JSON.toJSONString(source), type, Feature.SupportNonPublicField);
    }

    /**
     * Adds each hour room type to the room group infos as a group of room type 1 (hour room). A
     * null list on either side adds nothing.
     */
    public static void bindHourRoomTypes(List<RoomTypeInfoV6> hourRoomTypes, ArrayList<RoomGroupInfo> roomGroupInfos) {
        if (hourRoomTypes == null || roomGroupInfos == null) {
            return;
        }
        for (RoomTypeInfoV6 hourRoomType : hourRoomTypes) {
            RoomGroupInfo info = toRoomGroupInfo(hourRoomType);
            if (info != null) {
                // Set after the copy, so it overrides any roomType taken from the hour room type.
                info.setRoomType(1);
                roomGroupInfos.add(info);
            }
        }
    }

    /** A copy of the details that can be passed on by itself. */
    public static HotelDetailsResponse convertDetailsResponse(HotelDetailsResponse details) {
        return copyAs(details, HotelDetailsResponse.class);
    }

    /** The details as the room page gets them: without the room groups, which it does not show. */
    public static HotelDetailsResponse convertHotelDetail(HotelDetailsResponse details) {
        return toDetailsWithoutRoomGroup(details);
    }

    /** The promotion lines of a product (its per-night or total list); anything else gives none. */
    @SuppressWarnings("unchecked")
    public static List<PromotionSummaryShow> convertShowList(Object show) {
        // Unchecked cast: the list is returned as it is, not copied, and its elements are not
        // checked.
        if (show instanceof List) {
            return (List<PromotionSummaryShow>) show;
        }
        return new ArrayList<PromotionSummaryShow>();
    }

    /** A room group built from the product itself (for products that carry none), of the given room type. */
    public static RoomGroupInfo createRoomGroupInfo(HotelProductInfoV6Rp product, int roomType) {
        RoomGroupInfo info = copyAs(product, RoomGroupInfo.class);
        if (info != null) {
            // Overrides any roomType copied from the product.
            info.setRoomType(roomType);
        }
        return info;
    }

    /** Whether bit number bit (0 = lowest) is set in the flags, given as a decimal string. */
    public static boolean hasFlag(String flags, int bit) {
        // Null, blank or a negative bit gives false without parsing.
        if (flags == null || flags.trim().length() == 0 || bit < 0) {
            return false;
        }
        try {
            // BigInteger, so flags wider than 64 bits work: "5" has bits 0 and 2 set. A negative
            // number is read in two's complement.
            return new BigInteger(flags.trim()).testBit(bit);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether bit number bit (0 = lowest) is set in the flags. */
    public static boolean hasFlag(long flags, int bit) {
        // The bound matters: Java uses only the low six bits of a long shift count, so 1L << 64
        // would be 1L and test bit 0.
        return bit >= 0 && bit < 64 && (flags & (1L << bit)) != 0;
    }

    public static boolean isFlagSet(String flags, int bit) {
        return hasFlag(flags, bit);
    }

    public static boolean isFlagSet(long flags, int bit) {
        return hasFlag(flags, bit);
    }

    /** The old details model of a V6 answer: the hotel's own properties, its name as hotelName. */
    public static HotelDetailsResponse toDetailsResponse(HotelDetailsResponseNew detailsNew) {
        if (detailsNew == null) {
            return null;
        }
        // A bean gives a JSONObject here. The room type lists are dropped so they do not go into
        // the old model; toRoomGroups and bindHourRoomTypes convert them.
        JSONObject json = (JSONObject) JSON.toJSON(detailsNew);
        json.remove("roomTypes");
        json.remove("hourRoomTypes");
        // A hotelName already in the answer wins over the name.
        if (!json.containsKey("hotelName")) {
            json.put("hotelName", detailsNew.getName());
        }
        return JSON.parseObject(json.toJSONString(), HotelDetailsResponse.class, Feature.SupportNonPublicField);
    }

    public static HotelDetailsResponse toDetailsWithoutRoomGroup(HotelDetailsResponse details) {
        // Cleared on the copy, so the caller's details keep their room groups.
        HotelDetailsResponse copy = copyAs(details, HotelDetailsResponse.class);
        if (copy != null) {
            copy.setGroupRooms(null);
        }
        return copy;
    }

    public static HotelDetailsResponse toHotelDetailsResponse(HotelDetailsResponse details) {
        return convertDetailsResponse(details);
    }

    public static Room toRoom(HotelProductInfoV6 product) {
        return copyAs(product, Room.class);
    }

    public static Room toRoom(HotelProductInfoV6Rp product) {
        return copyAs(product, Room.class);
    }

    public static Room toRoomFromProduct(HotelProductInfoV6 product) {
        return toRoom(product);
    }

    public static Room toRoomFromRp(HotelProductInfoV6Rp product) {
        return toRoom(product);
    }

    public static RoomGroup toRoomGroup(RoomTypeInfoV6 roomType) {
        return copyAs(roomType, RoomGroup.class);
    }

    public static RoomGroupInfo toRoomGroupInfo(RoomTypeInfoV6 roomType) {
        RoomGroupInfo info = copyAs(roomType, RoomGroupInfo.class);
        // The room type names its photos imgList, the room group ImageList: copied by hand.
        if (info != null) {
            // roomType is non-null here, since copyAs gives null for a null source.
            info.setImageList(roomType.getImgList());
            info.setMroomId(roomType.getmId());   // mId there, mRoomId here: also by hand
        }
        return info;
    }

    /** One room group per room type of the answer, in order; an empty list when there are none. */
    public static List<RoomGroup> toRoomGroups(HotelDetailsResponseNew detailsNew) {
        List<RoomGroup> groups = new ArrayList<RoomGroup>();
        if (detailsNew == null || detailsNew.getRoomTypes() == null) {
            return groups;
        }
        for (RoomTypeInfoV6 roomType : detailsNew.getRoomTypes()) {
            RoomGroup group = toRoomGroup(roomType);
            // A null room type in the list is skipped.
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }
}
