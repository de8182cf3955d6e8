/*
 * Shows short, long, centred or custom-view toasts. Every text variant returns silently on a null
 * context or empty text, and builds its toast on the application context rather than the passed
 * one. showToastWithContext and show(Context, String) only forward to showToast, so all three
 * behave the same.
 */
package com.velralio.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.velralio.base.BaseApplication;

/**
 * Toast 提示，空文本不提示
 */
public class ToastUtil {

    public static void showToast(String text) {
        // Takes its context from BaseApplication.getContext(); if that returns null, nothing is
        // shown.
        showToast(BaseApplication.getContext(), text);
    }

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastWithContext(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    /** 较长时间显示的提示 */
    public static void showTip(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Same guards as showToast; the only difference is LENGTH_LONG instead of LENGTH_SHORT.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /** 屏幕中间显示 */
    public static void showCenteredText(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** 自定义视图，底部居中，距底部 yOffset */
    public static void show(View view, int xOffset, int yOffset) {
        if (view == null) {
            return;
        }
        // A toast built this way has no text, so the caller's view supplies all the content. The
        // view's own context only serves to reach the application context.
        Toast toast = new Toast(view.getContext().getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Offsets are in pixels from the bottom-centre anchor; for example, xOffset 0 and yOffset
        // 200 place the toast centred and 200 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, xOffset, yOffset);
        toast.show();
    }
}
