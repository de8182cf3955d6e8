/*
 * Shows a dialog whose title and text are supplied at construction and filled into the layout in
 * onCreate; the confirm view or a touch outside dismisses it.
 */
package com.velralio.hotel.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.hotel.R;

/**
 * 运营位弹层：显示标题和说明文字，点“知道了”关闭。
 */
public class OperationTextDialog extends Dialog {

    /**
     * Kept until onCreate, since the views exist only after setContentView.
     */
    private final String title;
    private final String content;

    public OperationTextDialog(Context context, int theme, String title, String content) {
        super(context, theme);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ih_operation_text_dialog);
        ((TextView) findViewById(R.id.operation_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.operation_dialog_content)).setText(content);
        findViewById(R.id.operation_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
