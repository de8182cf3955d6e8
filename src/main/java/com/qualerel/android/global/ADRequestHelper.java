/*
 * Keeps one shared static network Callback whose failure and response handlers are both empty, so
 * any outcome passed to it is dropped.
 */
package com.qualerel.android.global;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.engine.Callback;

public class ADRequestHelper {

    private static Callback callback = new Callback() {
        @Override
        public void onFailure(RealRequest realRequest, HttpException e) {

        }

        @Override
        public void onResponse(RealResponse realResponse) {

        }
    };

}
