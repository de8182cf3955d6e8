/*
 * Runs the QR scanner screen. A QRCodeManager created in onCreate runs the camera preview between
 * onResume and onPause, is released in onDestroy, and reports back through the QRCodeCallback
 * methods. Codes can also be decoded from a gallery image picked with ACTION_GET_CONTENT. Each
 * decoded string is saved to history and reported to trace monitoring. It is then either returned
 * to the caller as "resultStr" or handled: plain text goes to QRCodeResultActivity, trusted URLs
 * open at once, and other URLs are confirmed in a dialog first. The action-bar torch item keeps
 * mIsLightOn, the camera torch and the menu icon in step.
 */
package com.qualerel.android.module.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.qualerel.android.component.activity.BaseActionBarActivity;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.module.qrcode.history.ScannerHistory;
import com.qualerel.android.module.qrcode.history.entity.HistoryObject;
import com.qualerel.android.module.qrcode.utils.QRCodeUtils;
import com.qualerel.android.module.qrcode.utils.TCScanWindowView;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.QrCodeMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.android.widget.tcactionbar.ActionbarMenuItemView;
import com.qualerel.android.widget.tcactionbar.TCActionBarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionbarSelectedView;
import com.qualerel.qrcode.QRCodeCallback;
import com.qualerel.qrcode.QRCodeManager;
import com.qualerel.track.Track;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.ui.BitmapUtils;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 扫一扫界面
 *
 */
public final class CaptureActivity extends BaseActionBarActivity implements QRCodeCallback {

    /**
     * 选择图库中的图片的请求码
     */
    public static final int REQ_CODE_PHOTO = 100;

    /**
     * Filled from the "pageTitle" extra; when it is null or empty, initActionbar replaces it with
     * the default title.
     */
    private String mActionBarTitle;

    private QRCodeManager mQRCodeManager;
    /**
     * True only when the "needResult" extra is exactly the string "true"; a missing extra or any
     * other value leaves it false.
     */
    private boolean mNeedResultDirectly;

    private SurfaceView mPreviewView;
    private TCScanWindowView mViewfinder;

    private TCActionbarSelectedView actionbarSelectedView;
    /**
     * Torch state is kept here rather than read back from the camera; it starts false and flips on
     * each menu tap.
     */
    private boolean mIsLightOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQRCodeManager = new QRCodeManager(this, this);
        mQRCodeManager.initialize();
        // Must run before initView, because initActionbar reads mActionBarTitle, which is set from
        // the intent here.
        initFromBundle(getIntent());
        initView();
    }

    private void initFromBundle(Intent intent) {
        if (intent == null) {
            return;
        }
        mActionBarTitle = intent.getStringExtra("pageTitle");
        mNeedResultDirectly = "true".equals(intent.getStringExtra("needResult"));
    }

    private void initView() {
        setContentView(R.layout.qrcode_main);
        initActionbar();
        // Both views are handed to startScanning in onResume, which always runs after onCreate has
        // looked them up.
        mViewfinder = (TCScanWindowView) findViewById(R.id.vfv_qrcode);
        mPreviewView = (SurfaceView) findViewById(R.id.sv_qrcode_preview);

        View photoBtn = findViewById(R.id.ll_qrcode_photo);
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.getInstance(getApplicationContext()).trackActivity(CaptureActivity.this, "a_1252", "QR_photo");
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                innerIntent.setType("image/*");
                startActivityForResult(innerIntent, REQ_CODE_PHOTO);
            }
        });
        View historyBtn = findViewById(R.id.ll_qrcode_history);
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track.getInstance(getApplicationContext()).trackActivity(CaptureActivity.this, "a_1252", "QR_history");

                Intent intent = new Intent();
                intent.setClass(CaptureActivity.this, ScannerHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initActionbar() {
        actionbarSelectedView = new TCActionbarSelectedView(this, true, false);
        actionbarSelectedView.setBackgroundColorRes(android.R.color.transparent);
        // 设置右侧菜单样式
        TCActionBarInfo info = new TCActionBarInfo(R.drawable.qrcode_icon_navi_nolight,
                new ActionbarMenuItemView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick() {
                // The flag flips first, so the same value goes to the camera and to the menu icon.
                mIsLightOn = !mIsLightOn;
                mQRCodeManager.getCameraManager().setTorch(mIsLightOn);
                ensureMenuStatus(mIsLightOn);
            }
        });
        actionbarSelectedView.setRightItemInfo(info);
        if (TextUtils.isEmpty(mActionBarTitle)) {
            mActionBarTitle = "扫一扫";
        }
        actionbarSelectedView.setTitleText(mActionBarTitle);
        actionbarSelectedView.setBackIconRes(R.drawable.icon_navi_backwhite_rest);
        actionbarSelectedView.getTitleView().setTextColor(getResources().getColor(R.color.main_white));

        // Sets the initial "off" icon and title text, since the item info above carries only an
        // icon.
        ensureMenuStatus(mIsLightOn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, for example when returning from the gallery picker or
        // the history screen.
        mQRCodeManager.startScanning(mViewfinder, mPreviewView);
    }

    @Override
    protected void onPause() {
        // Preview stops before super.onPause whenever another screen covers this one.
        mQRCodeManager.stopScanning(mPreviewView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mQRCodeManager.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the manager treats as capture keys are consumed; all others get the default
        // handling.
        if (mQRCodeManager.isCaptureKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据手电筒打开的状态设置对应的菜单样式。
     *
     * @param isOpen 手电筒是否打开
     */
    private void ensureMenuStatus(boolean isOpen) {
        actionbarSelectedView.getRightItemView().setIcon(isOpen ? R.drawable.qrcode_icon_navi_light : R.drawable.qrcode_icon_navi_nolight);
        actionbarSelectedView.getRightItemView().setTitle(isOpen ? "关闭闪光灯" : "打开闪光灯");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, so nothing is decoded; resultCode itself is not
        // checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_PHOTO:
                decodeFromFile(data.getData());
                break;
        }
    }

    /**
     * 解析图库中图片的二维码
     */
    private void decodeFromFile(Uri uri) {
        Bitmap imgBitmap = null;
        try {
            BitmapFactory.Options imageOpts = new BitmapFactory.Options();
            // 只解码边框输出的边长，不把图片读到内存中去
            imageOpts.inJustDecodeBounds = true;
            // This first pass reads only the image's size into imageOpts; the stream is opened
            // again below because this one has been consumed.
            BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, imageOpts);

            // inSampleSize shrinks each side by that factor, so a factor of 4 turns a 2048x2048
            // image into 512x512 before the decoder sees it.
            imageOpts.inSampleSize = BitmapUtils.calculateInSampleSize(imageOpts, 256, 256);
            // 把图片读到内存中去
            imageOpts.inJustDecodeBounds = false;
            imgBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, imageOpts);
        } catch (Exception e) {
        }
        // Any exception, such as an unreadable URI, leaves imgBitmap null, so the user sees the
        // unsupported-file dialog.
        if (imgBitmap == null) {
            CommonDialogFactory.createRightButtonDialogWithListener(this, "不支持扫描该类型的文件", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else {
            // The outcome comes back through onDecodeSuccess or onDecodeBitmapFail.
            mQRCodeManager.decodeBitmap(imgBitmap);
        }
    }

    /**
     * 保存二维码结果到本地历史记录中
     *
     * @param result 二维码结果字符串
     */
    private void saveResultToHistory(String result) {
        HistoryObject.ScannerInfo scannerInfo = new HistoryObject.ScannerInfo();
        scannerInfo.info = result;
        // Only the day is kept, formatted yyyy-MM-dd in the device's default locale and time zone.
        scannerInfo.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Writes to the same ScannerHistory instance that ScannerHistoryActivity lists and edits.
        ScannerHistory.getInstance(getApplicationContext()).addScanner(scannerInfo);
    }

    /**
     * 直接返回二维码结果
     *
     * @param result 二维码结果字符串
     */
    private void returnResultDirectly(String result) {
        Intent data = new Intent();
        // The caller reads the decoded text from the "resultStr" extra; setResult must come before
        // finish for the result to reach it.
        data.putExtra("resultStr", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 处理二维码结果
     *
     * @param result 二维码结果字符串
     */
    private void handleResult(final String result) {
        // Text that QRCodeUtils does not recognise as an HTTP URL is shown as-is, and the scanner
        // closes.
        if (!QRCodeUtils.isHttpUrl(result)) {
            // 处理非Url的扫描结果
            Intent intent = new Intent(this, QRCodeResultActivity.class);
            intent.putExtra("qr_result", result);
            startActivity(intent);
            finish();
            return;
        }
        // 处理Url类型的扫描结果
        String msg = "是否打开此链接\n" + result;
        boolean isTrustedUrl = QRCodeUtils.isTrustedUrl(result);
        if (isTrustedUrl) {
            // 可信任的URL，直接打开
            URLBridge.createOuterRouter(result).openContext(this);
            // The scanner finishes only on release builds; in other builds it stays below the
            // opened page, and its onResume restarts scanning when the user comes back.
            if (BuildConfigHelper.isReleaseBuild()) {
                finish();
            }
            return;
        }
        CommonDialogFactory.createLeftRightButtonDialog(this, new SpannableStringBuilder(msg), "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling resumes scanning with no delay, so the user can aim at
                        // another code.
                        mQRCodeManager.restartPreviewDelayed(0L);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        URLBridge.createOuterRouter(result).openContext(mActivity);
                        // Only the confirm button opens the URL, and it also closes the scanner.
                        finish();
                    }
                }
        ).show();
    }

    @Override
    public void onInitCameraFail() {
        // Shown when the camera cannot be set up; its button listener does nothing extra.
        CommonDialogFactory.createRightButtonDialogWithListener(this, "无法获取摄像头数据，请检查是否已经打开摄像头权限。", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onDecodeCameraFail() {
    }

    @Override
    public void onDecodeBitmapFail() {
        // After a picked image yields no code, the button restarts live scanning at once.
        CommonDialogFactory.createRightButtonDialogWithListener(this, "未扫描到二维码信息", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQRCodeManager.restartPreviewDelayed(0L);
            }
        }).show();
    }

    @Override
    public void onDecodeSuccess(Result result, Bitmap barcode, float scaleFactor) {
        // History and the trace report are written before either result path, so scans returned
        // directly to a caller are recorded too.
        final String resultStr = result.getText();
        saveResultToHistory(resultStr);

        // 添加链路监控
        TraceClient.createMonitor(QrCodeMonitor.class).setQrcode(resultStr)
                .setNetworkType(NetworkTypeUtil.getNetworkType(this)).report();
        if (mNeedResultDirectly) {
            returnResultDirectly(resultStr);
            return;
        }
        handleResult(resultStr);
    }
}
