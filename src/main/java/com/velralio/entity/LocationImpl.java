/*
 * Adapts a Baidu BDLocation to the ILocation interface by holding a reference to it and forwarding
 * almost every getter and setter unchanged. Only points of interest and addresses are converted.
 * POIs are wrapped in PoiImpl on read and rebuilt as SDK Poi objects on write, and addresses go
 * through AddressImpl on read and an Address.Builder on write. Setters change the wrapped object
 * itself, so any other code holding the same BDLocation sees each change.
 */
package com.velralio.entity;

import android.location.Location;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.velralio.base.interfaces.location.IAddress;
import com.velralio.base.interfaces.location.ILocation;
import com.velralio.base.interfaces.location.IPoi;

import java.util.ArrayList;
import java.util.List;

public class LocationImpl implements ILocation {

    /**
     * This is the only source of state; nothing is cached in this class, so every read reflects
     * the current BDLocation.
     */
    private final BDLocation location;

    /**
     * Expects a non-null BDLocation: it is stored by reference, and every method dereferences it.
     */
    public LocationImpl(BDLocation location) {
        this.location = location;
    }

    /**
     * Builds a new list on each call and wraps every SDK Poi in a fresh PoiImpl, so callers can
     * modify the returned list without touching the location's own list.
     */
    @Override
    public List<IPoi> getPoiList() {
        List<IPoi> list = new ArrayList<IPoi>();
        // The loop condition rechecks getPoiList for null on every pass, so a null list yields an
        // empty result instead of an exception. With three SDK POIs the loop runs for i = 0, 1 and
        // 2 and returns three wrappers.
        for (int i = 0; location.getPoiList() != null
                && i < location.getPoiList().size(); i++) {
            Poi poi = location.getPoiList().get(i);
            list.add(new PoiImpl(poi));
        }
        return list;
    }

    @Override
    public void setPoiList(List<IPoi> poiList) {
        List<Poi> list = new ArrayList<Poi>();
        for (int i = 0; poiList != null && i < poiList.size(); i++) {
            IPoi poi = poiList.get(i);
            // Only id, name and rank cross over, as the three arguments the Poi constructor takes
            // here; any other data on an IPoi implementation is dropped.
            list.add(new Poi(poi.getId(), poi.getName(), poi.getRank()));
        }
        location.setPoiList(list);
    }

    /**
     * From here on, methods pass values straight to the same-named BDLocation method with no
     * conversion, so ranges, units and defaults are those of the SDK.
     */
    @Override
    public boolean isCellChangeFlag() {
        return location.isCellChangeFlag();
    }

    @Override
    public int getUserIndoorState() {
        return location.getUserIndoorState();
    }

    @Override
    public void setUserIndoorState(int state) {
        location.setUserIndoorState(state);
    }

    /**
     * The indoor-support getters and setters read and write the location's indoor fields as
     * stored, including the building name and ID strings.
     */
    @Override
    public int getIndoorLocationSurpport() {
        return location.getIndoorLocationSurpport();
    }

    @Override
    public String getIndoorLocationSurpportBuidlingName() {
        return location.getIndoorLocationSurpportBuidlingName();
    }

    @Override
    public String getIndoorLocationSurpportBuidlingID() {
        return location.getIndoorLocationSurpportBuidlingID();
    }

    @Override
    public void setIndoorLocationSurpport(int support) {
        location.setIndoorLocationSurpport(support);
    }

    @Override
    public int getIndoorNetworkState() {
        return location.getIndoorNetworkState();
    }

    @Override
    public void setIndoorNetworkState(int state) {
        location.setIndoorNetworkState(state);
    }

    @Override
    public int getIndoorLocationSource() {
        return location.getIndoorLocationSource();
    }

    @Override
    public void setIndoorLocationSource(int source) {
        location.setIndoorLocationSource(source);
    }

    @Override
    public String getIndoorSurpportPolygon() {
        return location.getIndoorSurpportPolygon();
    }

    @Override
    public void setIndoorSurpportPolygon(String polygon) {
        location.setIndoorSurpportPolygon(polygon);
    }

    /**
     * Time travels as a String, not a number, in both directions.
     */
    @Override
    public String getTime() {
        return location.getTime();
    }

    @Override
    public void setTime(String time) {
        location.setTime(time);
    }

    @Override
    public String getRoadLocString() {
        return location.getRoadLocString();
    }

    @Override
    public String getNrlResult() {
        return location.getNrlResult();
    }

    @Override
    public void setNrlData(String nrlResult) {
        location.setNrlData(nrlResult);
    }

    @Override
    public long getDelayTime() {
        return location.getDelayTime();
    }

    @Override
    public void setDelayTime(long time) {
        location.setDelayTime(time);
    }

    /**
     * The road setter takes a direction and a probability as floats, while getRoadLocString
     * returns a String; the text it produces comes from the SDK.
     */
    @Override
    public void setRoadLocString(float roadDirection, float roadProbability) {
        location.setRoadLocString(roadDirection, roadProbability);
    }

    @Override
    public String getLocationID() {
        return location.getLocationID();
    }

    @Override
    public void setLocationID(String locID) {
        location.setLocationID(locID);
    }

    /**
     * Latitude and longitude pass through as doubles. The coordinate-type string from getCoorType
     * is stored separately and is not applied to them here.
     */
    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public void setLatitude(double latitude) {
        location.setLatitude(latitude);
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public void setLongitude(double longitude) {
        location.setLongitude(longitude);
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public void setAltitude(double altitude) {
        location.setAltitude(altitude);
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public void setSpeed(float speed) {
        location.setSpeed(speed);
    }

    @Override
    public float getRadius() {
        return location.getRadius();
    }

    @Override
    public void setRadius(float radius) {
        location.setRadius(radius);
    }

    @Override
    public String getCoorType() {
        return location.getCoorType();
    }

    @Override
    public void setCoorType(String coorType) {
        location.setCoorType(coorType);
    }

    /**
     * Forwards the address string as given; setAddr below is the path that builds a structured
     * Address.
     */
    @Override
    public void setAddrStr(String addrStr) {
        location.setAddrStr(addrStr);
    }

    @Override
    public boolean hasAltitude() {
        return location.hasAltitude();
    }

    @Override
    public boolean hasSpeed() {
        return location.hasSpeed();
    }

    @Override
    public boolean hasRadius() {
        return location.hasRadius();
    }

    /**
     * Location type is a raw int from the SDK, and the pair of methods below keeps a separate
     * description string.
     */
    @Override
    public void setLocType(int locType) {
        location.setLocType(locType);
    }

    @Override
    public int getLocType() {
        return location.getLocType();
    }

    @Override
    public String getLocTypeDescription() {
        return location.getLocTypeDescription();
    }

    @Override
    public void setLocTypeDescription(String locTypeDescription) {
        location.setLocTypeDescription(locTypeDescription);
    }

    @Override
    public void setSatelliteNumber(int num) {
        location.setSatelliteNumber(num);
    }

    @Override
    public int getSatelliteNumber() {
        return location.getSatelliteNumber();
    }

    /**
     * getDerect and getDirection are separate SDK calls, and both are forwarded unchanged.
     */
    @Override
    public float getDerect() {
        return location.getDerect();
    }

    @Override
    public float getDirection() {
        return location.getDirection();
    }

    @Override
    public void setDirection(float direction) {
        location.setDirection(direction);
    }

    @Override
    public boolean hasSateNumber() {
        return location.hasSateNumber();
    }

    @Override
    public boolean hasAddr() {
        return location.hasAddr();
    }

    /**
     * Returns a new AddressImpl around whatever Address the location holds, on every call and with
     * no null check, so field reads go through to that Address.
     */
    @Override
    public IAddress getAddress() {
        Address address = location.getAddress();
        return new AddressImpl(address);
    }

    /**
     * Copies nine fields of addr into a new SDK Address and replaces the location's address. addr
     * must be non-null, and its getAddress string is not passed to the builder.
     */
    @Override
    public void setAddr(IAddress addr) {
        Address.Builder builder = new Address.Builder();
        builder.adcode(addr.getAdcode());
        builder.city(addr.getCity());
        builder.cityCode(addr.getCityCode());
        builder.country(addr.getCountry());
        builder.countryCode(addr.getCountryCode());
        builder.district(addr.getDistrict());
        builder.province(addr.getProvince());
        builder.street(addr.getStreet());
        builder.streetNumber(addr.getStreetNumber());
        // build() runs only after every field is set, so the stored Address holds all nine values
        // at once.
        location.setAddr(builder.build());
    }

    @Override
    public String getAddrStr() {
        return location.getAddrStr();
    }

    /**
     * These getters read the SDK's own accessors directly instead of going through getAddress, so
     * they create no AddressImpl.
     */
    @Override
    public String getProvince() {
        return location.getProvince();
    }

    @Override
    public String getCity() {
        return location.getCity();
    }

    @Override
    public String getAdCode() {
        return location.getAdCode();
    }

    @Override
    public String getCityCode() {
        return location.getCityCode();
    }

    @Override
    public String getCountry() {
        return location.getCountry();
    }

    @Override
    public String getCountryCode() {
        return location.getCountryCode();
    }

    @Override
    public String getDistrict() {
        return location.getDistrict();
    }

    @Override
    public String getStreet() {
        return location.getStreet();
    }

    @Override
    public String getStreetNumber() {
        return location.getStreetNumber();
    }

    @Override
    public String getLocationDescribe() {
        return location.getLocationDescribe();
    }

    @Override
    public void setLocationDescribe(String locationDescribe) {
        location.setLocationDescribe(locationDescribe);
    }

    @Override
    public String getFloor() {
        return location.getFloor();
    }

    @Override
    public void setFloor(String Floor) {
        location.setFloor(Floor);
    }

    @Override
    public String getBuildingID() {
        return location.getBuildingID();
    }

    @Override
    public void setBuildingID(String building_id) {
        location.setBuildingID(building_id);

    }

    @Override
    public String getBuildingName() {
        return location.getBuildingName();
    }

    @Override
    public void setBuildingName(String buildingName) {
        location.setBuildingName(buildingName);
    }

    /**
     * Both park methods carry an int value, passed through unchanged.
     */
    @Override
    public int isParkAvailable() {
        return location.isParkAvailable();
    }

    @Override
    public void setParkAvailable(int parkAvailable) {
        location.setParkAvailable(parkAvailable);
    }

    @Override
    public boolean isIndoorLocMode() {
        return location.isIndoorLocMode();
    }

    @Override
    public void setIndoorLocMode(boolean indoor) {
        location.setIndoorLocMode(indoor);
    }

    @Override
    public int getLocationWhere() {
        return location.getLocationWhere();
    }

    @Override
    public void setLocationWhere(int where) {
        location.setLocationWhere(where);
    }

    @Override
    public int getGpsAccuracyStatus() {
        return location.getGpsAccuracyStatus();
    }

    @Override
    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        location.setGpsAccuracyStatus(gpsAccuracyStatus);
    }

    @Override
    public String getSemaAptag() {
        return location.getSemaAptag();
    }

    @Override
    public String getNetworkLocationType() {
        return location.getNetworkLocationType();
    }

    @Override
    public void setNetworkLocationType(String s) {
        location.setNetworkLocationType(s);
    }

    @Override
    public int getOperators() {
        return location.getOperators();
    }

    @Override
    public void setOperators(int s) {
        location.setOperators(s);
    }

    /**
     * Forwards describeContents of the wrapped object, which is a Parcelable in the SDK.
     */
    @Override
    public int describeContents() {
        return location.describeContents();
    }

    @Override
    public void setGpsCheckStatus(int gpsCheckStatus) {
        location.setGpsCheckStatus(gpsCheckStatus);
    }

    @Override
    public int getGpsCheckStatus() {
        return location.getGpsCheckStatus();
    }

    /**
     * Extra return fields are kept by string key inside the SDK object; this pair reads and writes
     * one entry.
     */
    @Override
    public String getRetFields(String key) {
        return location.getRetFields(key);
    }

    @Override
    public void setRetFields(String key, String value) {
        location.setRetFields(key, value);
    }

    /**
     * Extra android Location objects and fusion arrays are stored by string key, and the same key
     * is used to read and to write.
     */
    @Override
    public Location getExtraLocation(String key) {
        return location.getExtraLocation(key);
    }

    @Override
    public double getNrlLat() {
        return location.getNrlLat();
    }

    @Override
    public double getNrlLon() {
        return location.getNrlLon();
    }

    @Override
    public boolean isNrlAvailable() {
        return location.isNrlAvailable();
    }

    @Override
    public void setExtraLocation(String key, Location value) {
        location.setExtraLocation(key, value);
    }

    @Override
    public double[] getFusionLocInfo(String key) {
        return location.getFusionLocInfo(key);
    }

    @Override
    public void setFusionLocInfo(String key, double[] value) {
        location.setFusionLocInfo(key, value);
    }

    /**
     * The VDR data is read as a JSON string and written through a setter named for a value; both
     * forward unchanged.
     */
    @Override
    public String getVdrJsonString() {
        return location.getVdrJsonString();
    }

    @Override
    public void setVdrJsonValue(String sValue) {
        location.setVdrJsonValue(sValue);
    }
}
