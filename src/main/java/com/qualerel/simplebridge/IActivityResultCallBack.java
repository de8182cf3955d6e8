/*
 * Receives the request code, result code and Intent of a page opened by a bridge method.
 */
package com.qualerel.simplebridge;

import android.content.Intent;

/**
 * bridge方法打开页面后的结果回调
 */
public interface IActivityResultCallBack {

    void onReceiveActivityResult(int requestCode, int resultCode, Intent data);
}
