/*
 * Callable whose params array is assigned from outside; the byte constructor argument is ignored.
 */
package com.sdk.base.framework.async;

import java.util.concurrent.Callable;

/**
 * 后台任务体，execute 时写入参数
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {
    Params[] params;

    TaskCallable(byte unused) {
    }
}
