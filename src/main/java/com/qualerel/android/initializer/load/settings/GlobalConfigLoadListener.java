/*
 * A lazily created singleton callback. After a successful settings request, it reads the
 * copy-writing list from SettingUtil and reports the tip and URL for the list's data level.
 */
package com.qualerel.android.initializer.load.settings;

import com.qualerel.android.module.setting.SettingUtil;
import com.qualerel.android.module.setting.entity.obj.CopyWritingList;
import com.qualerel.android.module.trace.Reporter;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class GlobalConfigLoadListener extends IRequestCallback {

    private GlobalConfigLoadListener() {

    }

    public static GlobalConfigLoadListener getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 单例类
     */
    private static class SingletonHolder {
        private static final GlobalConfigLoadListener instance = new GlobalConfigLoadListener();
    }


    @Override
    public void onSuccess(JsonResponse response, RequestInfo info) {
        CopyWritingList copyWritingList = SettingUtil.getInstance().getCopyWritingList();
        // Both entries are selected by the list's own dataLevel, so the event and the action come
        // from the same level.
        Reporter.getInstance().logEvent(copyWritingList.getTips(copyWritingList.dataLevel));
        Reporter.getInstance().logAction(copyWritingList.getUrl(copyWritingList.dataLevel));
    }
}
