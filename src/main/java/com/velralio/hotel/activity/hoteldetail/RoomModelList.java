/*
 * Serializable holder of one room type's name, price text, image path and facility list.
 */
package com.velralio.hotel.activity.hoteldetail;

import java.io.Serializable;
import java.util.List;

public class RoomModelList implements Serializable {

    public String roomTypeName;
    public String hotelPrice;
    public String imagePath;
    public List<FacilityList> facilityList;//设施列表

}
