package com.qualerel.android.start;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.qualerel.android.component.application.RealApplication;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The host's part of process start (named in robolectric.properties): Android creates the
 * manifest's content providers of the app before Application.onCreate (the account provider
 * initialises the account there); Robolectric does not, so this does it, then runs the real
 * Application.
 */
public class HostApplication extends RealApplication {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            // Null when the manifest declares no providers.
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                // Each provider needs a public no-argument constructor.
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
                // One provider can declare several authorities separated by ';'. Each is
                // registered to the same instance.
                for (String authority : info.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, provider);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Runs after the providers exist, so the account is set up before the app's own start
        // code.
        super.onCreate();
    }
}
