/*
 * Contains a helper that fills a popup menu item from one H5 list entry. The item's text comes
 * from the entry's name, and its item id is mapped from the icon name. Its icon is decoded from
 * base64 data first and loaded from a file path only as a fallback, both at size 23. The bridge
 * entry point itself takes no action and sends no answer.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import android.graphics.drawable.Drawable;

import com.qualerel.android.module.message.MessageRedDotController;
import com.qualerel.android.module.webapp.entity.navbar.params.PopuplistBean;
import com.qualerel.android.module.webapp.view.navbar.WebappNavbarIconTools;
import com.qualerel.android.widget.tcactionbar.PopupWindowItemEntity;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 设置导航条右侧按钮
 */
public class ShowNavBarPopup extends BaseBridgeFun {
    private MessageRedDotController mController;

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    }

    /**
     * 构建PopupWindowItemEntity
     *
     * @param entity
     * @param bean
     */
    private void buildPopwindowEntity(PopupWindowItemEntity entity, PopuplistBean bean) {
        // A null entity or bean leaves the item untouched.
        if (entity == null || bean == null) {
            return;
        }
        entity.text = bean.name;
        // The file path is tried only when the base64 data yields no drawable. If both fail, icon
        // ends up null.
        Drawable drawable = WebappNavbarIconTools.createBase64Drawable(env.context, bean.dataImage, 23);
        if (drawable == null) {
            drawable = WebappNavbarIconTools.createFileDrawable(env.context, bean.imagePath, 23);
        }
        entity.icon = drawable;
        entity.itemId = WebappNavbarIconTools.getNavAltIconResId(bean.icon);
    }
}
