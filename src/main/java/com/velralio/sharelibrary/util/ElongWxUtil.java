/*
 * Wraps WeChat SDK setup for sharing: a holder-based singleton creates IWXAPI objects for the
 * configured app id and answers whether WeChat is installed and whether its API level supports
 * timeline sharing. Every creation or check call builds a fresh API object; nothing is cached
 * between calls.
 */
package com.velralio.sharelibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class ElongWxUtil {

    /**
     * Used by createWxApi only when appId is empty.
     */
    private static String fallbackAppId;

    private String appId = "YOUR_WECHAT_APP_ID";//微信id

    private ElongWxUtil() {
    }

    public static ElongWxUtil getInstance() {
        return SingtonHolder.instance;
    }

    private static final class SingtonHolder {
        private static final ElongWxUtil instance = new ElongWxUtil();
    }


    public IWXAPI createWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, TextUtils.isEmpty(appId) ? fallbackAppId : appId);
        return api;// 创建微信api
    }

    /**
     * 判断微信是否支持分享到朋友圈
     *
     * @param context
     * @return
     */
    public boolean isTimelineSupported(Context context) {
        // Compares the installed client's reported API level with the SDK's timeline threshold
        // constant.
        boolean isTimelineSupported = createWxApi(context).getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
        return isTimelineSupported;
    }

    // 检测微信是否安装
    public boolean isWeChatInstalled(Context context) {
        try {
            // Installation is judged by whether the package's launch intent resolves to an
            // activity; any exception during the lookup or query counts as not installed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && list.size() > 0;
        } catch (Exception e) {
            Log.e("ElongWxUtil", "installWeiXinApp: " + e.toString());
            return false;
        }
    }
}
