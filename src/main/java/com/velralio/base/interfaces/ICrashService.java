/*
 * Crash-reporting service contract. It has two loggers for caught exceptions, one for request-type
 * exceptions, a remote log sender taking any Object data, and two timestamps as longs.
 */
package com.velralio.base.interfaces;

public interface ICrashService extends ILibService {
    void logNormalException(String tag, Exception e);

    void logErrorException(String methodName, Exception e);

    void setRobustPatchVersion(String version);

    void sendLog2Server(String projectName, String serviceName, Object data, String msg);

    void logRequestTypeException(String extras, Exception exception);

    long getAppStartTimeStamp();

    long getAppBackgroudTimeStamp();
}
