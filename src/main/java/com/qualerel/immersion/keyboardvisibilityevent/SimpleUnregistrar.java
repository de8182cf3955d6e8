/*
 * Removes a global layout listener from the activity's content view on request, holding both
 * through weak references so it does not keep them from being garbage collected.
 */
package com.qualerel.immersion.keyboardvisibilityevent;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class SimpleUnregistrar implements Unregistrar {

  private WeakReference<Activity> activityRef;
  private WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

  public SimpleUnregistrar(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
    this.activityRef = new WeakReference<>(activity);
    this.listenerRef = new WeakReference<>(listener);
  }

  @Override public void unregister() {
    Activity activity = activityRef.get();
    ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();
    // If either was already collected nothing is removed; the references are cleared afterwards,
    // so later calls do nothing.
    if (activity != null && listener != null) {
      View content = KeyboardVisibilityEvent.getContentView(activity);
      // removeOnGlobalLayoutListener exists from API 16; older releases only have
      // removeGlobalOnLayoutListener.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
      } else {
        content.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
      }
    }
    activityRef.clear();
    listenerRef.clear();
  }
}
