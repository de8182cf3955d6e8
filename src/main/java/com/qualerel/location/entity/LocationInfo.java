/*
 * Carries one location result: two coordinate pairs (GPS and reported), an administrative
 * hierarchy of names and codes down to street number, accuracy radius, time, POI and AOI names,
 * coordinate system, source type, indoor building and floor, and log data. Fields are private, so
 * outside this class they can only be written through the nested Builder, which fills a fresh
 * instance or one seeded from an existing result; the outer class offers only getters. Every
 * String getter turns a null field into an empty string, while numeric fields fall back to Java's
 * zero defaults and the two enum getters may return null.
 */
package com.qualerel.location.entity;

import java.io.Serializable;

/**
 * Serializable, so the types of its fields must serialize too; LogInfo implements Serializable and
 * enums always do.
 */
public class LocationInfo implements Serializable {

    /**
     * 国家
     */
    private String country;

    /**
     * 国家代号
     */
    private String countryCode;

    /**
     * 一级行政区
     */
    private String adminAreaLevel1;

    /**
     * 一级行政区代号
     */
    private String adminAreaLevel1Code;

    /**
     * 二级行政区
     */
    private String adminAreaLevel2;

    /**
     * 二级行政区代号
     */
    private String adminAreaLevel2Code;

    /**
     * 三级行政区
     */
    private String adminAreaLevel3;

    /**
     * 三级行政区代号
     */
    private String adminAreaLevel3Code;

    /**
     * 四级行政区
     */
    private String adminAreaLevel4;

    /**
     * 四级行政区代号
     */
    private String adminAreaLevel4Code;

    /**
     * 五级行政区
     */
    private String adminAreaLevel5;

    /**
     * 五级行政区代号
     */
    private String adminAreaLevel5Code;

    /**
     * 地方(城市)
     */
    private String locality;

    /**
     * 地方代号(城市代码)
     */
    private String localityCode;

    /**
     * 区县
     */
    private String district;

    /**
     * 区县代号
     */
    private String districtCode;

    /**
     * 街道
     */
    private String street;

    /**
     * 门牌号
     */
    private String streetNumber;

    /**
     * 定位时间
     */
    private long locationTime;

    /**
     * 地址
     */
    private String address;

    /**
     * 半径
     */
    private float radius;

    /**
     * gps定位经度
     */
    private double gpsLongitude;

    /**
     * gps定位纬度
     */
    private double gpsLatitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * poi
     */
    private String poiName;

    /**
     * aoi
     */
    private String aoiName;

    /**
     * 坐标系
     */
    private CoordType coordType;

    /**
     * 定位方式
     */
    private LocationType locationType;

    /**
     * 是否缓存
     */
    private boolean isCache;

    // ----------------- 室内定位 ------------------
    /**
     * 室内定位 建筑物id
     */
    private String buildingId;

    /**
     * 室内定位 楼层号
     */
    private String floor;

    // ---------------- 日志信息 ----------------
    private LogInfo logInfo = new LogInfo();

    /**
     * 获取国家名
     *
     * @return 国家名
     */
    public String getCountry() {
        // Like every other String getter here, routes through ensureNoNull so a never-set name
        // comes back as "" rather than null.
        return ensureNoNull(country);
    }

    /**
     * 获取国家代号
     *
     * @return 国家代号
     */
    public String getCountryCode() {
        return ensureNoNull(countryCode);
    }

    /**
     * 获取一级行政区名
     *
     * @return 一级行政区名
     */
    public String getAdminAreaLevel1() {
        return ensureNoNull(adminAreaLevel1);
    }

    /**
     * 获取一级行政区代号
     *
     * @return 一级行政区代号
     */
    public String getAdminAreaLevel1Code() {
        return ensureNoNull(adminAreaLevel1Code);
    }

    /**
     * 获取二级行政区名
     *
     * @return 二级行政区名
     */
    public String getAdminAreaLevel2() {
        return ensureNoNull(adminAreaLevel2);
    }

    /**
     * 获取二级行政区代号
     *
     * @return 二级行政区代号
     */
    public String getAdminAreaLevel2Code() {
        return ensureNoNull(adminAreaLevel2Code);
    }

    /**
     * 获取地方(城市)名
     *
     * @return 地方(城市)名
     */
    public String getLocality() {
        return ensureNoNull(locality);
    }

    /**
     * 获取地方(城市)代码
     *
     * @return 地方(城市)代码
     */
    public String getLocalityCode() {
        return ensureNoNull(localityCode);
    }

    /**
     * 获取区县名
     *
     * @return 区县名
     */
    public String getDistrict() {
        return ensureNoNull(district);
    }

    /**
     * 获取区县代号
     *
     * @return 区县代号
     */
    public String getDistrictCode() {
        return ensureNoNull(districtCode);
    }

    /**
     * 获取街道名
     *
     * @return 街道名
     */
    public String getStreet() {
        return ensureNoNull(street);
    }

    /**
     * 获取门牌号
     *
     * @return 门牌号
     */
    public String getStreetNumber() {
        return ensureNoNull(streetNumber);
    }

    /**
     * 获取定位时间，ms
     *
     * @return 定位时间，ms
     */
    public long getLocationTime() {
        // Returned as stored; 0 when the builder never set it.
        return locationTime;
    }

    /**
     * 获取详细地址
     *
     * @return 详细地址
     */
    public String getAddress() {
        return ensureNoNull(address);
    }

    /**
     * 获取误差半径,m
     *
     * @return 误差半径,m
     */
    public float getRadius() {
        // Error radius in metres; 0 when unset, since a primitive has no null to replace.
        return radius;
    }

    /**
     * 获取WGS84经度
     *
     * @return WGS84经度
     */
    public double getGpsLongitude() {
        // The gps pair is stored apart from the longitude/latitude pair; the builder sets each
        // independently and nothing here converts between them.
        return gpsLongitude;
    }

    /**
     * 获取WGS84纬度
     *
     * @return WGS84纬度
     */
    public double getGpsLatitude() {
        return gpsLatitude;
    }

    /**
     * 获取用户定位经度
     *
     * @return 用户定位经度
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * 获取用户定位纬度
     *
     * @return 用户定位纬度
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 获取PoiName
     *
     * @return Poi名
     */
    public String getPoiName() {
        return ensureNoNull(poiName);
    }

    /**
     * 获取AoiName
     *
     * @return Aoi名
     */
    public String getAoiName() {
        return ensureNoNull(aoiName);
    }

    /**
     * 获取定位使用的坐标系
     *
     * @return 坐标系
     */
    public CoordType getCoordType() {
        // May be null: the field has no default and build fills none in.
        return coordType;
    }

    /**
     * 获取定位方式
     *
     * @return 定位方式
     */
    public LocationType getLocationType() {
        // May be null for the same reason as getCoordType.
        return locationType;
    }

    /**
     * 是否缓存信息
     *
     * @return true表示缓存，false表示实时定位获取
     */
    public boolean isCache() {
        // false unless the builder set isCache(true).
        return isCache;
    }

    /**
     * 获取省份
     *
     * @return 省份名
     */
    public String getProvince() {
        // Alias for getAdminAreaLevel1; province is not a separate field, so the builder's
        // province and adminAreaLevel1 setters overwrite each other.
        return ensureNoNull(adminAreaLevel1);
    }

    /**
     * 获取城市名
     *
     * @return 城市名
     */
    public String getCity() {
        // Alias for getLocality, tied to the builder's city setter the same way.
        return ensureNoNull(locality);
    }


    /**
     * 返回室内定位的建筑物id
     *
     * @return 建筑物id
     */
    public String getBuildingId() {
        return ensureNoNull(buildingId);
    }

    /**
     * 返回室内定位的楼层号
     *
     * @return 楼层号
     */
    public String getFloor() {
        return ensureNoNull(floor);
    }

    public LogInfo getLogInfo() {
        // Non-null after construction: the field starts with a new LogInfo, Builder.logInfo
        // ignores null, and the copy constructor takes the source's reference, which is non-null
        // by the same rule.
        return logInfo;
    }

    /**
     * Shared by all String getters; returns the argument unchanged unless it is null, so "" stays
     * "".
     */
    private String ensureNoNull(String pStr) {
        return pStr == null ? "" : pStr;
    }

    @Override
    public String toString() {
        // Reads fields directly rather than through the getters, so unset strings print as "null";
        // only coordinates, coordinate system, source type, the hierarchy down to level 2,
        // locality, district, street, street number and address are included.
        return "经度：" + longitude + "\n" +
                "纬度：" + latitude + "\n" +
                "坐标系：" + coordType + "\n" +
                "定位方式：" + locationType + "\n" +
                "国家：" + country + "\n" +
                "国家短码：" + countryCode + "\n" +
                "一级行政区：" + adminAreaLevel1 + "\n" +
                "一级行政区短码：" + adminAreaLevel1Code + "\n" +
                "二级行政区：" + adminAreaLevel2 + "\n" +
                "二级行政区短码：" + adminAreaLevel2Code + "\n" +
                "地方(城市)：" + locality + "\n" +
                "地方(城市)短码：" + localityCode + "\n" +
                "区县：" + district + "\n" +
                "区县短码：" + districtCode + "\n" +
                "街道：" + street + "\n" +
                "街道号：" + streetNumber + "\n" +
                "地址：" + address;
    }


    /**
     * Builds by mutating one LocationInfo held from construction; build returns that same object,
     * so setter calls made after build still change the returned result.
     */
    public static class Builder {
        private LocationInfo mLocationInfo;
        public Builder() {
            // Starts blank: strings null, numbers 0, enums null, logInfo a fresh LogInfo.
            mLocationInfo = new LocationInfo();
        }

        public Builder(LocationInfo pLocationInfo) {
            // The new instance is created before the null check, so passing null gives the same
            // blank start as the no-argument constructor.
            mLocationInfo = new LocationInfo();

            if (pLocationInfo == null) {
                return;
            }
            // Copies field by field; strings and enums are shared as references, and so is
            // logInfo, so source and copy use one LogInfo object and log updates through either
            // show in both.
            mLocationInfo.gpsLatitude = pLocationInfo.gpsLatitude;
            mLocationInfo.gpsLongitude = pLocationInfo.gpsLongitude;
            mLocationInfo.latitude = pLocationInfo.latitude;
            mLocationInfo.longitude = pLocationInfo.longitude;
            mLocationInfo.locality = pLocationInfo.locality;
            mLocationInfo.localityCode = pLocationInfo.localityCode;
            mLocationInfo.locationTime = pLocationInfo.locationTime;
            mLocationInfo.locationType = pLocationInfo.locationType;
            mLocationInfo.coordType = pLocationInfo.coordType;
            mLocationInfo.country = pLocationInfo.country;
            mLocationInfo.countryCode = pLocationInfo.countryCode;
            mLocationInfo.adminAreaLevel1 = pLocationInfo.adminAreaLevel1;
            mLocationInfo.adminAreaLevel1Code = pLocationInfo.adminAreaLevel1Code;
            mLocationInfo.adminAreaLevel2 = pLocationInfo.adminAreaLevel2;
            mLocationInfo.adminAreaLevel2Code = pLocationInfo.adminAreaLevel2Code;
            mLocationInfo.adminAreaLevel3 = pLocationInfo.adminAreaLevel3;
            mLocationInfo.adminAreaLevel3Code = pLocationInfo.adminAreaLevel3Code;
            mLocationInfo.adminAreaLevel4 = pLocationInfo.adminAreaLevel4;
            mLocationInfo.adminAreaLevel4Code = pLocationInfo.adminAreaLevel4Code;
            mLocationInfo.adminAreaLevel5 = pLocationInfo.adminAreaLevel5;
            mLocationInfo.adminAreaLevel5Code = pLocationInfo.adminAreaLevel5Code;
            mLocationInfo.district = pLocationInfo.district;
            mLocationInfo.districtCode = pLocationInfo.districtCode;
            mLocationInfo.address = pLocationInfo.address;
            mLocationInfo.street = pLocationInfo.street;
            mLocationInfo.streetNumber = pLocationInfo.streetNumber;
            mLocationInfo.isCache = pLocationInfo.isCache;
            mLocationInfo.poiName = pLocationInfo.poiName;
            mLocationInfo.radius = pLocationInfo.radius;
            mLocationInfo.aoiName = pLocationInfo.aoiName;
            mLocationInfo.buildingId = pLocationInfo.buildingId;
            mLocationInfo.floor = pLocationInfo.floor;
            mLocationInfo.logInfo = pLocationInfo.logInfo;
        }

        /**
         * Each setter assigns one field and returns this for chaining; none checks its argument,
         * so a null string is stored as null and later read back as "".
         */
        public Builder country(String pCountry) {
            mLocationInfo.country = pCountry;
            return this;
        }

        public Builder countryCode(String pCountryCode) {
            mLocationInfo.countryCode = pCountryCode;
            return this;
        }

        public Builder adminAreaLevel1(String pAdminAreaLevel1) {
            mLocationInfo.adminAreaLevel1 = pAdminAreaLevel1;
            return this;
        }

        public Builder adminAreaLevel1Code(String pAdminAreaLevel1Code) {
            mLocationInfo.adminAreaLevel1Code = pAdminAreaLevel1Code;
            return this;
        }

        public Builder adminAreaLevel2(String pAdminAreaLevel2) {
            mLocationInfo.adminAreaLevel2 = pAdminAreaLevel2;
            return this;
        }

        public Builder adminAreaLevel2Code(String pAdminAreaLevel2Code) {
            mLocationInfo.adminAreaLevel2Code = pAdminAreaLevel2Code;
            return this;
        }

        public Builder adminAreaLevel3(String pAdminAreaLevel3) {
            mLocationInfo.adminAreaLevel3 = pAdminAreaLevel3;
            return this;
        }

        public Builder adminAreaLevel3Code(String pAdminAreaLevel3Code) {
            mLocationInfo.adminAreaLevel3Code = pAdminAreaLevel3Code;
            return this;
        }

        public Builder adminAreaLevel4(String pAdminAreaLevel4) {
            mLocationInfo.adminAreaLevel4 = pAdminAreaLevel4;
            return this;
        }

        public Builder adminAreaLevel4Code(String pAdminAreaLevel4Code) {
            mLocationInfo.adminAreaLevel4Code = pAdminAreaLevel4Code;
            return this;
        }

        public Builder adminAreaLevel5(String pAdminAreaLevel5) {
            mLocationInfo.adminAreaLevel5 = pAdminAreaLevel5;
            return this;
        }

        public Builder adminAreaLevel5Code(String pAdminAreaLevel5Code) {
            mLocationInfo.adminAreaLevel5Code = pAdminAreaLevel5Code;
            return this;
        }

        public Builder locality(String pLocality) {
            mLocationInfo.locality = pLocality;
            return this;
        }

        public Builder localityCode(String pLocalityCode) {
            mLocationInfo.localityCode = pLocalityCode;
            return this;
        }

        public Builder district(String pDistrict) {
            mLocationInfo.district = pDistrict;
            return this;
        }

        public Builder districtCode(String pDistrictCode) {
            mLocationInfo.districtCode = pDistrictCode;
            return this;
        }

        public Builder street(String pStreet) {
            mLocationInfo.street = pStreet;
            return this;
        }

        public Builder streetNumber(String pStreetNumber) {
            mLocationInfo.streetNumber = pStreetNumber;
            return this;
        }

        /**
         * Stored as given; getLocationTime documents it as milliseconds.
         */
        public Builder locationTime(long pLocationTime) {
            mLocationInfo.locationTime = pLocationTime;
            return this;
        }

        public Builder address(String pAddress) {
            mLocationInfo.address = pAddress;
            return this;
        }

        public Builder radius(float pRadius) {
            mLocationInfo.radius = pRadius;
            return this;
        }

        /**
         * No range check; any double, including NaN, is stored.
         */
        public Builder gpsLongitude(double pGpsLongitude) {
            mLocationInfo.gpsLongitude = pGpsLongitude;
            return this;
        }

        public Builder gpsLatitude(double pGpsLatitude) {
            mLocationInfo.gpsLatitude = pGpsLatitude;
            return this;
        }

        public Builder longitude(double pLongitude) {
            mLocationInfo.longitude = pLongitude;
            return this;
        }

        public Builder latitude(double pLatitude) {
            mLocationInfo.latitude = pLatitude;
            return this;
        }

        public Builder poiName(String pPoiName) {
            mLocationInfo.poiName = pPoiName;
            return this;
        }

        public Builder aoiName(String pAoiName) {
            mLocationInfo.aoiName = pAoiName;
            return this;
        }

        /**
         * Stores the enum as given, including null.
         */
        public Builder coordType(CoordType pCoordType) {
            mLocationInfo.coordType = pCoordType;
            return this;
        }

        public Builder locationType(LocationType pLocationType) {
            mLocationInfo.locationType = pLocationType;
            return this;
        }

        public Builder isCache(boolean pIsCache) {
            mLocationInfo.isCache = pIsCache;
            return this;
        }

        public Builder province(String pProvince) {
            // Writes adminAreaLevel1; calling province and adminAreaLevel1 on one builder keeps
            // whichever ran last.
            mLocationInfo.adminAreaLevel1 = pProvince;
            return this;
        }

        public Builder city(String pCity) {
            // Writes locality, shared with the locality setter in the same way.
            mLocationInfo.locality = pCity;
            return this;
        }

        public Builder buildingId(String pBuildingId) {
            mLocationInfo.buildingId = pBuildingId;
            return this;
        }

        public Builder floor(String pFloor) {
            mLocationInfo.floor = pFloor;
            return this;
        }

        public Builder logInfo(LogInfo pLogInfo) {
            // Null is skipped so getLogInfo keeps returning an object.
            if (pLogInfo != null) {
                mLocationInfo.logInfo = pLogInfo;
            }
            return this;
        }

        public LocationInfo build() {
            // Returns the internal instance itself, not a copy; reusing the builder afterwards
            // modifies the built object.
            return mLocationInfo;
        }
    }
}
