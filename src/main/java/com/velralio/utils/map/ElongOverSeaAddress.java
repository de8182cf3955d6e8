/*
 * Holds one address as immutable string parts plus a mutable geocoded flag, and instances come
 * only through the nested Builder. Each Builder setter stores one part and returns the builder for
 * chaining. build joins the present parts into fullAddress without separators and copies every
 * part into a new instance. Parts never set stay null, and fullAddress is null when none of the
 * joined parts is set.
 */
package com.velralio.utils.map;

public class ElongOverSeaAddress {

    /**
     * Each public part mirrors the builder field of the same name at build time and may be null.
     */
    public final String countryName;

    public final String provinceName;

    public final String cityName;

    public final String cityAlias;

    public final String districtName;

    public final String districtAlias;

    /** 街道 */
    public final String street;

    /** 门牌号 */
    public final String doorplate;

    /** 完整地址,是country+city+cityAlias+districtAlias+street+doorplate 的组合 */
    public final String fullAddress;

    /** 地点扩展信息 */
    public final String landmark;

    /** 小区名称 */
    public final String subLocality;

    public final String poiName;

    public final String poiAddress;

    /**
     * The only non-final field, so it can still change after build.
     */
    public boolean geocoded;

    /**
     * Private, so every instance passes through build, which has already set fullAddress.
     */
    private ElongOverSeaAddress(Builder builder) {
        this.countryName = builder.countryName;
        this.provinceName = builder.provinceName;
        this.cityName = builder.cityName;
        this.cityAlias = builder.cityAlias;
        this.districtName = builder.districtName;
        this.districtAlias = builder.districtAlias;
        this.street = builder.street;
        this.doorplate = builder.doorplate;
        this.fullAddress = builder.fullAddress;
        this.landmark = builder.landmark;
        this.subLocality = builder.subLocality;
        this.poiName = builder.poiName;
        this.poiAddress = builder.poiAddress;
        this.geocoded = builder.geocoded;
    }

    public static class Builder {

        private String countryName = null;

        private String provinceName = null;

        private String cityName = null;

        private String cityAlias = null;

        private String districtName = null;

        private String districtAlias = null;

        private String street = null;

        private String doorplate = null;

        /**
         * Has no setter; only build assigns it, and a reused builder keeps an earlier value if a
         * later build joins nothing.
         */
        private String fullAddress = null;

        private String landmark = null;

        private String subLocality = null;

        private String poiName = null;

        private String poiAddress = null;

        private boolean geocoded;

        /**
         * Each setter overwrites its part and returns this, so a later call for the same part
         * wins.
         */
        public ElongOverSeaAddress.Builder setGeocoded(boolean isGeocoded) {
            this.geocoded = isGeocoded;
            return this;
        }

        public ElongOverSeaAddress.Builder setSubLocality(String subLocality) {
            this.subLocality = subLocality;
            return this;
        }

        public ElongOverSeaAddress.Builder setPoiName(String poiName) {
            this.poiName = poiName;
            return this;
        }

        public ElongOverSeaAddress.Builder setPoiAddress(String poiAddress) {
            this.poiAddress = poiAddress;
            return this;
        }

        public ElongOverSeaAddress.Builder setCountryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        public ElongOverSeaAddress.Builder setLandmark(String landmark) {
            this.landmark = landmark;
            return this;
        }

        public ElongOverSeaAddress.Builder setProvinceName(String provinceName) {
            this.provinceName = provinceName;
            return this;
        }

        public ElongOverSeaAddress.Builder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public ElongOverSeaAddress.Builder setCityAlias(String cityAlias) {
            this.cityAlias = cityAlias;
            return this;
        }

        public ElongOverSeaAddress.Builder setDistrictName(String districtName) {
            this.districtName = districtName;
            return this;
        }

        public ElongOverSeaAddress.Builder setDistrictAlias(String districtAlias) {
            this.districtAlias = districtAlias;
            return this;
        }

        public ElongOverSeaAddress.Builder setStreet(String street) {
            this.street = street;
            return this;
        }

        public ElongOverSeaAddress.Builder setDoorplate(String doorplate) {
            this.doorplate = doorplate;
            return this;
        }

        public ElongOverSeaAddress build() {

            // provinceName, districtName, landmark, subLocality and the poi fields are never
            // joined into fullAddress.
            StringBuffer sb = new StringBuffer();
            if (countryName != null) {
                sb.append(countryName);
            }

            if (cityName != null) {
                sb.append(cityName);
            }

            // cityAlias is appended only when cityName is also set and differs from it; a null
            // cityName drops cityAlias from fullAddress.
            if (cityName != null && cityAlias != null) {
                if (!cityName.equals(cityAlias)) {
                    sb.append(cityAlias);
                }
            }

            // districtAlias is skipped only when it equals cityAlias, e.g. cityName B, cityAlias
            // C, districtAlias C, street D give "BCD", while districtAlias E would give "BCED".
            if (districtAlias != null) {
                if (cityAlias != null) {
                    if (!cityAlias.equals(districtAlias)) {
                        sb.append(districtAlias);
                    }
                } else {
                    sb.append(districtAlias);
                }
            }

            if (street != null) {
                sb.append(street);
            }

            if (doorplate != null) {
                sb.append(doorplate);
            }

            // An empty buffer leaves fullAddress untouched, so it stays null rather than becoming
            // an empty string.
            if (sb.length() > 0) {
                fullAddress = sb.toString();
            }

            return new ElongOverSeaAddress(this);
        }
    }
}
