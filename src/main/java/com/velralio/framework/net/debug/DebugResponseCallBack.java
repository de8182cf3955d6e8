/*
 * Request lifecycle listener that turns request outcomes into debug log entries. onTaskReady
 * stamps the start time. The post, cancel and error callbacks build an entry through
 * DebugReqManager and pass it to saveInfo, which adds the start time and elapsed milliseconds
 * before queuing the entry for storage.
 */
package com.velralio.framework.net.debug;

import android.text.TextUtils;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class DebugResponseCallBack implements IResponseCallback{

    /**
     * All callbacks of this instance share this field, so durations are only right with one
     * instance per request. If onTaskReady never ran, it stays 0 and takeTime equals the current
     * epoch time.
     */
    private long startTime;

    @Override
    public void onTaskReady(ElongRequest elongRequest) {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        // Only a BaseResponse with non-empty content is logged. Its text goes through getBytes and
        // back to a String using the platform default charset.
        if (iResponse instanceof BaseResponse) {
            BaseResponse<?> baseResponse = (BaseResponse<?>)iResponse;
            if (!TextUtils.isEmpty(baseResponse.getRespContent())) {
                DebugReqInfo debugReqInfo = DebugReqManager.buildSuccessInfo(elongRequest.getRequestOption(),
                        baseResponse.getRespContent().getBytes());
                saveInfo(debugReqInfo);
            }
        }
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {
        DebugReqInfo debugReqInfo = DebugReqManager.buildInfo(elongRequest.getRequestOption(), "canceled");
        saveInfo(debugReqInfo);
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        DebugReqInfo debugReqInfo = DebugReqManager.buildErrorInfo(elongRequest.getRequestOption(), netFrameworkError);
        saveInfo(debugReqInfo);
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {

    }

    private void saveInfo(DebugReqInfo debugReqInfo) {
        if (debugReqInfo!=null) {
            debugReqInfo.setTimeStamp(startTime);
            debugReqInfo.setTakeTime(System.currentTimeMillis() - startTime);
            DebugReqManager.getInstance(NetConfig.getContext()).saveRequestInfo(debugReqInfo);
        }
    }

}
