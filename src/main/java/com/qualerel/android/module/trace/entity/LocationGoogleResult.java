/*
 * Adds the Google API return code to the common location fields.
 */
package com.qualerel.android.module.trace.entity;

/**
 * 谷歌地图
 */
public class LocationGoogleResult extends LocationCommonResult {

    public String googleApiCode; //接口返回码

}
