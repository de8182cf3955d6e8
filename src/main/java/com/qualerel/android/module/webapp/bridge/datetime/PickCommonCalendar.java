/*
 * Bridge function whose call returns at once: it reads nothing from the wrapper and never invokes
 * the callback, so the page gets no result from it.
 */
package com.qualerel.android.module.webapp.bridge.datetime;

import com.qualerel.android.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

/**
 * 选择日期的方法
 */
public class PickCommonCalendar extends BaseBridgeFun {

    private H5CallTObject<PickCommonCalendarParamsObject> pickCommonCalendar;

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {

    }

}
