package com.qualerel.android.home.entity.reqbody;

/**
 * All fields are strings, including coordinates and screen sizes.
 */
public class HomeLayoutReqBody {
    public String outVersion;   //版本
    public String selectedCityId;   //城市id
    public String lat;  //纬度
    public String lon;  //经度
    public String oversea;   //是否海外
    public String cityId;   //城市id
    public String provinceId;   //省id
    public String cityName; //城市名称
    public String nationId; //国家id
    public String areaId;   //地区id
    public String sceneryId;    //景区id
    public String memberId; //用户id
    public String screenSizeWidth;  //手机宽度
    public String screenSizeHeight; //手机高度
    public String imageSizeType;    //图片规格
    public String itemCategory; //业务类别
    public String densityDpi;   //手机密度
    public String immersionType;    //类型
}
