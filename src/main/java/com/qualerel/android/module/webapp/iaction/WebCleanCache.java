/*
 * Route action that, outside release builds, clears the web view cache and the preset cache on a
 * background thread. When the context is an Activity, it then shows a success toast. In a release
 * build the call does nothing.
 */
package com.qualerel.android.module.webapp.iaction;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.module.webapp.utils.WebviewCacheUtils;
import com.qualerel.cache.Cache;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.ui.UiKit;

/**
 * H5应用清除缓存
 */
public class WebCleanCache extends ContextAction {
    @Override
    public void actEvent(final Context context, BridgeData data) {
        // 仅非正式版本可以清除缓存
        if (!BuildConfigHelper.isReleaseBuild()) {
            // AsyncTask runs clearCache off the main thread. onPostExecute runs back on the main
            // thread, so the toast is shown there only after doInBackground returns.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    clearCache(context);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    if (context != null && context instanceof Activity) {
                        UiKit.showToast("清除缓存成功！", context);
                    }
                }
            }.execute();
        }
    }

    /**
     * First asks WebviewCacheUtils to clear the web view cache, then clears the presets of the
     * Cache instance obtained for this context.
     */
    private void clearCache(Context context) {
        WebviewCacheUtils.clearWebviewCacheAsync();
        Cache.getInstance(context).clearPresets(true);
    }
}
