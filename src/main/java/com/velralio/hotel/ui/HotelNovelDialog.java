/*
 * Shows a dialog without a title bar holding one image loaded from a URL. Tapping the image runs
 * the callback and then dismisses; the close button or a touch outside only dismisses. Instances
 * come only from showNovelDialog, which builds and shows the dialog in one step.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.activity.hotellist.OnNovelClickCallBack;

/**
 * 运营弹框：显示一张运营图片，点击图片时回调 OnNovelClickCallBack 并关闭，点关闭按钮直接关闭。
 */
public class HotelNovelDialog extends Dialog {

    private final OnNovelClickCallBack callBack;
    /** 打开弹框的页面：0 列表页，2 详情页 */
    private final int pageType;

    /**
     * Private, so every instance goes through the activity check in showNovelDialog.
     */
    private HotelNovelDialog(Activity activity, OnNovelClickCallBack callBack, int pageType, String imageUrl) {
        super(activity, R.style.ih_operation_dialog);
        this.callBack = callBack;
        this.pageType = pageType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ih_hotel_novel_dialog);
        ImageView image = (ImageView) findViewById(R.id.hotel_novel_dialog_image);
        ImageLoader.displayImage(imageUrl, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (HotelNovelDialog.this.callBack != null) {
                    HotelNovelDialog.this.callBack.OnNovelClick();
                }
                dismiss();
            }
        });
        findViewById(R.id.hotel_novel_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public int getPageType() {
        return pageType;
    }

    public static HotelNovelDialog showNovelDialog(Activity activity, OnNovelClickCallBack callBack, int pageType,
                                                   String imageUrl) {
        // Returns null and shows nothing for a missing or finishing activity, so callers must
        // handle a null result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        HotelNovelDialog dialog = new HotelNovelDialog(activity, callBack, pageType, imageUrl);
        dialog.show();
        return dialog;
    }
}
