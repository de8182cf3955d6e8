/*
 * Holds a name tag, latitude and longitude as public fields, plus a static instance slot that
 * starts as null.
 */
package com.velralio.location;

public class LngAndLatEntity {

    public static LngAndLatEntity instance = null;

    /**
     * 用来确认是哪个打开城市逻辑找的
     */
    public String name;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;

}
