/*
 * Package-private track service that reports an empty string as the OAID for any Context.
 */
package com.velralio.base.service;

import android.content.Context;

import com.velralio.base.interfaces.ITrackService;

/**
 * 追踪服务的默认空实现
 */

final class DefaultTrackService implements ITrackService {
    @Override
    public String getOAID(Context context) {
        return "";
    }
}
