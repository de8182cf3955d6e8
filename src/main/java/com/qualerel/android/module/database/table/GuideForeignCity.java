/*
 * Serializable bean for a foreign city with a nullable Long id plus string fields for a city id, a
 * name, an English name and a country id. Accessors only copy values with no checks, so any field
 * may be null.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 攻略国外城市表
 */
public class GuideForeignCity implements Serializable {

    private Long id;
    /**
     * The string cityId is kept apart from the numeric id; nothing here ties the two together.
     */
    private String cityId;
    private String name;
    private String nameEN;
    private String countryId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
