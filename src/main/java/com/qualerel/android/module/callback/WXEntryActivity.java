/*
 * An activity with no visible screen that receives WeChat SDK intents and hands them to the IWXAPI
 * handler. Messages shown from WeChat and successful mini-program launches open the app's
 * launch/load route with the extracted jump data. Other responses are reported to monitoring and
 * posted on the EventBus. It calls finish at the start of onCreate and onNewIntent, so it never
 * stays open.
 */
package com.qualerel.android.module.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.ExceptionMonitor;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.urlroute.URLBridge;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信entry
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Bundle keys for the route extras that open builds.
     */
    public static final String KEY_WX_JUMP_URL = "wxJumpUrl";
    public static final String KEY_WX_JUMP_TYPE = "wxJumpType";
    public static final String KEY_HANDLE_WX = "handleWx";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止界面显示
        this.finish();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //防止界面显示
        this.finish();
        // setIntent keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * 微信向我们的应用发送请求，我们应该做某些响应
     */
    @Override
    public void onReq(BaseReq req) {
        // 微信跳转到APP
        if (req instanceof ShowMessageFromWX.Req && req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = showReq.message;
            if (wxMsg != null) {
                open(wxMsg.messageExt);
            }
        }
    }

    /**
     * 微信响应我们的应用比如微信支付
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is reported at level "2" with its JSON form before any branching,
        // including the response type that is otherwise ignored below.
        ExceptionMonitor monitor = TraceClient.createMonitor(ExceptionMonitor.class);
        monitor.setLevel(String.valueOf(2));
        monitor.setModuleName("wx_entry_resp");
        String json = JsonHelper.getInstance().toJson(baseResp);
        monitor.setData(json);
        monitor.report();

        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            // 类型 26 的响应不做处理
        } else {
            // 小程序拉起后跳转APP内容
            if (baseResp instanceof WXLaunchMiniProgram.Resp
                    && baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                if (launchMiniProgramResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    open(launchMiniProgramResp.extMsg);
                }
                return;
            }
            EventBus.getDefault().post(baseResp);
        }
    }

    /**
     * 跳转APP
     */
    private void open(String jsonWxJump) {
        // The URL defaults to empty and the type to null. A missing, empty or malformed JSON
        // string therefore still opens the launch route, with only KEY_HANDLE_WX set.
        String wxUrl = "";
        String wxJumpType = null;
        if (!TextUtils.isEmpty(jsonWxJump)) {
            try {
                JSONObject json = new JSONObject(jsonWxJump);
                if (!json.isNull("type")) {
                    wxJumpType = json.getString("type");
                }
                if (!json.isNull("url")) {
                    wxUrl = json.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_HANDLE_WX, true);
        if (!TextUtils.isEmpty(wxUrl) &&
                (wxUrl.startsWith("tctclient") || wxUrl.startsWith("tctspeed") ||
                        wxUrl.startsWith("http") || wxUrl.startsWith("tctravel"))) {
            bundle.putString(KEY_WX_JUMP_URL, wxUrl);
        }
        if (!TextUtils.isEmpty(wxJumpType)) {
            bundle.putString(KEY_WX_JUMP_TYPE, wxJumpType);
        }
        URLBridge.createInnerRouter("launch", "load")
                .withExtras(bundle)
                .openContext(this);
    }
}
