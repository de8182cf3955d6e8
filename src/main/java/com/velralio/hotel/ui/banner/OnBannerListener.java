/*
 * Callbacks a picture carousel sends to the page hosting it.
 */
package com.velralio.hotel.ui.banner;

/**
 * 图片轮播的回调：点击某张图、在最后一张继续滑动（查看更多）、翻到某张图。
 */
public interface OnBannerListener {

    void OnBannerClick(int position);

    void OnBannerMore();

    void onItemSelected(int position);
}
