/*
 * Receives LogInfo records produced while locating; where they go is left to implementations.
 */
package com.qualerel.location;

import com.qualerel.location.entity.LogInfo;

/**
 * 定位过程日志的上报
 */
public interface ILocationLogger {
    void log(LogInfo logInfo);
}
