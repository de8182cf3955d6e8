/*
 * Network callback for the IABTHusky requests. When a response is posted, it parses the body as
 * JSON. If IsError is not true, it branches on which descriptor made the request: a config fetch
 * is parsed into ABTConfigResp and applied to the shared ABTConfig, and an upload result is only
 * logged. Cancel, progress, error, ready and timeout events are ignored.
 */
package com.velralio.abtest.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

final class ABTResponseCallback implements IResponseCallback {

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
		// 业务成功时才处理返回结果
        if (!JSON.parseObject(iResponse.toString()).getBooleanValue("IsError")) {
            // The cast requires the request to have been built with an IABTHusky descriptor; any
            // other husky type throws ClassCastException.
            IABTHusky husky = (IABTHusky) elongRequest.getRequestOption().getHusky();
			switch(husky) {
            case getABTConfig:
                // ABTUtils.getConfig throws if setConfig has not run, and the body is parsed a
                // second time here into the typed response.
                ABTUtils.getConfig().applyResponse(JSON.parseObject(iResponse.toString(), ABTConfigResp.class));
                Log.v("ABT", "getABTConfig:" + iResponse.toString());
                break;
            case updataABTConfig:
                Log.v("ABT", "updataABTConfig:" + iResponse.toString());
                break;
            default:
                break;
        }
        }
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		
	}

	@Override
	public void onTaskDoing(ElongRequest request) {
		
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		
	}

	@Override
	public void onTaskReady(ElongRequest request) {
		
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		
	}

	
}
