/*
 * Fragment base that gives subclasses one HttpService per attach and routes requests through it.
 * Loading UI is dismissed on pause and all pending requests are cancelled on destroy. Permission
 * results are forwarded to a dispatcher.
 */
package com.qualerel.android.component.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qualerel.android.module.network.HttpService;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.permission.PermissionsDispatcher;

public class BaseFragment extends Fragment {
    /**
     * Created in onAttach, so it is null before the fragment is attached.
     */
    protected HttpService httpService;

    private PermissionsDispatcher permissionsDispatcher = new PermissionsDispatcher();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        httpService = new HttpService(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading indicator so it does not outlive the visible fragment.
        httpService.dismissLoading(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消所有请求
        httpService.cancelAllRequests();

    }

    /**
     * Passes null as the middle argument and returns the String that sendRequest returns.
     */
    public String request(Requester requester, IRequestListener listener) {
        return httpService.sendRequest(requester, null, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework callback is forwarded so the dispatcher can match it to its pending
        // request.
        permissionsDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
