/*
 * Contract for a Flutter host that is initialised with the Application and builds a View or a
 * platform Fragment for a route string.
 */
package com.velralio.lib.common.support.service.flutter;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.view.View;

import androidx.lifecycle.Lifecycle;

public interface IBaseFlutterService {

    void init(Application app);

    View getFlutterView(Activity activity, Lifecycle lifecycle, String route);

    Fragment getFlutterFragment(String route);

}
