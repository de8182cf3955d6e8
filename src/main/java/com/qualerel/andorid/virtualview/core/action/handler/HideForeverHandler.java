/*
 * Hides a virtual view for good by setting it GONE. When the view carries an action, that action
 * is saved through VVSPUtil, keyed by the view's tag for it. A view without an action that is a
 * Layout instead has its Page children reset. The two branches never both run in one call.
 */
package com.qualerel.andorid.virtualview.core.action.handler;

import com.libra.TextUtils;
import com.libra.virtualview.common.ViewBaseCommon;
import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.view.page.Page;
import com.qualerel.andorid.virtualview.utils.VVSPUtil;
import com.qualerel.utils.ListUtils;

import java.util.List;

/**
 *
 * 永久隐藏
 */
public class HideForeverHandler implements IActionHandler {

    @Override
    public void handle(ViewBase view) {
        if (view == null) {
            return;
        }

        //设置展示状态
        view.setVisibility(ViewBaseCommon.GONE);
        //操作结果缓存
        String action = view.getAction();
        if (!TextUtils.isEmpty(action)) {
            // The tag must be a String or the cast throws; the early return means a view with an
            // action never reaches the child reset.
            VVSPUtil.putString(view.getDisplayViewContainer().getContext(), (String) view.getTag(action), action);
            return;
        }

        //所有孩子
        if (!(view instanceof Layout)) {
            return;
        }
        List<ViewBase> srcList = ((Layout) view).getSubViews();
        if (ListUtils.isEmpty(srcList)) {
            return;
        }

        //子节点视图还原
        for (ViewBase child : srcList) {
            if (child instanceof Page) {
                ((Page) child).reset();
            }
        }
    }

}
