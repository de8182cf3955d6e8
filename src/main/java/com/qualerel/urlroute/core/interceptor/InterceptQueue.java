/*
 * Runs one routing request's interceptors in turn and reports a single outcome to an
 * InterceptCallback. The constructor instantiates every global interceptor from InterceptManager,
 * then those named by the route's annotations along with their values, and proceed removes and
 * runs them from the front. An interceptor either answers at once with pass or interrupt, or
 * returns another status and later calls next or interrupt, which re-enter proceed. Once finished
 * is set, later proceed calls do nothing.
 */
package com.qualerel.urlroute.core.interceptor;

import android.text.TextUtils;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.interfaces.router.GenRouterInterceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptQueue {
    private final BridgeData data;
    private final Invoker invoker;
    private final InterceptManager manager;
    private final InterceptCallback callback;
    private final List<Interceptor> interceptors;
    private boolean finished;


    InterceptQueue(InterceptManager manager, Invoker invoker, BridgeData data,
                          InterceptCallback callback) {
        this.data = data;
        this.invoker = invoker;
        this.manager = manager;
        this.callback = callback;

        // Global interceptors go first, in HashMap key order, which need not match registration
        // order.
        this.interceptors = new ArrayList<>();//运行时拦截器

        //放入全局拦截器
        for (String name : this.manager.interceptorClassesByName.keySet()) {
            this.addInterceptor(name);
        }

        //放入注解拦截器
        List<GenRouterInterceptor> annoInterceptors = data.getInterceptors();
        int annoCount = annoInterceptors.size();
        for (int i=0; i < annoCount; i++){
            GenRouterInterceptor genRouterInterceptor = annoInterceptors.get(i);
            if (genRouterInterceptor == null || TextUtils.isEmpty(genRouterInterceptor.getName())){
                continue;
            }
            this.addInterceptor(genRouterInterceptor.getName(),genRouterInterceptor.getValue());
        }

        this.finished = false;
    }


    /**
     * 添加拦截器 按name
     */
    public void addInterceptor(String name) {
        // The value stays null, and an unknown name adds nothing.
        addInterceptor(name, null);
    }

    /**
     * The caller starts the chain with proceed(false), and Interceptor.next or interrupt resumes
     * it. Passing true, or running out of interceptors, fires the callback and finishes the queue.
     */
    public void proceed(boolean interrupt) {
        if (finished) {
            return;
        }

        if (interrupt) {
            this.notifyInterrupted();
            return;
        }

        if (interceptors.isEmpty()) {
            this.notifyPassed();
            return;
        }

        // Removing before running means a resumed call moves on to the next interceptor instead of
        // repeating this one.
        Interceptor interceptorImpl = interceptors.remove(0);
        int status = interceptorImpl.intercept(invoker, data);
        // Pass recurses straight into the next one. Any other status, such as
        // STATUS_INTERCEPTOR_BLOCK, pauses the chain until the interceptor calls next or
        // interrupt. For example, three interceptors that all pass give four nested proceed calls,
        // the last one calling notifyPassed.
        if (status == Interceptor.STATUS_INTERCEPTOR_INTERRUPT) {
            this.notifyInterrupted();
        } else if (status == Interceptor.STATUS_INTERCEPTOR_PASS) {
            this.proceed(false);
        }
    }

    private void addInterceptor(String name, String value) {
        Class<? extends Interceptor> interceptorClass = manager.getInterceptorClass(name);
        instantiateInterceptor(interceptorClass, name, value);
    }

    private void instantiateInterceptor(Class<? extends Interceptor> interceptorClass, String name, String value) {
        if (interceptorClass == null) {
            return;
        }
        try {
            // This needs an accessible no-argument constructor. On failure the error is logged and
            // the interceptor is left out.
            final Interceptor interceptorImpl = interceptorClass.newInstance();
            interceptorImpl.name = name;
            interceptorImpl.value = value;
            interceptorImpl.queue = this;
            interceptors.add(interceptorImpl);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void notifyInterrupted() {
        callback.onCompleted(Interceptor.STATUS_INTERCEPTOR_INTERRUPT);
        finished = true;
    }

    private void notifyPassed() {
        callback.onCompleted(Interceptor.STATUS_INTERCEPTOR_PASS);
        finished = true;
    }
}
