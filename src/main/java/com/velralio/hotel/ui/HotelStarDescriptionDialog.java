/*
 * Shows a fixed-content dialog built from a layout resource and dialog theme; it closes through
 * its close view or a touch outside the window.
 */
package com.velralio.hotel.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velralio.android.hotel.R;

/**
 * 星级/钻级说明弹窗。
 */
public class HotelStarDescriptionDialog extends Dialog {

    public HotelStarDescriptionDialog(Context context) {
        super(context, R.style.ih_operation_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must come before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ih_hotel_star_description_dialog);
        findViewById(R.id.hotel_star_description_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
