/*
 * Serializable carrier for three values that are only written here, through setters: a map from
 * string keys to CityInfo lists, a list of strings and a list of integers. Each setter stores the
 * given reference as it is.
 */
package com.velralio.hotel.entity;

import com.velralio.entity.CityInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class HotelCityData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Java serialization of this object also needs every CityInfo in the map to be serializable.
     */
    private HashMap<String,ArrayList<CityInfo>> citys;
    private ArrayList<String> headers;
    private ArrayList<Integer> headersIndex;

    public void setCitys(HashMap<String,ArrayList<CityInfo>> citys) {
        this.citys = citys;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public void setHeadersIndex(ArrayList<Integer> headersIndex) {
        this.headersIndex = headersIndex;
    }
}
