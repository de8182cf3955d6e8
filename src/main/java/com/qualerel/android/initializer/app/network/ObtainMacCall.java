/*
 * Route action that answers a call with the device MAC address, which MacAddressFetcher reads from
 * the invoker's Context.
 */
package com.qualerel.android.initializer.app.network;

import com.qualerel.android.utils.MacAddressFetcher;
import com.qualerel.urlroute.core.action.ICall;
import com.qualerel.urlroute.core.action.call.Call;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 获取 MAC 地址（路由 obtain.mac，经隐私拦截器，同意隐私协议后才可读取）
 */
public class ObtainMacCall implements ICall<String> {

    @Override
    public void actCall(Invoker invoker, BridgeData data, Call<String> call) {
        // The result is delivered synchronously through call.complete.
        call.complete(MacAddressFetcher.getMacAddress(invoker.getContext()));
    }
}
