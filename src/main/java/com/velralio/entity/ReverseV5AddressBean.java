/*
 * Plain data holder for a reverse-geocoding result: a structured address, one best-match POI and a
 * list of nearby POIs, each in its own nested static class. Every getter returns the stored
 * reference and every setter overwrites it without checks. So any part may be null, and lists are
 * shared, not copied.
 */
package com.velralio.entity;

import java.util.List;

/**
 * 逆地理解析(v5)结果：地址、最优 POI 与附近 POI 列表
 */
public class ReverseV5AddressBean {
    /**
     * Null until setAddress is called, so callers must check it before reading its parts.
     */
    private AddressBean address;
    private OptimalPoiBean optimalPoi;
    /**
     * Stored as the caller's own list, so adding to or clearing it after setPois changes what
     * getPois returns.
     */
    private List<PoisBean> pois;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OptimalPoiBean getOptimalPoi() {
        return optimalPoi;
    }

    public void setOptimalPoi(OptimalPoiBean optimalPoi) {
        this.optimalPoi = optimalPoi;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    /**
     * Address parts from country down to street number, plus adcode and a formatted address. Every
     * value is kept as a string, so codes and ids are never parsed or checked here.
     */
    public static class AddressBean {
        private String country;
        private String province;
        private String invertCityName;
        /**
         * Kept as a string like every other field, so an id such as "0101" keeps its leading zero.
         */
        private String invertCityIdV4;
        private String regionId;
        private String regionName;
        private String district;
        private String street;
        private String streetNumber;
        private String adcode;
        /**
         * Stored apart from the parts above and never rebuilt from them, so the two can disagree
         * if they are set separately.
         */
        private String formattedAddress;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getInvertCityName() {
            return invertCityName;
        }

        public void setInvertCityName(String invertCityName) {
            this.invertCityName = invertCityName;
        }

        public String getInvertCityIdV4() {
            return invertCityIdV4;
        }

        public void setInvertCityIdV4(String invertCityIdV4) {
            this.invertCityIdV4 = invertCityIdV4;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getStreetNumber() {
            return streetNumber;
        }

        public void setStreetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }
    }

    /**
     * Only a title is kept for the best-match POI.
     */
    public static class OptimalPoiBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class PoisBean {
        private String title;
        /**
         * A string, not a number, so its unit and format stay as received; callers must parse it
         * to compare distances.
         */
        private String distance;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
