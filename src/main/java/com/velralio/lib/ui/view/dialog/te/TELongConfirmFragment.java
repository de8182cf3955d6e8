/*
 * Confirm dialog that gives the parent fragment its layout and view ids. After initView, it shows
 * a cover view over the message whenever the message's ScrollView can still scroll down.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.te.proxy.R;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class TELongConfirmFragment extends TELongDialogFragment {
    private static final String TAG = TELongConfirmFragment.class.getSimpleName();
    private ScrollView infoScrollView;
    private View textCoverView;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_te_custom;
    }

    @Override
    protected int getTitleResId() {
        return R.id.tv_custom_title;
    }

    @Override
    protected int getInfoResId() {
        return R.id.tv_custom_info;
    }

    @Override
    protected int getCloseBtnResId() {
        return R.id.iv_close;
    }

    @Override
    protected int getFirstBtnResId() {
        return R.id.tv_btn_first;
    }

    @Override
    protected int getSecondBtnResId() {
        return R.id.tv_btn_second;
    }

    @Override
    void initView(View container) {
        super.initView(container);
        infoScrollView = ((ScrollView) container.findViewById(R.id.sl_info_layout));
        textCoverView = container.findViewById(R.id.text_cover_view);
        //注册监听器，布局完成后检查ScrollView能否滚动
        ViewTreeObserver vto = infoScrollView.getViewTreeObserver();
        // canScrollVertically(1) asks whether the view can scroll down. The listener is removed
        // only once the cover is shown, so content that fits keeps it registered and is checked
        // again after each layout, such as after the text changes.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //内容可以向下滚动时显示遮罩
                if (infoScrollView.canScrollVertically(1)) {
                    textCoverView.setVisibility(View.VISIBLE);
                    infoScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
