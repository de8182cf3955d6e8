package com.qualerel.android.module.webapp.view.navbar;

import com.qualerel.android.module.message.MessageRedDotController;
import com.qualerel.android.module.webapp.CallH5Wrapper;
import com.qualerel.android.module.webapp.entity.navbar.cbdata.CheckImSummaryCBData;
import com.qualerel.android.module.webapp.entity.navbar.params.CheckImSummaryParamsObject;
import com.qualerel.android.module.webapp.utils.handler.IDestroyHandler;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

/**
 * Sends instant-message and private-message counts to the web page and owns every red-dot
 * controller it creates, so onDestroy can release them all.
 */
public class WebappImController implements IDestroyHandler {
    private MessageRedDotController redDotController;
    private H5CallContentWrapper callContentWrapper;

    private CallH5Wrapper callH5Wrapper;
    private ArrayList<MessageRedDotController> redDotControllers = new ArrayList<MessageRedDotController>();

    public WebappImController(CallH5Wrapper callH5Wrapper) {
        this.callH5Wrapper = callH5Wrapper;
    }

    /**
     * Each item gets its own controller, which starts fetching counts at once. It stays in the
     * list until releaseRedDotControllers.
     */
    public void addActionBarItem(ActionbarMenuItemView actionItemView) {
        redDotControllers.add(createRedDotController(actionItemView));
    }

    public void releaseRedDotControllers() {
        for (MessageRedDotController controller : redDotControllers) {
            controller.release();
        }
        redDotControllers.clear();
    }

    /**
     * im对话数量
     */
    public void handleCheckImSummary(H5CallContentWrapper callContentWrapper) {
        // The latest call is kept, so later change callbacks answer the most recent request from
        // the page.
        this.callContentWrapper = callContentWrapper;
        H5CallTObject<CheckImSummaryParamsObject> object = callContentWrapper.getH5CallContentObject(CheckImSummaryParamsObject.class);
        if (object == null || object.param == null) {
            return;
        }

        // With changeCallBack "true", one long-lived controller keeps pushing counts on each
        // change. Repeat calls reuse it and only refresh.
        if ("true".equals((object.param).changeCallBack)) {
            if (redDotController == null) {
                redDotController = MessageRedDotController.create();
                redDotController.setListener(new MessageRedDotController.RedDotListener() {
                    @Override
                    public void onChanged(int imCount, int pmCount) {
                        LogCat.info("wrn im", "onChange im:" + imCount + " pm:" + pmCount);
                        pushCounts(imCount, pmCount);
                    }
                });
            }
            redDotController.refresh();
        } else {
            // One-shot mode drops any live listener first. A temporary controller then reports
            // once and is released at once. Its counts are read right after refresh, so they may
            // not include a fetch still running.
            clearRedDotController();
            MessageRedDotController controller = MessageRedDotController.create();
            controller.refresh();
            pushCounts(controller.getRedCount(), controller.getMessageCount());
            controller.release();
        }
    }

    private void pushCounts(int imCount, int pmCount) {
        CheckImSummaryCBData result = new CheckImSummaryCBData();
        // Counts go to the page as decimal strings, e.g. 3 becomes "3".
        result.imCount = "" + imCount;
        result.pmCount = "" + pmCount;
        callH5Wrapper.callBridgeWrapper(callContentWrapper, result);
    }

    private void clearRedDotController() {
        if (redDotController != null) {
            redDotController.release();
            redDotController = null;
        }
    }

    private MessageRedDotController createRedDotController(ActionbarMenuItemView actionItemView) {
        MessageRedDotController controller = MessageRedDotController.create();
        // 绑定actionbarItem
        controller.setMenuItemView(actionItemView);
        // 启动取红点
        controller.refresh();
        return controller;
    }

    @Override
    public void onDestroy() {
        // Releases both the listening controller and the per-item ones, so none outlives the page.
        clearRedDotController();
        releaseRedDotControllers();
    }
}
