/*
 * Groups the member, device, location and track info objects into one BaseCBObject result, so a
 * single response carries all four.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class GetDeviceInfoCBData extends BaseCBObject {
    public MemberInfoObject memberInfo;
    public DeviceInfoObject deviceInfo;
    public LocationInfoObject locationInfo;
    public TrackInfoObject trackInfo;
    public String tcwvshare; //iclient用，WebApp忽略即可
}
