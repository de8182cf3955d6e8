/*
 * Adds a WeChat card coupon to the user's card package. The H5 call's parameters go to a backend
 * service, whose reply supplies a card id and signing fields; these are packed into JSON and sent
 * through the WeChat OpenSDK. The IWXAPI is created lazily on the first request and reused
 * afterwards. Most failures end with a toast, while an empty response body ends silently.
 */
package com.qualerel.android.module.webapp.plugin.weixincardcoupon;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.android.account.AccountManager;
import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.module.network.DialogConfig;
import com.qualerel.android.module.webapp.entity.http.reqbody.WeixinCardReqBody;
import com.qualerel.android.module.webapp.entity.http.resbody.WeixinCardResBody;
import com.qualerel.android.module.webapp.entity.webservice.WebappParameter;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.utils.ui.UiKit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 微信卡券
 */
public class WeixinCardCouponHandler {

    private Context context;
    private IWXAPI api;

    /**
     * The context is cast to BaseActivity when the request is sent, so it must be one.
     */
    public WeixinCardCouponHandler(Context context) {
        this.context = context;
    }

    private void initApi() {
        // Creating and registering only once keeps a single registered api per handler.
        if (null == api) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public void handleRequest(H5CallContentWrapper h5CallContentWrapper) {
        // Parses the call content as WeixinCardReqBody and forwards its param object.
        WeixinCardReqBody wcapi = (WeixinCardReqBody) h5CallContentWrapper
                .getH5CallContentObject(WeixinCardReqBody.class).param;
        requestCard(wcapi);
    }

    private void requestCard(WeixinCardReqBody bean) {
        initApi();
        // A fresh body is built so that only the non-empty fields of the page's request are sent,
        // with the rest left at their defaults. memberId comes from the logged-in account, not
        // from the page.
        WeixinCardReqBody deleReqBody = new WeixinCardReqBody();
        if (AccountManager.INSTANCE.isLogin()) {
            deleReqBody.memberId = AccountManager.INSTANCE.memberId();
        }
        if (!TextUtils.isEmpty(bean.projectId)) {
            deleReqBody.projectId = bean.projectId;
        }
        if (!TextUtils.isEmpty(bean.cardType)) {
            deleReqBody.cardType = bean.cardType;
        }
        if (!TextUtils.isEmpty(bean.orderId)) {
            deleReqBody.orderId = bean.orderId;
        }
        if (!TextUtils.isEmpty(bean.sceneryId)) {
            deleReqBody.sceneryId = bean.sceneryId;
        }
        // extendInfo is copied even when it is empty or null.
        deleReqBody.extendInfo = bean.extendInfo;

        Requester requester = RequesterFactory.create(new WebService(WebappParameter.GET_WEIXIN_CARDCOUPON),
                deleReqBody);
        ((BaseActivity) context).sendRequestWithDialog(requester,
                new DialogConfig.Builder().build(),
                new IRequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                        WeixinCardResBody weixinCardResBody = response.getResponseBody(WeixinCardResBody.class);
                        // A reply without a parsable body ends here, with no toast.
                        if (weixinCardResBody == null) {
                            return;
                        }
                        String cardId = weixinCardResBody.cardId;
                        JSONObject cardExtObj = new JSONObject();
                        String cardExtMsg;
                        // Any exception while packing the four fields, such as a JSON error or a
                        // missing cardExt, shows the error toast and stops.
                        try {
                            cardExtObj.put("code", weixinCardResBody.cardExt.code);
                            cardExtObj.put("openid", weixinCardResBody.cardExt.openid);
                            cardExtObj.put("timestamp", weixinCardResBody.cardExt.timestamp);
                            cardExtObj.put("signature", weixinCardResBody.cardExt.signature);
                            cardExtMsg = cardExtObj.toString();
                        } catch (Exception e) {
                            UiKit.showToast("加入卡包信息错误", context);
                            return;
                        }
                        addCardToWallet(cardId, cardExtMsg);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        // The base handling runs first, then the same error toast used on the
                        // other failure paths.
                        super.onError(errorInfo, requestInfo);
                        UiKit.showToast("加入卡包信息错误", context);
                    }

                    @Override
                    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                        super.onBizError(response, requestInfo);
                        UiKit.showToast("加入卡包信息错误", context);
                    }
                });
    }

    /**
     * Reached only from the success path, after the extension JSON has been built.
     */
    private void addCardToWallet(String cardId, String cardExt) {

        // 判断微信是否安装
        if (!api.isWXAppInstalled()) {
            UiKit.showToast("未安装微信客户端", context);
            return;
        }
        // 判断api版本是否支持
        if (api.getWXAppSupportAPI() < 570425345) {
            UiKit.showToast("微信版本号过低，请升级后再操作", context);
            return;
        }
        // Checked after the WeChat checks, so an install or version problem is reported before bad
        // card data.
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(cardExt)) {
            UiKit.showToast("加入卡包信息错误", context);
            return;
        }
        // 组装微信api参数
        List<AddCardToWXCardPackage.WXCardItem> cardArrary = new ArrayList<AddCardToWXCardPackage.WXCardItem>();
        // The package request takes a list, which is filled here with one item holding the
        // returned card id and its extension JSON.
        AddCardToWXCardPackage.WXCardItem card = new AddCardToWXCardPackage.WXCardItem();
        card.cardId = cardId;
        card.cardExtMsg = cardExt;
        cardArrary.add(card);
        AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
        req.cardArrary = cardArrary;
        api.sendReq(req);
    }

}
