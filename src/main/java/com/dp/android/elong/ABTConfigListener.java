/*
 * Listens for the A/B-test config refresh and, on success, writes one info log tagged ABT.
 */
package com.dp.android.elong;

import com.velralio.abtest.listener.OnRefreshABTConfigListener;
import com.velralio.base.utils.LogUtil;

/**
 * 分流配置刷新后的回调：记录刷新
 */
public class ABTConfigListener implements OnRefreshABTConfigListener {
    @Override
    public void onRefreshSuccess() {
        LogUtil.logInfoWithTag("ABT", "ABT config refreshed");
    }
}
