/*
 * Loads images through Glide or Lottie into views or callbacks, and picks the route from the path.
 * The display methods reach applyImage with placeholder and error ids, passing -1 where the caller
 * gives none. applyImage sends .json paths to applyLottieAnimation, .gif paths to a Glide request
 * with a listener, and all other paths to a DrawableImageViewTarget configured by
 * buildRequestOptions. buildRequestOptions asks chooseDecodeFormat for a pixel format, which reads
 * system memory state through an ActivityManager and a MemoryInfo cached in static fields across
 * calls.
 */
package com.velralio.common.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.velralio.base.BaseApplication;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;

/**
 * 图片加载工具类,统一管理图片显示，加载，缓存等功能
 */
public class ImageLoader {
    private static  final  String TAG= ImageLoader.class.getSimpleName();
    /**
     * Looked up once and then kept; if the lookup returns null, chooseDecodeFormat retries it on
     * its next call.
     */
    private static  ActivityManager activityManager;
    /**
     * One MemoryInfo is reused, and getMemoryInfo refills it on every call, so its fields reflect
     * the latest query.
     */
    private static ActivityManager.MemoryInfo memoryInfo;
    /**
     * 通过图片url 加载图片
     * @param context context
     * @param path    path
     * @param callBack 加载回调
     */
    public static void  loadImage(Context context,final String path,final ImageLoadingCallBack callBack){
        // Loads a Bitmap into a CustomTarget bound to no view, so the callback is the only output.
        // The request's lifetime follows the given context, and the path passes through
        // BackendHost.rewrite before Glide receives it.
        Glide.with(context).asBitmap().load(com.qualerel.net.BackendHost.rewrite(path)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(callBack!=null){
                    callBack.onLoadingComplete(resource);
                }
            }

            // Nothing is done here, because this target keeps no reference to the bitmap that it
            // would need to drop.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            // Callbacks arrive in this order: onLoadingStarted, then either onLoadingComplete with
            // the Bitmap or onLoadingFailed. The path form of onLoadingComplete is never sent
            // here.
            @Override
            public void onLoadStarted(Drawable placeholder) {
                if (callBack!=null){
                    callBack.onLoadingStarted(path);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if(callBack!=null){
                    callBack.onLoadingFailed(path);
                }

            }
        });
    }
    /**
     * img 上显示图片，没有设置任何Placeholder
     * @param path path
     * @param img  imgview
     */
    public static void displayImage(String path, ImageView img){
        // Both ids are -1. In the Lottie branch they become resource 0; elsewhere they go into
        // RequestOptions.
        applyImage(path,-1,-1,img,null);
    }

    /**
     * 图片下载完成或者失败的回调,回调运行在主线程中，可以直接刷新Ui
     * @param path path
     * @param img imageview
     * @param callback callback
     */
    public static void displayImageWithCallback(String path,ImageView img,ImageLoadingCallBack callback){
        applyImage(path,-1,-1,img,callback);
    }

    /**
     *
     * @param path path
     * @param errorId errorResource this parameter canres =0
     * @param img imgView
     */
    public static void displayImageWithErrorRes(String path,int errorId,ImageView img){
        applyImage(path,0,errorId,img,null);
    }
    /**
     * 加载图片，并设置占位图
     * @param path path
     * @param placeholderId 占位图
     * @param img  实际显示的imageview
     */
    public static void displayImageWithPlaceholder(String path,int placeholderId,ImageView img){
        applyImage(path,placeholderId,-1,img,null);
    }


    /**
     *  自定义图片出错和Placeholder资源
     * @param path path
     * @param placeholderId  placeholder資源id
     * @param errorId  error 資源id
     * @param img   最终显示的imageview
     */
    public static void displayImageWithResources(String path,int placeholderId,int errorId,ImageView img){
         // Delegates to the callback variant with a null callback, so this call also gets that
         // method's null-img check.
         displayImageWithResourcesAndCallback(path,placeholderId,errorId,img,null);
    }
    /**
     *
     * @param path path
     * @param placeholderId 占位图片
     * @param errorId 错误图片
     * @param img imageview
     * @param callBack callback回调，加载图片加载完成（失败/成功） 的回调，可在此处理相应事，目前监听的是
     *                 DRAWABLE，所以如果是动画入frame gif 他的回调顺序可能有所不同，例如gif的回调会回调2次
     */
    public static void displayImageWithResourcesAndCallback(String path,int placeholderId,int errorId,ImageView img,ImageLoadingCallBack callBack){
        //加载为空 会导致加载异常错误
        if (img!=null)
            applyImage(path,placeholderId,errorId,img,callBack);
    }

    /**
     * @param path 图片路径
     * @param placeholderId 占位符图片
     * @param errorId  错误图片
     * @param img img
     * @param  callBack  图片加载完成或者失败的回調，运行在主線程，可在此回調中刷新UI
     */
    private static void  applyImage(String path,int placeholderId,int errorId,ImageView img,ImageLoadingCallBack callBack){
        Log.d(TAG, "融合imageLoader->applyImageWithIntError------->path = "+path);
        // The catch covers the whole dispatch. A null img that reaches the .gif or plain branch
        // makes img.getContext() throw, and the exception is printed and dropped without calling
        // callBack. Only displayImageWithResourcesAndCallback filters out a null img beforehand.
        try {
            // A null or empty path does nothing: the image does not change and no callback fires.
            if (!TextUtils.isEmpty(path)){
                // The suffix check is case-sensitive and runs on the raw path, so "a.JSON", or
                // "x.gif?w=100", falls through to the plain Glide branch.
                if (path.endsWith(".json")){
                    // A .json path given with an ordinary ImageView is ignored, and no callback
                    // fires.
                    if(img instanceof LottieAnimationView){
                        applyLottieAnimation(path,(LottieAnimationView)img,placeholderId,errorId,callBack);
                    }
                }else if (path.endsWith(".gif")){
                    // GIF requests apply no RequestOptions, so placeholderId and errorId are
                    // ignored and onLoadingStarted is never sent. Returning false lets Glide still
                    // set the result on img.
                    Glide.with(img.getContext()).load(com.qualerel.net.BackendHost.rewrite(path))
                            .listener(new RequestListener<Drawable>() {
                       @Override
                       public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                          if(callBack!=null) callBack.onLoadingFailed(path);
                           return false;
                       }

                       @Override
                       public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                           // Completion is reported only for a GifDrawable; if the URL decodes to
                           // a still image, the view shows it but callBack hears nothing.
                           if (resource instanceof GifDrawable){
                               GifDrawable gifDrawable=(GifDrawable)resource;
                               // 0 is Glide's LOOP_INTRINSIC, so the GIF uses the loop count
                               // stored in the file.
                               gifDrawable.setLoopCount(0);
                               if (callBack!=null) {
                                   callBack.onLoadingComplete(path);
                                   callBack.onLoadingComplete(resource);
                               }
                           }
                           return false;
                       }
                   }).into(img);
                    // 加载图片,把resource设置到imageview上
                }else{
                    RequestOptions requestOptions = buildRequestOptions(placeholderId, errorId);
                    Glide.with(img.getContext()).load(com.qualerel.net.BackendHost.rewrite(path)).apply(requestOptions).into(new DrawableImageViewTarget(img){
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // Each override calls super before the callback, so the placeholder,
                            // image or error drawable is already on img when callBack runs. A
                            // success sends the path form of onLoadingComplete before the Drawable
                            // form.
                            super.onLoadStarted(placeholder);
                            if (callBack!=null) callBack.onLoadingStarted(path);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            if (callBack!=null) {
                                callBack.onLoadingComplete(path);
                                callBack.onLoadingComplete(resource);
                            }
                            // 图片加载完成的回调
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callBack!=null) callBack.onLoadingFailed(path);
                        }
                    });

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     *
     * @param path 动画地址
     * @param lottieAnimationView 动画控件
     * @param placeholderId 当前动画未加载成功，展示的默认图片
     * @param errorId  动画加载前展示的图片
     * @param callback callback
     */
    private static void applyLottieAnimation(final  String path, final LottieAnimationView lottieAnimationView, int placeholderId, int errorId, final ImageLoadingCallBack callback){
       // -1 ids are mapped to 0, and setImageResource(0) leaves the view with no drawable.
       if (lottieAnimationView==null)
           return;
       if (placeholderId==-1){
           placeholderId=0;
       }
       if (errorId==-1){
           errorId=0;
       }
        final int finalPlaceholderId = placeholderId;
        // While the animation loads the view shows errorId; finalPlaceholderId replaces it on
        // failure. For example, displayImageWithErrorRes("a.json", R.drawable.x, view) shows x
        // during loading and clears the view if the load fails, since the placeholder is 0.
        lottieAnimationView.setImageResource(errorId);
        // On success this sets and plays the composition, then reports the path only, with no
        // Drawable and no onLoadingStarted. A null composition, or an exception while applying it,
        // falls back to finalPlaceholderId and reports failure.
        lottieAnimationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                   @Override
                   public void onCompositionLoaded(LottieComposition composition) {
                       try {
                           if(composition!=null){
                               lottieAnimationView.setComposition(composition);
                               lottieAnimationView.playAnimation();
                               if(callback!=null) callback.onLoadingComplete(path);
                           }else{
                               lottieAnimationView.setImageResource(finalPlaceholderId);
                               if (callback!=null) callback.onLoadingFailed(path);
                           }
                       }catch (Exception ex){
                           lottieAnimationView.setImageResource(finalPlaceholderId);
                           if (callback!=null) callback.onLoadingFailed(path);
                       }

                   }
               });
        // Load and parse failures arrive here and get the same fallback image and failure report.
        lottieAnimationView.setFailureListener(new LottieListener<Throwable>() {
                   @Override
                   public void onResult(Throwable result) {
                       lottieAnimationView.setImageResource(finalPlaceholderId);
                       if (callback!=null) callback.onLoadingFailed(path);
                   }
               });
        // "http" also matches https URLs, which are rewritten and fetched. Any other path goes
        // unchanged to setAnimation as an asset name.
        if (path.startsWith("http")){
            lottieAnimationView.setAnimationFromUrl(com.qualerel.net.BackendHost.rewrite(path));
        }else{
            lottieAnimationView.setAnimation(path);
        }
    }
    private static RequestOptions buildRequestOptions(int placeholderId,int errorId){
        // The decode format is chosen fresh for each request. The memory cache stays on, and the
        // disk cache stores the decoded, transformed resource rather than the source data.
        RequestOptions error =new RequestOptions().error(errorId).placeholder(placeholderId).skipMemoryCache(false).format(chooseDecodeFormat())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        return error;
    }

    /**
     * 内存不足时使用 RGB_565，否则使用 ARGB_8888
     */
    private static DecodeFormat chooseDecodeFormat(){
        // RGB_565 is the default when the memory query cannot run or throws.
        DecodeFormat decodeFormat=DecodeFormat.PREFER_RGB_565;
        try{
           if(activityManager==null){
               activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(BaseApplication.getContext().ACTIVITY_SERVICE);
           }
           if(activityManager!=null){
               if(memoryInfo==null){
                   memoryInfo = new ActivityManager.MemoryInfo();
               }
               activityManager.getMemoryInfo(memoryInfo);
               // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 image
               // takes about 2 MB instead of 4 MB when the system reports low memory.
               decodeFormat = memoryInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;

           }
       }catch (Exception e){
           e.printStackTrace();
       }
       return decodeFormat;
    }
}
