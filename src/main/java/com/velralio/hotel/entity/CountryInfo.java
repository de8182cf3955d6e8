/*
 * Serializable country record: a two-letter code, a display name and a numeric id that defaults to
 * 0.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 国家信息
 *
 */
public class CountryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 国家二字码
     */
    public String countryCode;
    /**
     * 国家名
     */
    public String countryName;
    /**
     * 国家id
     */
    public int countryId;
}
