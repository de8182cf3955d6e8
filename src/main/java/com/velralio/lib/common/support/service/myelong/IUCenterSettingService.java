/*
 * Reads and writes two boolean switches, push and network-flow saving, each through a Context.
 */
package com.velralio.lib.common.support.service.myelong;

import android.content.Context;

public interface IUCenterSettingService {

    boolean getPushSwitch(Context context);

    boolean getSaveNetworkFlowSwitch(Context context);

    void setPushSwitch(Context context, boolean status);

    void setSaveNetworkFlowSwitch(Context context, boolean status);
}
