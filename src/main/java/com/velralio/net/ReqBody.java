/*
 * Request payload for the reverse-geocoding calls, serialized by Gson from its private fields, so
 * field names become the JSON keys. Callers set lng, lat and the virtual flag; LocationNetUtils
 * fills the remaining fields itself and reads isVirtual to choose the coordinate type. The class
 * offers only setters apart from isVirtual.
 */
package com.velralio.net;

public class ReqBody {
    /**
     * bizType
     */
    private String bizType;
    /**
     * 经度
     */
    private double lng;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 根据坐标寻找指定范围的poi点
     */
    private String radius;
    /**
     * 是否包括周边poi 1:获取 0:不获取
     */
    private String getPoi;
    /**
     * 坐标系wgs84 or bd-09
     */
    private String coordtype;
    /**
     * uuid
     */
    private String uuid;
    /**
     * 客户端类型
     */
    private String clientType;
    /**
     * 是否是虚拟定位
     */
    private boolean isVirtual;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setGetPoi(String getPoi) {
        this.getPoi = getPoi;
    }

    public void setCoordtype(String coordtype) {
        this.coordtype = coordtype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Read by LocationNetUtils in a known host app: true selects bd-09, false selects wgs84.
     */
    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }
}
