/*
 * Loads interceptor definitions once, when the lazily created singleton is first requested, by
 * reflectively calling a static init(List) on the class named in Constant and resolving each
 * definition's class name to a Class. Each resolved class is kept by name in one map, and those
 * flagged global are also kept in a second map. InterceptQueue reads the global map to seed each
 * new queue and finds any other name through getInterceptorClass.
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.urlroute.interfaces.Constant;
import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterceptManager {

    /**
     * The JVM initializes this holder, and so runs the constructor, only on the first getInstance
     * call.
     */
    private static class Singleton {
        static final InterceptManager instance = new InterceptManager();
    }

    public static InterceptManager getInstance() {
        return Singleton.instance;
    }

    /**
     * 全局拦截器集合
     */
    final HashMap<String, Class<? extends Interceptor>> interceptorClassesByName = new HashMap<>();

    /**
     * 初始化的时候所有拦截器都加载进来，到时候初始化的时候根据name获取类
     */
    final HashMap<String, Class<? extends Interceptor>> allInterceptorClassesByName = new HashMap<>();

    private InterceptManager() {
        List<GenInterceptor> genInterceptors = loadInterceptors();
        for (GenInterceptor interceptor : genInterceptors) {
            registerInterceptor(interceptor);
        }
    }

    /**
     * The first definition with a given name wins, and a later duplicate is dropped before its
     * class is loaded. A class that cannot be found is logged and left out of both maps, so queues
     * skip that name.
     */
    private void registerInterceptor(GenInterceptor interceptor) {
        String name = interceptor.getName();
        if (allInterceptorClassesByName.containsKey(name)) {
            return;
        }
        String className = interceptor.getClassName();
        boolean isGlobal = interceptor.isGlobal();//是否全局拦截器
        try {
            Class<? extends Interceptor> interceptorClazz = (Class<? extends Interceptor>) Class.forName(className);
            allInterceptorClassesByName.put(name, interceptorClazz);
            if (isGlobal) {
                interceptorClassesByName.put(name, interceptorClazz);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Null means the name was never registered or its class failed to load; InterceptQueue skips
     * null.
     */
    Class<? extends Interceptor> getInterceptorClass(String name) {
        Class<? extends Interceptor> interceptorClass = null;
        if (allInterceptorClassesByName.containsKey(name)) {
            interceptorClass = allInterceptorClassesByName.get(name);
        }
        return interceptorClass;
    }

    public InterceptQueue newQueue(Invoker invoker, BridgeData data, InterceptCallback callback) {
        return new InterceptQueue(this, invoker, data, callback);
    }


    /**
     * init is found as a public method taking a List and invoked with a null receiver, so it must
     * be static and fill the given list. A reflection failure is logged, and whatever was added
     * before it is returned, possibly nothing.
     */
    private List<GenInterceptor> loadInterceptors() {
        final List<GenInterceptor> genInterceptorList = new ArrayList<>();
        try {
            Class clazz = Class.forName(Constant.interceptorDefineInitClassName);
            Method method = clazz.getMethod("init", List.class);
            method.invoke(null, genInterceptorList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return genInterceptorList;
    }
}
