/*
 * Bridge handler that asks for storage write permission on the hosting BaseActivity. Once
 * permission is granted, it routes a business order's local data to the saveOrder page of the
 * module picked by the order's projectTag, then answers the page. All of this work happens inside
 * the anonymous PermissionCallback, so routing and the reply follow the permission result.
 * env.context must be a BaseActivity, because call casts it twice without checking.
 */
package com.qualerel.android.module.webapp.bridge.project;

import android.Manifest;
import android.os.Bundle;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.module.webapp.entity.project.cbdata.SaveNonMemberOrderCBData;
import com.qualerel.android.module.webapp.entity.project.params.SaveBusinessNonloginOrdersParamsObject;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;

/**
 * 保存未登录需求订单
 **/
public class SaveBusinessNonLoginOrders extends BaseBridgeFun {
    /**
     * Asks for storage write permission first and reports status "1" when it is granted, "0" when
     * denied.
     */
    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callback) {

        ((BaseActivity) env.context).requestPermissions(((BaseActivity) env.context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, ArrayList<String> grantedPermissions) {

                // The payload is parsed again inside onGranted because this runs later, from the
                // permission result, and only the wrapper and callback are captured.
                H5CallTObject bH5Home0302B = wrapper.getH5CallContentObject(SaveBusinessNonloginOrdersParamsObject.class);
                // If the payload or its param is missing, nothing is routed and no callback is
                // sent at all.
                if (bH5Home0302B != null && bH5Home0302B.param != null) {
                    String projectTag = ((SaveBusinessNonloginOrdersParamsObject) bH5Home0302B.param).projectTag;
                    Bundle saveOrderBundle = new Bundle();
                    // The target page reads the order under the key "orderData". The same bundle
                    // serves every branch below.
                    saveOrderBundle.putSerializable("orderData", ((SaveBusinessNonloginOrdersParamsObject) bH5Home0302B.param).localOrderInfo);
                    // Each known projectTag picks the router module: "chujing" maps to vacation,
                    // "youlun" to cruise, "guoneiyou" to inland, "jingqu" to scenery and
                    // "zhoumoyou" to travel. Any other tag, including null, opens no page.
                    if ("chujing".equals(projectTag)) {
                        URLBridge.createInnerRouter("vacation", "saveOrder").withExtras(saveOrderBundle).openContext(env.context);
                    } else if ("youlun".equals(projectTag)) {
                        URLBridge.createInnerRouter("cruise", "saveOrder").withExtras(saveOrderBundle).openContext(env.context);

                    } else if ("guoneiyou".equals(projectTag)) {
                        URLBridge.createInnerRouter("inland", "saveOrder").withExtras(saveOrderBundle).openContext(env.context);

                    } else if ("jingqu".equals(projectTag)) {
                        URLBridge.createInnerRouter("scenery", "saveOrder").withExtras(saveOrderBundle).openContext(env.context);

                    } else if ("zhoumoyou".equals(projectTag)) {
                        URLBridge.createInnerRouter("travel", "saveOrder").withExtras(saveOrderBundle).openContext(env.context);
                    }

                    // Status "1" is sent even when the tag matched no branch, so it means
                    // permission was granted and the payload was present, not that a page was
                    // opened.
                    SaveNonMemberOrderCBData cbData = new SaveNonMemberOrderCBData();
                    cbData.status = "1";
                    callback.onResult(wrapper, cbData);
                }
            }

            // Denial answers status "0", so the page can tell it from a saved order.
            @Override
            public void onDenied(int requestCode, ArrayList<String> deniedPermissions) {
                SaveNonMemberOrderCBData cbData = new SaveNonMemberOrderCBData();
                cbData.status = "0";
                callback.onResult(wrapper, cbData);
            }
        });
    }
}
