/*
 * Index-config request: string flags that ask for the switch list and emergency notices, plus an
 * IndexConfigShareInfo for the share lookup.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class GetIndexConfigParamsObject extends BaseParamsObject {
    public String getSwitchList;//传入1，则返回远程开关对象
    public IndexConfigShareInfo getShareInfo;
    public String getEmergencyNoticeList;//传入1，则返回APP首页应急通告
}
