/*
 * Listener that receives an H5 call wrapper together with the jbName and notifyType strings.
 */
package com.qualerel.android.module.webapp.utils.handler;

import com.qualerel.simplebridge.base.H5CallContentWrapper;

public interface IH5NativeCommnicateListen {

    public void h5CallNative(H5CallContentWrapper callContent, String jbName, String notifyType);

}
