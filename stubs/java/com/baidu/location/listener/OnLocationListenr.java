// Stand-in for the Baidu location SDK (not served): success or error of one location request.
package com.baidu.location.listener;

import com.baidu.location.BDLocation;

public interface OnLocationListenr {
    void onSuccess(BDLocation location);

    void onError(String error);
}
