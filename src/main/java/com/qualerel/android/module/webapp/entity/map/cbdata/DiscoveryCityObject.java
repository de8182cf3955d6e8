/*
 * A city chosen in the discovery picker: its ID, names and country ID.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

public class DiscoveryCityObject {
    public String cityId;

    public String cityName;

    public String cityNameEN;

    public String countryId;
}
