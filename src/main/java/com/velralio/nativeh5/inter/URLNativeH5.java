/*
 * Declares the navigation contract for opening a URL or a named hybrid bridge target from Android,
 * with overloads that also take an int request code.
 */
package com.velralio.nativeh5.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface URLNativeH5 {
	void gotoActivityUrl(Context packageContext, String url);

	void gotoNativeH5Url(Activity activity, String url, int requestCode);

	void gotoNativeH5Url(Activity activity, String url);

	void gotoNativeBridge(Activity activity, Bundle options, String hybridNumber, String target);

	void gotoNativeBridge(Activity activity, Bundle options, String hybridNumber, String target, int requestCode);

}
