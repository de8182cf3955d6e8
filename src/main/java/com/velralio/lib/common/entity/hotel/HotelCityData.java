/*
 * Serializable holder of city lists grouped under string keys, plus a list of header strings and a
 * list of integer positions, each with a plain getter and setter.
 */
package com.velralio.lib.common.entity.hotel;

import com.velralio.entity.CityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 国内城市
 */
public class HotelCityData implements Serializable {

    /**
     * Setters store the given collections without copying, so later changes made by the caller
     * show through the getters.
     */
    private Map<String, ArrayList<CityInfo>> citys;
    private ArrayList<String> headers;
    private ArrayList<Integer> headersIndex;

    public Map<String, ArrayList<CityInfo>> getCitys() {
        return citys;
    }

    public void setCitys(Map<String, ArrayList<CityInfo>> citys) {
        this.citys = citys;
    }

    public ArrayList<String> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public ArrayList<Integer> getHeadersIndex() {
        return headersIndex;
    }

    public void setHeadersIndex(ArrayList<Integer> headersIndex) {
        this.headersIndex = headersIndex;
    }
}
