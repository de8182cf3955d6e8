/*
 * init calls PConfig.getHotelTypeKey and ignores the returned value before reporting success.
 */
package com.velralio.hotel.utils;

import android.content.Context;

import com.android.te.proxy.impl.PConfig;

public class HotelEnvironmentUtils {
  /**
   * 初始化成功判断,返回值只会是true
   */
  public static boolean init(Context context) {
    PConfig.getHotelTypeKey();
    return true;
  }
}
