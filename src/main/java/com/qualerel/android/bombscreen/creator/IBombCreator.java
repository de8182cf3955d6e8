/*
 * Contract for a bomb creator: type, form and URL getters, a boolean pre-check, and view creation.
 */
package com.qualerel.android.bombscreen.creator;

import android.content.Context;
import android.view.View;

public interface IBombCreator {
    String getType();
    String getForm();
    String getDirectUrl();
    boolean beforeCreate();
    View createView(final Context context);
}
