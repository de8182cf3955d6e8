/*
 * A dialog body that explains why permissions are needed (INFO) or asks the user to re-enable them
 * in settings (SETTING). The text comes from the label, description and title lookups in
 * PermissionUtils. Each constructor stores the context and inflates the layout before any setter
 * can run. Permissions that share a label collapse into one entry. With several distinct labels
 * the view shows a table with one row per label; otherwise it shows a single centred description
 * under a label-specific title.
 */
package com.qualerel.permission;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 权限描述说明
 * 可使用PermissionUtils工具类统一弹出
 */
public class PermissionDescDialogView extends RelativeLayout {
    private TextView tv_dialog_content_mid;
    private TableLayout tl_dialog_content;
    private TextView tv_dialog_title;
    /**
     * Kept for the row inflation in setContentWithPermission, after construction.
     */
    private Context context;

    public PermissionDescDialogView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PermissionDescDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PermissionDescDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // Inflates the layout with this view as its root and attaches it, so the findViewById
        // calls below search the new children.
        this.inflate(context, R.layout.rl_permission_dialog, this);
        tv_dialog_content_mid = (TextView) findViewById(R.id.tv_dialog_content_mid);
        tl_dialog_content = (TableLayout) findViewById(R.id.tl_dialog_content);
        tv_dialog_title = (TextView) findViewById(R.id.tv_dialog_title);

    }


    /**
     * 设置权限弹窗描述
     */
    public void setContentWithPermission(String[] permissions, DialogType type) {
        // Maps each permission to its group label and keeps the first occurrence only, in input
        // order. For example, READ_CONTACTS and GET_ACCOUNTS both yield the contacts label, so one
        // row results.
        if (permissions == null) {
            return;
        }

        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String label = PermissionUtils.getPermissionLabel(permissions[i]);
            if (!labels.contains(label)) {
                labels.add(label);

            }
        }

        // Table mode hides the single-text view and picks a plural title by dialog type. Each
        // label gets a freshly inflated TableRow filled with that label's title and usage
        // description.
        if (labels.size() > 1) {
            tv_dialog_content_mid.setVisibility(View.GONE);
            tl_dialog_content.setVisibility(View.VISIBLE);
            if (type == DialogType.INFO) {
                tv_dialog_title.setText("需要使用您以下权限：");
            } else {
                tv_dialog_title.setText("您禁用了以下权限，需要去设置开启：");
            }


            for (String label : labels) {
                String desc = PermissionUtils.getPermissionUsageDesc(label);
                String title = PermissionUtils.getPermissionTitle(label);
                TableRow tableRow = (TableRow) LayoutInflater.from(context).inflate(R.layout.tr_layout, null);
                TextView tv_dialog_content_title = (TextView) tableRow.findViewById(R.id.tv_dialog_content_title);
                TextView tv_dialog_content_desc = (TextView) tableRow.findViewById(R.id.tv_dialog_content_desc);
                tv_dialog_content_title.setText(title);
                tv_dialog_content_desc.setText(desc);
                tl_dialog_content.addView(tableRow);
            }


        } else {
            // One distinct label falls back to the single-label overload below.
            setContentWithPermission(labels.get(0), type);
        }
    }

    /**
     * 根据权限类别设置权限描述
     */
    public void setContentWithPermission(String label, DialogType type) {
        // Shows the centred text and hides the table. The title starts as the settings prompt
        // built around the label and is replaced by the label's info text only for INFO. The body
        // is the label's usage description, which is empty for labels without one.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        tv_dialog_content_mid.setVisibility(View.VISIBLE);
        tl_dialog_content.setVisibility(View.GONE);

        String tip = "您禁用了" + label + "权限,需要去设置开启";

        if (type == DialogType.INFO) {
            tip = PermissionUtils.getPermissionInfoText(label);
        }
        String desc = PermissionUtils.getPermissionUsageDesc(label);
        tv_dialog_content_mid.setText(desc);
        tv_dialog_title.setText(tip);
    }


    /**
     * 设置弹窗描述内容
     */
    public void setContent(String desc) {
        // Empty or null text is ignored, so the current content stays in place.
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        tv_dialog_content_mid.setText(desc);
    }

    /**
     * 设置弹窗标题
     */
    public void setTitle(String title) {
        // Empty or null titles leave the current title unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        tv_dialog_title.setText(title);
    }

    /**
     * INFO explains usage before a request; SETTING asks the user to go to system settings.
     */
    public enum DialogType {
        INFO, SETTING
    }
}
