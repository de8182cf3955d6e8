/*
 * Success carries a PlaceInfo, failure a FailInfo, and a timeout carries no data at all.
 */
package com.qualerel.location;

import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.PlaceInfo;

/**
 * 单次定位结果回调；每次定位只回调其中一个方法
 */
public interface LocationCallback {

    void onSuccess(PlaceInfo place);

    void onFail(FailInfo info);

    void onTimeOut();
}
