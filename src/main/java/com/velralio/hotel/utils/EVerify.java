/*
 * Collects a tip text for each failure type of a form check. On failure it focuses the offending
 * field and toasts the tip. One shared instance holds the page, callback and tips between init and
 * reset2, so one page is checked at a time and reset2 drops the page reference.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.velralio.base.utils.ToastUtil;

/**
 * 填写页表单校验：按失败类型登记提示文案，校验失败时提示并把焦点移到出错的输入框。
 * One instance serves the page being validated; init starts a pass and reset2 ends it.
 */
public class EVerify {

    private static final EVerify INSTANCE = new EVerify();

    private Activity activity;
    private IValidateCallback callback;
    /**
     * Keyed by failure type; registering a type twice keeps the last tip.
     */
    private final SparseArray<String> failedTips = new SparseArray<String>();

    public static EVerify getInstance() {
        return INSTANCE;
    }

    /**
     * 开始一轮校验，清掉上一轮登记的提示。
     */
    public void init(Activity activity, IValidateCallback callback) {
        this.activity = activity;
        this.callback = callback;
        failedTips.clear();
    }

    public IValidateCallback getCallback() {
        return callback;
    }

    /**
     * 登记某一失败类型的提示文案。
     */
    public void setFailedTip(int failedType, String tip) {
        failedTips.put(failedType, tip);
    }

    /**
     * 提示失败类型对应的文案，并让第一个找得到的输入框获得焦点。
     *
     * @return 有登记的文案并已提示时为 true
     */
    public boolean showFailure(int failedType, int... viewIds) {
        // A finishing page, or one already reset, gets no focus change and no toast.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (viewIds != null) {
            for (int viewId : viewIds) {
                // Focus goes to the first id found on the page, even when no tip is registered for
                // the type.
                View view = activity.findViewById(viewId);
                if (view != null) {
                    view.requestFocus();
                    break;
                }
            }
        }
        String tip = failedTips.get(failedType);
        if (TextUtils.isEmpty(tip)) {
            return false;
        }
        ToastUtil.showToast(activity, tip);
        return true;
    }

    /**
     * 结束本轮校验，释放页面与回调。
     */
    public void reset2() {
        activity = null;
        callback = null;
        failedTips.clear();
    }

    /**
     * 校验结果回调
     */
    public interface IValidateCallback {
        void onValidateSuccess();

        void onValidateFailed(int failedType, int... viewId);
    }
}
