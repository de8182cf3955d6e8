/*
 * Shows the raw text of a non-URL scan, passed in the "qr_result" extra by CaptureActivity and
 * ScannerHistoryActivity, under the "扫描结果" title.
 */
package com.qualerel.android.module.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.qualerel.android.component.activity.BaseActionBarActivity;

/**
 * 二维码扫描结果展示页
 *
 */
public class QRCodeResultActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_result);
        setActionBarTitle("扫描结果");
        showResult();
    }

    /**
     * 展示扫描的结果
     */
    private void showResult() {
        // 获取二维码扫描的结果
        Intent intent = getIntent();
        String resultStr = "";
        if (intent != null) {
            resultStr = intent.getStringExtra("qr_result");
        }
        // A missing extra gives null, and both null and an empty string show the placeholder text
        // instead.
        if (TextUtils.isEmpty(resultStr)) {
            resultStr = "无扫描结果";
        }
        // 显示
        TextView textView = (TextView) findViewById(R.id.tv_qrcode_result);
        textView.setText(resultStr);
    }
}
