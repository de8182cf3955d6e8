/*
 * Turns an error report from a page into a request body and sends a web view exception report
 * through the trace client. The body gets the page's fields, a domain and site derived from
 * failUrl, and device, network, build and city details. The monitor report itself is built from
 * the raw page fields plus the network type. Nothing is sent when the call object or its param is
 * missing, and the page never gets a reply.
 */
package com.qualerel.android.module.webapp.bridge.web;

import android.os.Build;
import android.text.TextUtils;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.WebViewExceptionMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.android.module.webapp.entity.http.reqbody.ErrorInfoReqBody;
import com.qualerel.android.module.webapp.entity.web.params.ErrorInfoParamsObject;
import com.qualerel.location.LocationClient;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.Network;

/**
 * Description h5页面错误信息上报file
 *
 */
public class SendErrorInfo extends BaseBridgeFun {

  @Override
  public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    H5CallTObject<ErrorInfoParamsObject> errorInfoParams = wrapper.getH5CallContentObject(ErrorInfoParamsObject.class);
    if (errorInfoParams == null || errorInfoParams.param == null) {
      return;
    }

    ErrorInfoReqBody errorInfoReqBody = new ErrorInfoReqBody();
    errorInfoReqBody.projectName = errorInfoParams.param.projectName;
    errorInfoReqBody.errorCode = errorInfoParams.param.errorCode;
    errorInfoReqBody.errorDesc = errorInfoParams.param.errorDesc;
    errorInfoReqBody.failUrl = errorInfoParams.param.failUrl;

    //设置失败统计参数,如果错误url路径length>=3=》domain,length>=5，设置一级页面
    if (!TextUtils.isEmpty(errorInfoReqBody.failUrl) && errorInfoReqBody.failUrl.startsWith("file")) {
      //file 形式不解析域名
    } else {
      // URLs starting with "file" skip this step, which leaves domain and webSite unset.
      String failUrl = errorInfoReqBody.failUrl;
      if (!TextUtils.isEmpty(failUrl)) {
        String[] failUrlArr = failUrl.split("\\?")[0].split("/");
        int lenthUrl = failUrlArr.length;
        String projectName = lenthUrl >= 5 ? failUrlArr[3] : "";
        if (failUrlArr.length >= 3) {
          errorInfoReqBody.domain = failUrlArr[0] + "//" + failUrlArr[2];
          errorInfoReqBody.webSite = errorInfoReqBody.domain + (TextUtils.isEmpty
                  (projectName) ? "" : "/" + projectName);
        }
      }
    }
    errorInfoReqBody.networkproviders = String.valueOf(Network.getNetworkProvider(TongChengApplication.getApplication().getApplicationContext()));
    errorInfoReqBody.release = String.valueOf(BuildConfigHelper.isReleaseBuild());
    String cityName = LocationClient.getPlaceInfo().getCityName();
    // Falls back to the cached location's city when the location client has no city name.
    errorInfoReqBody.cityName = TextUtils.isEmpty(cityName) ? MemoryCache.Instance.getLocationPlace().getLocationInfo().getCity() : cityName;
    errorInfoReqBody.deviceName = Build.MODEL;
    errorInfoReqBody.osName = Build.VERSION.RELEASE;
    errorInfoReqBody.sdkInt = String.valueOf(Build.VERSION.SDK_INT);

    // Null or empty page fields become "" in the monitor report.
    TraceClient
            .createMonitor(WebViewExceptionMonitor.class)
            .setErrorCode(TextUtils.isEmpty(errorInfoParams.param.errorCode) ? "" : errorInfoParams.param.errorCode)
            .setErrorDesc(TextUtils.isEmpty(errorInfoParams.param.errorDesc) ? "" : errorInfoParams.param.errorDesc)
            .setFailUrl(TextUtils.isEmpty(errorInfoParams.param.failUrl) ? "" : errorInfoParams.param.failUrl)
            .setProject(TextUtils.isEmpty(errorInfoReqBody.projectId) ? "" : errorInfoReqBody.projectId)
            .setNetworkType(NetworkTypeUtil.getNetworkType(TongChengApplication.getApplication().getApplicationContext()))
            .report();

  }
}
