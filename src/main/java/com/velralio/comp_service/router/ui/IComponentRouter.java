package com.velralio.comp_service.router.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * 组件路由接口，用于组件的通信
 */
public interface IComponentRouter {

    /**
     * Scheme prefix for app-internal route strings.
     */
    final static String APP_PREFIX="app://";

    /**
     * 用于跳转
     * @param uri   目标地址
     * @return      boolean
     */
    boolean verifyUri(Uri uri);

    /**
     * 验证跳转
     * @param uri
     * @param extras
     * @param needIntent
     * @return
     */
    VerifyResult verifyUri(Uri uri, Bundle extras, boolean needIntent);

    /**
     * 打开一个目标地址
     * @param originContext 源生context
     * @param uri           目标地址
     */
    boolean openUri(Object originContext,Uri uri,Bundle extras);

    /**
     * 打开一个带有返回的
     * @param originContext
     * @param uri
     * @param requestCode
     * @return
     */
    boolean openUri(Object originContext,Uri uri,Bundle extras,Integer requestCode);

    /**
     * 打开一个带有修饰的intent启动
     * @param originContext
     * @param uri
     * @param decors
     * @return
     */
    boolean openUri(Object originContext,Uri uri,Bundle extras,List<IntentDecor> decors);

    /**
     * 带有返回值，并且带有修饰器的打开
     * @param originContext
     * @param uri
     * @param requestCode
     * @param decors
     * @return
     */
    boolean openUri(Object originContext,Uri uri,Bundle extras,Integer requestCode,List<IntentDecor> decors);


    boolean openUri(Object originContext,String uri,Bundle extras);

    /**
     * 打开一个带有返回的
     * @param originContext
     * @param uri
     * @param requestCode
     * @return
     */
    boolean openUri(Object originContext,String uri, Bundle extras,Integer requestCode);

    /**
     * 打开一个带有修饰的intent启动
     * @param originContext
     * @param uri
     * @param decors
     * @return
     */
    boolean openUri(Object originContext,String uri,Bundle extras,List<IntentDecor> decors);

    /**
     * 带有返回值，并且带有修饰器的打开
     * @param originContext
     * @param uri
     * @param requestCode
     * @param decors
     * @return
     */
    boolean openUri(Object originContext,String uri,Bundle extras,Integer requestCode,List<IntentDecor> decors);


    /**
     * intent的修饰接口，主要是用来修饰intent的
     */
    interface IntentDecor{
        /**
         * Receives a delegate to modify the intent being built.
         */
        void decor(IntentDecorDelegate delegate);
    }

    /**
     * final 类， intent的修饰有对象
     */

    final class IntentDecorDelegate{

    }

    /**
     * Builds the intent for a uri without starting it.
     */
    Intent getIntent(Object originContext,Uri uri);

    Intent getIntent(Object originContext,String uri);
}
