// Stand-in for the one-click sign-in service SDK (not served): there is no carrier service here,
// so it signs nobody in. Setup and every request to open the sign-in page report failure.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** Code reported when the service is not available. */
    public static final int CODE_UNAVAILABLE = -1;

    private static final String UNAVAILABLE = "one-click sign-in is not available";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    /** Keeps the look of the sign-in page for the next open request. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    /** Asks to open the sign-in page: it cannot open here, so only the open listener hears back. */
    public void openLoginAuth(boolean finishOnResult, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        // finishOnResult and loginListener go unused; the real SDK reports the sign-in result to
        // loginListener.
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }
}
