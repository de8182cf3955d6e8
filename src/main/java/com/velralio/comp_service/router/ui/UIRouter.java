/*
 * Maps route strings to activity classes and starts those activities on behalf of an Activity or a
 * support or platform Fragment. The singleton's constructor seeds the shared map with the login
 * route, and register adds more. createIntent and openUri look up the class by exact string key
 * and build an explicit Intent.
 */
package com.velralio.comp_service.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dp.android.elong.RouteConfig;
import com.velralio.activity.others.LoginActivity;
import com.velralio.common.route.interfaces.IRouteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处于routor的router所以称为UI路由
 */

public class UIRouter {

    private static volatile UIRouter instance;

    private static Map<String,Class> routes=new HashMap<>();

    private UIRouter(){
        registerRoutes();
    }

    public static UIRouter getInstance(){
        if(instance==null){
            synchronized (UIRouter.class){
                // The second check under the lock, with the volatile field, means only one
                // instance is built, so registerRoutes runs once.
                if(instance==null){
                    instance=new UIRouter();
                }
            }
        }
        return instance;
    }


    /**
     * 注册路由，主工程对应的路由
     */
    private void registerRoutes(){
        routes.put(RouteConfig.LoginActivity.getRoutePath(),LoginActivity.class);

    }

    public void register(IRouteConfig routeConfig){

        try {
            // The action is both key and class name, so it must be a fully qualified class name;
            // if the class is missing, nothing is added and the error is only printed.
            routes.put(routeConfig.getAction(),Class.forName(routeConfig.getAction()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 生成对应的Intent
     * @param context
     * @param action
     * @return
     */
    public Intent createIntent(Context context, String action){
        Class clazz=routes.get(action);
        if(clazz==null){
            // An unknown action yields an empty Intent with no target rather than null.
            return new Intent();
        }
        return new Intent(context,clazz);
    }

    public boolean openUri(Object originContext, String uri, Bundle extras, int requestCode, List<IComponentRouter.IntentDecor> decors){

        // The string is used as the map key as is, with no parsing.
        Class gotoClazz=routes.get(uri);

        if(originContext==null||gotoClazz==null){
            return false;
        }
        Activity ctx=null;
        boolean isActivity=originContext instanceof Activity;

        if(isActivity){
            ctx=(Activity)originContext;
        }else if(originContext instanceof Fragment){
            ctx=((Fragment) originContext).getActivity();
        }else if(originContext instanceof android.app.Fragment){
            ctx=((android.app.Fragment) originContext).getActivity();
        }

        // A plain Context, or a fragment that is not attached to an activity, ends here with
        // false.
        if(ctx==null){
            return false;
        }

        Intent intent=new Intent(ctx,gotoClazz);

        if(extras!=null){
            intent.putExtras(extras);
        }
        // 65534 表示无需返回结果
        if(65534!=requestCode){
            // The start goes through the original caller, not ctx, so a fragment receives the
            // result in its own onActivityResult.
            if(isActivity){
                ((Activity) originContext).startActivityForResult(intent,requestCode);
            }else if(originContext instanceof Fragment){
                ((Fragment) originContext).startActivityForResult(intent,requestCode);
            }else if(originContext instanceof android.app.Fragment){
                ((android.app.Fragment) originContext).startActivityForResult(intent,requestCode);
            }
        }else{
            if(isActivity){
                ((Activity) originContext).startActivity(intent);
            }else if(originContext instanceof Fragment){
                ((Fragment) originContext).startActivity(intent);
            }else if(originContext instanceof android.app.Fragment){
                ((android.app.Fragment) originContext).startActivity(intent);
            }else if(originContext instanceof Context){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Context)originContext).startActivity(intent);
            }
        }
        // True means a start call was made.
        return true;
    }
}
