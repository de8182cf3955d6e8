/*
 * Reads a command key from the clipboard and, if one is found, asks the server for a matching
 * pop-up activity and opens its jump URL. checkClipboard runs only outside the home entrance
 * activity, and ClipboardCommand delivers the key after a delay. requestBombScreen keeps at most
 * one request in flight, and its success callback waits 500 ms before routing and tracing. The
 * callbacks share the pendingRequestId, taskWrapper and responseBody fields. A successful
 * response, or a business error with code "0001", consumes the clipboard command so the same text
 * is not handled again.
 */
package com.qualerel.android.bombscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.velralio.common.image.interfaces.ImageLoadingCallBack;
import com.qualerel.android.bombscreen.creator.BombScreenController;
import com.qualerel.android.bombscreen.entity.BombScreenParameter;
import com.qualerel.android.bombscreen.entity.reqbody.BombScreenReqBody;
import com.qualerel.android.bombscreen.entity.resbody.BombScreenResBody;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.home.services.HomeInitialServiceHolder;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.Track;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.URI;

import java.lang.ref.WeakReference;

public class BombScreenRequest {

    private ClipboardCommand clipboardCommand = null;
    private Context context;
    private BombScreenController bombScreenController;

    private TaskWrapper taskWrapper = null;
    private String pendingRequestId = null;
    private BombScreenResBody responseBody = null;
    private ImageLoadingCallBack imageLoadingCallback = null;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * here.
     */
    public BombScreenRequest(Context context) {
        this.context = context;
        clipboardCommand = new ClipboardCommand((Activity) context);
        bombScreenController = new BombScreenController();
    }


    public void checkClipboard(Context context) {
        // A weak reference keeps the delayed clipboard callback from holding the activity; if the
        // activity is gone by then, the key is dropped.
        WeakReference<Activity> activityWeakReference = new WeakReference<>((Activity) context);
        if (canShowBombScreen(context)) {
            clipboardCommand.requestCommandKey(key -> handleClipboardKey(activityWeakReference, key));
        }
    }

    private void handleClipboardKey(WeakReference<Activity> activityWeakReference, String key) {
        Activity activity = activityWeakReference.get();
        if (activity != null) {
            if (!TextUtils.isEmpty(key)) {
                requestBombScreen(activity, key);
            }
        }
    }

    private void requestBombScreen(Activity activity, String key) {
        // 如果pendingRequestId有值,先取消之前的请求
        if (!TextUtils.isEmpty(pendingRequestId) && taskWrapper != null) {
            taskWrapper.cancelRequest(pendingRequestId);
            pendingRequestId = null;
        }
        WebService requestService = new WebService(BombScreenParameter.KEY_RECOMMEND);
        BombScreenReqBody requestBody = new BombScreenReqBody();
        requestBody.memberId = MemoryCache.Instance.getMemberId();
        requestBody.key = key;
        Requester requester = RequesterFactory.create(requestService, requestBody, BombScreenResBody.class);
        // A fresh wrapper is created for each request and kept in a field so that the next call
        // can cancel through it.
        taskWrapper = WrapperFactory.backgroundWrapper();
        pendingRequestId = taskWrapper.sendRequest(requester, new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // 请求结束后清空pendingRequestId
                pendingRequestId = null;
                BombScreenResBody bombScreenResBody = (BombScreenResBody) response.getPreParseResponseBody();
                // A null parsed body means there is no pop-up, but the command is still consumed
                // so it is not requested again.
                if (bombScreenResBody == null) {
                    // 没有弹段
                    clipboardCommand.consumeClipboardCommand();
                    return;
                }
                // Stored in a field because showBombResult builds its tracking label from this
                // field's templateId, key and activeName.
                responseBody = bombScreenResBody;
                // new Handler() uses the looper of the thread that runs this callback. The 500 ms
                // delay comes before the jump and the trace.
                new Handler().postDelayed(() -> handleSuccessBody(activity, bombScreenResBody), 500);
            }

            private void handleSuccessBody(Activity activity, BombScreenResBody responseBody) {
                showBombResult(activity, responseBody);
                BombTracer.traceBombBody(responseBody);

            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                // 请求结束后清空pendingRequestId
                pendingRequestId = null;
                // Only response code "0001" consumes the clipboard command; other business errors
                // leave it in place. The open/password event is tracked for every business error.
                if (TextUtils.equals(response.getRspCode(), "0001")) {
                    clipboardCommand.consumeClipboardCommand();
                }
                Track.getInstance(activity).trackActivityEvent(activity, "open", "password", "", "");
            }

            // Other errors only clear the pending id and leave the clipboard as it is, so the key
            // can be tried again on a later check.
            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // 请求结束后清空pendingRequestId
                pendingRequestId = null;
            }
        });
    }

    private void showBombResult(Activity activity, BombScreenResBody responseBody) {
        // The command is consumed before the body is checked, so even a response without a jump
        // URL clears it.
        clipboardCommand.consumeClipboardCommand();
        if (responseBody == null || responseBody.activityInfo == null || TextUtils.isEmpty(responseBody.activityInfo.jumpUrl)) {
            // 没有弹段
            return;
        }
        String jumpUrl = responseBody.activityInfo.jumpUrl;
        URI uri = URI.parse(jumpUrl);
        // A valid URI gets the tracking parameters and the wakeUpTrack interceptor; otherwise the
        // raw string is opened without them.
        if (uri.isValid()) {
            uri.putRawParam("trackCategory", "open");
            uri.putRawParam("trackAction", "password");
            URLBridge.createOuterRouter(uri.build()).withInterceptor("wakeUpTrack").openContext(activity);
        } else {
            URLBridge.createOuterRouter(jumpUrl).openContext(activity);
        }
        // Example label: templateId "a", key "k" and activeName "n" give "KouLing_a_k_Jump_n".
        Track.getInstance(activity).trackActivity(activity, "t_1405",
                String.format("KouLing_%s_%s_Jump_%s", this.responseBody.templateId, this.responseBody.key, this.responseBody.activeName));
    }


    private boolean canShowBombScreen(Context context) {
        // Returns false when there is no home service or entrance class, or when the context is
        // the home activity itself; only other activities go on to read the clipboard.
        if (HomeInitialServiceHolder.INSTANCE.getService() == null) {
            return false;
        }
        Class<? extends Activity> homeActivityClass = HomeInitialServiceHolder.INSTANCE.getService().entranceClass();
        if (homeActivityClass != null && context.getClass() != homeActivityClass) {
            return true;
        }
        return false;
    }


}
