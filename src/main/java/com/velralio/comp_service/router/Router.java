/*
 * Keeps a process-wide registry of IApplicationLike instances keyed by class name.
 * loadApplicationLike creates the named class through its no-argument constructor, calls onCreate,
 * and only then registers it, so each name is created at most once.
 */
package com.velralio.comp_service.router;

import android.text.TextUtils;

import com.velralio.base.utils.LogUtil;
import com.velralio.comp_service.applike.IApplicationLike;

import java.util.HashMap;

public class Router {
    /**
     * application 的runningTime: App的runningTime容器
     */
    private static HashMap<String, IApplicationLike> applicationLikes = new HashMap<>();
    /**
     * 数据传输
     */
    private HashMap<String, Object> cache = new HashMap<>();

    /**
     * 加载对应的applicationLike
     * @param applicationLike
     */
    public static void loadApplicationLike(String applicationLike){
        //判断name是否为空
        if (TextUtils.isEmpty(applicationLike)){
            return;
        }

        //判断是不是已经注册过了
        if (applicationLikes.keySet().contains(applicationLike)){
            // A repeated name returns here, so onCreate never runs twice for the same class.
            return;
        }

        try {
            // A class that does not implement IApplicationLike fails the cast and lands in the
            // catch below.
            IApplicationLike likeApp = (IApplicationLike) Class.forName(applicationLike).newInstance();

            /**
             * 调用ApplicationLike的onCreate的方法
             */
            likeApp.onCreate();

            //注册入容器
            applicationLikes.put(applicationLike, likeApp);
        } catch (Exception e) {
            // Any failure, including one thrown by onCreate, only logs and leaves the name
            // unregistered, so a later call tries again.
            LogUtil.logInfo(applicationLike +" 未找到");
        }
    }

    private Router(){

    }
}
