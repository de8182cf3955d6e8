/*
 * Hands out lazily built, reusable HTTP tasks in three timeout classes. getTask builds each
 * class's task on its first request and returns the same instance afterwards.
 */
package com.qualerel.android.module.webapp.utils;

import com.qualerel.net.HttpTask;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.chain.ChainContext;

import java.util.concurrent.TimeUnit;

public class WebappHttpTaskManager {
    private static WebappHttpTaskManager instance;

    private HttpTask normalTask;
    private HttpTask longTask;
    private HttpTask shortTask;

    public enum TaskType {
        SHORT, NORMAL, LONG;
    }

    private WebappHttpTaskManager() {
    }

    public static WebappHttpTaskManager getInstance() {
        if (instance == null) {
            instance = new WebappHttpTaskManager();
        }
        return instance;
    }

    /**
     * SHORT uses a 20 s read timeout and LONG 60 s. NORMAL, and any other value including null,
     * uses 40 s.
     */
    public HttpTask getTask(TaskType type) {
        if (type == TaskType.SHORT) {
            if (shortTask == null) {
                shortTask = createTask(20);
            }
            return shortTask;
        } else if (type == TaskType.LONG) {
            if (longTask == null) {
                longTask = createTask(60);
            }
            return longTask;
        } else {
            if (normalTask == null) {
                normalTask = createTask(40);
            }
            return normalTask;
        }
    }

    public HttpTask createTask(int timeout) {
        // The builder comes from the chain context's wrapper engine and is cast to the OkHttp
        // builder, so that engine must produce OkHttp builders.
        OKHttpTask.Builder builder = (OKHttpTask.Builder) (ChainContext.getWrapperEngine().createBuilder());
        // A zero or negative timeout leaves the builder's own read timeout in place; the connect
        // timeout is always fixed at 3 seconds.
        if (timeout > 0) {
            builder.readTimeout(timeout, TimeUnit.SECONDS);
        }
        builder.connectTimeout(3, TimeUnit.SECONDS);
        HttpTask task = builder.build();
        return task;
    }
}
