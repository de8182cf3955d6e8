/*
 * Plain holder pairing a banner image URL with its click target.
 */
package com.qualerel.android.home.entity.obj;

public class HomeBannerInfo {
    public String imgUrl;        //图片url
    public String redirectUrl;  //点击跳转url
}
