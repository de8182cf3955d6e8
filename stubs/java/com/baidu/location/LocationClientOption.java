// Stand-in for the Baidu location SDK (not served): the options a LocationClient is given.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * This stub's client reads only coorType and needAddress; the SDK acts on the rest too.
     */
    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean openGps;
    String coorType = "gcj02";
    boolean needAddress;
    boolean needDeviceDirect;
    boolean needPoiList;
    String prodName;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setIsNeedAddress(boolean need) { this.needAddress = need; }
    public void setNeedDeviceDirect(boolean need) { this.needDeviceDirect = need; }
    public void setIsNeedLocationPoiList(boolean need) { this.needPoiList = need; }
    public void setProdName(String prodName) { this.prodName = prodName; }
}
