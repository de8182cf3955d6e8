/*
 * Callback that receives the new Minsu city as id and name strings.
 */
package com.velralio.lib.common.support.service.minsu;

public interface OnMinsuCityChangeListener {

    void onMinsuCityChanged(String cityId, String cityName);
}
