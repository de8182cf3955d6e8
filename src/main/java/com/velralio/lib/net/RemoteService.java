/*
 * Static facade that routes error reports, server logs, the channel lookup and A/B test results to
 * the base services. Each call is a single pass-through, and no state is kept here.
 */
package com.velralio.lib.net;

import com.velralio.base.service.AbtService;
import com.velralio.base.service.BaseRemoteService;
import com.velralio.base.service.CrashService;
import com.velralio.base.service.PackerService;

public class RemoteService {

    /**
     * Plain exceptions go through BaseRemoteService, while request-type exceptions and raw logs go
     * through the crash service below.
     */
    public static void reportException(String exceptionName, Exception e) {
        BaseRemoteService.logError(exceptionName, e);
    }

    public static void sendLogToServer(String projectName, String serviceName, Object data, String msg) {
        CrashService.getCrashService().sendLog2Server(projectName, serviceName, data, msg);
    }

    public static void logRequestException(String label, Exception e) {
        CrashService.getCrashService().logRequestTypeException(label, e);
    }

    public static String getAppChannel2() {
        return PackerService.getPackerService().getAppChannel();
    }

    public static String getAbTestResultName(String abTestName) {
        return AbtService.getAbtService().getABResultName(abTestName);
    }
}
