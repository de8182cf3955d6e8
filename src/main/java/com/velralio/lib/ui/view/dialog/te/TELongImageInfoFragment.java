/*
 * Info dialog with an image. It reuses all of TELongDialogFragment's argument reading, binding and
 * click handling with its own layout and view ids, and adds an image view set from the bitmap
 * passed as the builder's icon. The first button keeps the parent's id.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.te.proxy.R;
import android.view.View;
import android.widget.ImageView;

/**
 * 带图片的弹框
 *
 */
public class TELongImageInfoFragment extends TELongDialogFragment {
    private static final String TAG = TELongImageInfoFragment.class.getSimpleName();

    private ImageView imageIv;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_te_info_with_image;
    }

    @Override
    protected int getTitleResId() {
        return R.id.atv_custom_title;
    }

    @Override
    protected int getInfoResId() {
        return R.id.atv_custom_info;
    }

    @Override
    protected int getCloseBtnResId() {
        return R.id.aiv_close;
    }

    @Override
    protected int getSecondBtnResId() {
        return R.id.atv_btn_second;
    }

    /**
     * The image is set only when a bitmap was passed; otherwise the layout's own image stays.
     */
    @Override
    void initView(View view) {
        super.initView(view);
        imageIv = view.findViewById(R.id.aiv_custom_image);
        if (imageBitmap != null){
            imageIv.setImageBitmap(imageBitmap);
        }

    }

}
