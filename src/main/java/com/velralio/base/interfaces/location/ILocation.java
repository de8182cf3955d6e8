/*
 * Declares the contract for one location fix: coordinates, accuracy, speed and heading, a
 * result-type code, address and nearby points, and indoor-positioning details. Setters for most
 * fields let an implementation be filled in field by field. The int constant groups list the code
 * values that, by their names, go with getLocType, getOperators, getLocationWhere, the GPS status
 * getters and the indoor getters. Address parts can be read through getAddress, which returns an
 * IAddress, or through the flat getters such as getCity.
 */
package com.velralio.base.interfaces.location;

import android.location.Location;

import java.util.List;

public interface ILocation {
    /**
     * Result codes for getLocType; they are not contiguous or ordered by meaning (65 sits between
     * 63 and 161), so compare with the named constants rather than with ranges.
     */
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerCheckKeyError = 505;
    public static final int TypeServerDecryptError = 162;
    public static final int TypeServerError = 167;
    public static final int TypeCacheLocation = 65;
    // 离线定位
    public static final int TypeOffLineLocation = 66; // 离线定位结果
    public static final int TypeOffLineLocationFail = 67; // 离线定位失败
    public static final int TypeOffLineLocationNetworkFail = 68; // 网络不通导致定位失败
    /**
     * Each constant name reads as a source-to-target pair of coordinate types, the same kinds that
     * getCoorType reports.
     */
    public static final String BDLOCATION_GCJ02_TO_BD09LL = "bd09ll";
    public static final String BDLOCATION_BD09LL_TO_GCJ02 = "bd09ll2gcj";
    public static final String BDLOCATION_GCJ02_TO_BD09 = "bd09";
    public static final String BDLOCATION_BD09_TO_GCJ02 = "bd092gcj";
    public static final String BDLOCATION_WGS84_TO_GCJ02 = "gps2gcj";
    /**
     * Here 0 is unknown, and from 1 to 3 a larger number means worse accuracy, so 0 must not be
     * read as the best level.
     */
    int GPS_ACCURACY_UNKNOWN = 0;
    int GPS_ACCURACY_GOOD = 1;
    int GPS_ACCURACY_MID = 2;
    int GPS_ACCURACY_BAD = 3;

    int GPS_RECTIFY_NONE = 0;
    int GPS_RECTIFY_INDOOR = 1;
    int GPS_RECTIFY_OUTDOOR = 2;

    /**
     * Carrier codes, with 0 for unknown; compare getOperators against these.
     */
    int OPERATORS_TYPE_UNKONW = 0;
    int OPERATORS_TYPE_MOBILE = 1;
    int OPERATORS_TYPE_UNICOM = 2;
    int OPERATORS_TYPE_TELECOMU = 3;

    /**
     * For indoor support the nearby case is 2, above plain support at 1, and 0 means no support.
     */
    int INDOOR_LOCATION_NEARBY_SURPPORT_TRUE = 2;
    int INDOOR_LOCATION_SURPPORT_TRUE = 1;
    int INDOOR_LOCATION_SURPPORT_FALSE = 0;

    /**
     * Sources other than unknown are single distinct bits (1, 2, 4, 8), so several can be OR-ed
     * into one int; for example WIFI | BLUETOOTH is 5, and (value &
     * INDOOR_LOCATION_SOURCE_BLUETOOTH) != 0 tests for one source.
     */
    int INDOOR_LOCATION_SOURCE_UNKNOWN = 0;// 未知定位方式
    int INDOOR_LOCATION_SOURCE_WIFI = 1;// wlan定位
    int INDOOR_LOCATION_SOURCE_MAGNETIC = 1 << 1;// 磁力线定位
    int INDOOR_LOCATION_SOURCE_BLUETOOTH = 1 << 2;// 蓝牙定位
    int INDOOR_LOCATION_SOURCE_SMALLCELLSTATION = 1 << 3;// 小基站定位

    /**
     * Signal levels rise with quality, from 0 for weak to 2 for good.
     */
    int INDOOR_NETWORK_STATE_LOW = 0;// 网络信号较弱
    int INDOOR_NETWORK_STATE_MIDDLE = 1;// 网络信号中等
    int INDOOR_NETWORK_STATE_HIGH = 2;// 网络信号较好

    /**
     * Unknown is -1 here because 0 already means outdoors.
     */
    int USER_INDOOR_UNKNOW = -1;// 未知室内外状态
    int USER_INDDOR_TRUE = 1;// 室内状态
    int USER_INDOOR_FALSE = 0;// 室外状态

    /**
     * Unknown is 2 here because 0 and 1 already mean abroad and in China, so 0 must not be treated
     * as unknown.
     */
    int LOCATION_WHERE_UNKNOW = 2; // 定位结果在未知区域
    int LOCATION_WHERE_IN_CN = 1; // 定位结果在中国
    int LOCATION_WHERE_OUT_CN = 0; // 定位结果在国外

    /**
     * 获取纬度
     *
     * @return
     */
    double getLatitude();

    /**
     * 获取经度
     *
     * @return
     */
    double getLongitude();

    /**
     * 获取海拔高度
     *
     * @return
     */
    double getAltitude();

    /**
     * 判断海拔高度是否有效
     *
     * @return
     */
    boolean hasAltitude();

    /**
     * 获取卫星数
     *
     * @return
     */
    int getSatelliteNumber();

    /**
     * 判断卫星数是否有效
     *
     * @return
     */
    boolean hasSateNumber();

    /**
     * 获得当前经纬度坐标类型
     *
     * @return String
     */
    //bd09ll-百度经纬度，gcj02-国测局经纬度，wgs84-GPS设备获取的经纬度
    String getCoorType();

    /**
     * 获取定位结果类型
     *
     * @return int
     */
    int getLocType();

    int getOperators();

    int getLocationWhere();

    /**
     * hasRadius, declared below, tells whether this radius carries a value, so read the radius
     * only when it is true.
     */
    float getRadius();

    boolean hasRadius();// 返回是否有值

    String getAdCode();

    float getDirection();

    /**
     * Check hasSpeed before relying on getSpeed.
     */
    boolean hasSpeed();

    float getSpeed();

    /**
     * 获取生成该定位结果对应的时间戳
     *
     * @return String
     */
    String getTime();

    /**
     * The address comes as one IAddress, and hasAddr tells whether one is present.
     */
    public IAddress getAddress();

    public boolean hasAddr();

    public List<IPoi> getPoiList();

    public String getAddrStr();

    public void setLocationDescribe(String loCationDescribe);// 设置GPS/3G定位点描述

    public String getLocationDescribe();// 获取GPS/3G定位点描述

    public String getBuildingID();

    public void setBuildingID(String id);

    public String getBuildingName();

    public void setBuildingName(String name);

    public String getFloor();

    public void setFloor(String floor);

    /**
     * Indoor mode is a plain flag, set here and read through isIndoorLocMode.
     */
    public void setIndoorLocMode(boolean b);

    public boolean isIndoorLocMode();

    // GPS定位的完整性状态
    public int getGpsCheckStatus();

    public void setGpsCheckStatus(int status);

    // 高精度GPS的降级状态
    public int getGpsAccuracyStatus();

    public void setGpsAccuracyStatus(int status);

    public String getLocationID();

    /**
     * Both deprecated getters are kept only for existing callers.
     */
    @Deprecated
    public String getSemaAptag();// 获取自定义矢量地址，即大厦内房间的信息

    @Deprecated
    public float getDerect();

    public int getIndoorLocationSurpport();// 返回是否支持

    public void setIndoorLocationSurpport(int i);

    public String getIndoorLocationSurpportBuidlingName();// 返回建筑物名字

    public String getIndoorLocationSurpportBuidlingID();// 返回建筑物ID

    public String getIndoorSurpportPolygon();// 返回定位模式下的矢量地址

    public void setIndoorSurpportPolygon(String polygon);

    /**
     * May hold several INDOOR_LOCATION_SOURCE_ bits at once, so test each one with a bitwise AND.
     */
    public int getIndoorLocationSource();// 返回室内定位的方式

    public void setIndoorLocationSource(int indoorMode);

    public int getIndoorNetworkState();// 返回室内网络信号状态

    public void setIndoorNetworkState(int state);

    /**
     * Holds one of the USER_ indoor values, where -1 means unknown.
     */
    public int getUserIndoorState();// 返回用户室内外状态

    public void setUserIndoorState(int state);

    public long getDelayTime();// vdr 偏移时间

    public void setDelayTime(long time);

    public String getVdrJsonString();

    public void setVdrJsonValue(String jsonValue);

    public String getLocTypeDescription();

    public void setLocTypeDescription(String resultString);

    public boolean isCellChangeFlag();

    public String getNetworkLocationType();

    public void setNetworkLocationType(String nwkLocType);

    public double getNrlLat();// 获取nrl数据用于计算地磁

    public double getNrlLon();

    public void setNrlData(String nrl);

    public boolean isNrlAvailable();

    /**
     * Fusion results are stored as double arrays under a key the caller chooses and read back with
     * the same key.
     */
    public void setFusionLocInfo(String key, double[] fusion_loc_on_mag);

    public double[] getFusionLocInfo(String key);

    /**
     * Extra fixes are Android Location objects kept by key, next to the main coordinates.
     */
    public void setExtraLocation(String key, Location extraLocation);// 使用键值对方式设置额外的定位信息

    public Location getExtraLocation(String key);

    public void setLocationID(String id);

    /**
     * The road string is set from a heading and a velocity, not from text, and getRoadLocString
     * reads it back as a String.
     */
    public void setRoadLocString(float heading, float velocity);

    public String getRoadLocString();

    /**
     * Extra result fields are string pairs stored and read by key.
     */
    public String getRetFields(String key);

    public void setRetFields(String key, String value);

    public String getNrlResult();

    /**
     * isParkAvailable returns an int despite its is- prefix, matching setParkAvailable.
     */
    public int isParkAvailable();

    public void setParkAvailable(int i);

    /**
     * These flat getters have the same names as the accessors in IAddress, so a caller can read,
     * for example, the city without calling getAddress.
     */
    public String getCountryCode();

    public String getCountry();

    public String getProvince();

    public String getCityCode();

    public String getCity();

    public String getDistrict();

    public String getStreet();

    public String getStreetNumber();

    /**
     * The setters below let an implementation be filled in field by field after creation.
     */
    public void setPoiList(List<IPoi> poiList);

    public void setAddr(IAddress address);

    public void setAddrStr(String addrStr);

    public void setAltitude(double altitude);

    public void setLatitude(double latitude);

    public void setLongitude(double longitude);

    public void setOperators(int operators);

    public void setRadius(float radius);

    public void setDirection(float direction);

    public void setSpeed(float speed);

    public void setTime(String time);

    public void setLocType(int locType);

    public void setLocationWhere(int where);

    public void setSatelliteNumber(int currentNumSatellites);

    public void setCoorType(String coorUd09ll);

    /**
     * Declared directly here; ILocation extends no other interface.
     */
    public int describeContents();

}
