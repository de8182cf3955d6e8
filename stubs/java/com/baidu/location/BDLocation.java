// Stand-in for the Baidu location SDK (not served): one location fix with its address, POIs and
// the extra values a fix may carry. A plain holder: every value is what was set on it.
package com.baidu.location;

import android.location.Location;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's BDLocation implements Parcelable; this stub implements no interface, so it cannot
 * travel in a Bundle or Intent as a Parcelable.
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean hasAltitude;
    private float speed;
    private boolean hasSpeed;
    private float radius;
    private boolean hasRadius;
    private float direction;
    private int satelliteNumber = -1;
    private String coorType;
    private int locType;
    private String locTypeDescription;
    private String time;
    private String addrStr;
    private Address address;
    private List<Poi> poiList;
    private String locationDescribe;
    private String locationId;
    private String floor;
    private String buildingId;
    private String buildingName;
    private int parkAvailable;
    private boolean indoorLocMode;
    private int locationWhere;
    private int gpsAccuracyStatus;
    private int gpsCheckStatus;
    private String networkLocationType;
    private int operators;
    private int userIndoorState;
    private int indoorLocationSupport;
    private int indoorNetworkState;
    private int indoorLocationSource;
    private String indoorPolygon;
    private String roadLocString;
    private String nrlResult;
    private long delayTime;
    private String vdrJson;
    private final Map<String, String> retFields = new HashMap<>();
    private final Map<String, Location> extraLocations = new HashMap<>();
    private final Map<String, double[]> fusionLocInfo = new HashMap<>();

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; hasAltitude = true; }
    public boolean hasAltitude() { return hasAltitude; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; hasSpeed = true; }
    public boolean hasSpeed() { return hasSpeed; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; hasRadius = true; }
    public boolean hasRadius() { return hasRadius; }
    public float getDirection() { return direction; }
    public float getDerect() { return direction; }
    public void setDirection(float direction) { this.direction = direction; }
    public int getSatelliteNumber() { return satelliteNumber; }
    public void setSatelliteNumber(int num) { satelliteNumber = num; }
    public boolean hasSateNumber() { return satelliteNumber >= 0; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public void setLocTypeDescription(String d) { locTypeDescription = d; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    public String getAddrStr() { return addrStr != null ? addrStr : address != null ? address.address : null; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public Address getAddress() { return address; }
    public void setAddr(Address address) { this.address = address; }
    public boolean hasAddr() { return address != null; }
    public String getCountry() { return address == null ? null : address.country; }
    public String getCountryCode() { return address == null ? null : address.countryCode; }
    public String getProvince() { return address == null ? null : address.province; }
    public String getCity() { return address == null ? null : address.city; }
    public String getCityCode() { return address == null ? null : address.cityCode; }
    public String getDistrict() { return address == null ? null : address.district; }
    public String getStreet() { return address == null ? null : address.street; }
    public String getStreetNumber() { return address == null ? null : address.streetNumber; }
    public String getAdCode() { return address == null ? null : address.adcode; }

    public List<Poi> getPoiList() { return poiList; }
    public void setPoiList(List<Poi> poiList) { this.poiList = poiList; }
    public String getLocationDescribe() { return locationDescribe; }
    public void setLocationDescribe(String d) { locationDescribe = d; }
    public String getLocationID() { return locationId; }
    public void setLocationID(String id) { locationId = id; }
    public String getFloor() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }
    public String getBuildingID() { return buildingId; }
    public void setBuildingID(String id) { buildingId = id; }
    public String getBuildingName() { return buildingName; }
    public void setBuildingName(String name) { buildingName = name; }
    public int isParkAvailable() { return parkAvailable; }
    public void setParkAvailable(int v) { parkAvailable = v; }
    public boolean isIndoorLocMode() { return indoorLocMode; }
    public void setIndoorLocMode(boolean v) { indoorLocMode = v; }
    public int getLocationWhere() { return locationWhere; }
    public void setLocationWhere(int v) { locationWhere = v; }
    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }
    public void setGpsAccuracyStatus(int v) { gpsAccuracyStatus = v; }
    public int getGpsCheckStatus() { return gpsCheckStatus; }
    public void setGpsCheckStatus(int v) { gpsCheckStatus = v; }
    public String getSemaAptag() { return retFields.get("sema_aptag"); }
    public String getNetworkLocationType() { return networkLocationType; }
    public void setNetworkLocationType(String v) { networkLocationType = v; }
    public int getOperators() { return operators; }
    public void setOperators(int v) { operators = v; }
    /**
     * Always false in this stub; the SDK reports from the fix whether the cell changed.
     */
    public boolean isCellChangeFlag() { return false; }
    public int getUserIndoorState() { return userIndoorState; }
    public void setUserIndoorState(int v) { userIndoorState = v; }
    public int getIndoorLocationSurpport() { return indoorLocationSupport; }
    public void setIndoorLocationSurpport(int v) { indoorLocationSupport = v; }
    public String getIndoorLocationSurpportBuidlingName() { return buildingName; }
    public String getIndoorLocationSurpportBuidlingID() { return buildingId; }
    public int getIndoorNetworkState() { return indoorNetworkState; }
    public void setIndoorNetworkState(int v) { indoorNetworkState = v; }
    public int getIndoorLocationSource() { return indoorLocationSource; }
    public void setIndoorLocationSource(int v) { indoorLocationSource = v; }
    public String getIndoorSurpportPolygon() { return indoorPolygon; }
    public void setIndoorSurpportPolygon(String v) { indoorPolygon = v; }
    public String getRoadLocString() { return roadLocString; }
    public void setRoadLocString(float direction, float probability) { roadLocString = direction + "|" + probability; }
    public String getNrlResult() { return nrlResult; }
    public void setNrlData(String v) { nrlResult = v; }
    public double getNrlLat() { return nrlPart(0); }
    public double getNrlLon() { return nrlPart(1); }
    public boolean isNrlAvailable() { return !Double.isNaN(getNrlLat()) && !Double.isNaN(getNrlLon()); }
    public long getDelayTime() { return delayTime; }
    public void setDelayTime(long v) { delayTime = v; }
    public String getVdrJsonString() { return vdrJson; }
    public void setVdrJsonValue(String v) { vdrJson = v; }
    public String getRetFields(String key) { return retFields.get(key); }
    public void setRetFields(String key, String value) { retFields.put(key, value); }
    public Location getExtraLocation(String key) { return extraLocations.get(key); }
    public void setExtraLocation(String key, Location value) { extraLocations.put(key, value); }
    public double[] getFusionLocInfo(String key) { return fusionLocInfo.get(key); }
    public void setFusionLocInfo(String key, double[] value) { fusionLocInfo.put(key, value); }

    /**
     * Stands alone here, with no writeToParcel or CREATOR beside it.
     */
    public int describeContents() {
        return 0;
    }

    /** The NRL data is "latitude|longitude"; a missing or bad part reads as NaN. */
    private double nrlPart(int index) {
        String[] parts = nrlResult == null ? new String[0] : nrlResult.split("\\|");
        try {
            return index < parts.length ? Double.parseDouble(parts[index]) : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
