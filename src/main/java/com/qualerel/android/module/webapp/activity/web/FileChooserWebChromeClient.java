/*
 * Answers WebView file-selection requests by building camera, video-capture or content-picker
 * intents and handing each, with a request id, to the host's Callback. The single-file path
 * (openFileChooser into launchFileChooser) and the multi-file path (onShowFileChooser) each keep
 * their pending ValueCallback in a field. Id 550 marks single-file starts, 551 multi-file starts
 * and 552 video capture from either path. Camera and video output goes to a timestamped file under
 * DCIM/browser-photos. This class answers a pending callback itself only with null, on cancel,
 * permission denial, replacement or failure.
 */
package com.qualerel.android.module.webapp.activity.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.permission.PermissionCallback;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.webview.FileChooserParamsWrapper;
import com.qualerel.webview.WebView;

import java.io.File;
import java.util.ArrayList;

public class FileChooserWebChromeClient extends VideoEnabledWebChromeClient {

    // The hosting activity
    private Context hostContext;

    // the web views message receiver for a single file
    private ValueCallback<Uri> uploadMessage;

    // the web views message receiver for multiple files
    private ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Output path of the latest camera intent; cleared at the start of each request and set by
     * createCameraIntent.
     */
    private String cameraPhotoPath;

    /**
     * Receives every intent this class launches, together with its request id.
     */
    private Callback nativeCallback;

    public FileChooserWebChromeClient(Context hostContext, Callback nativeCallback) {
        this.hostContext = hostContext;
        this.nativeCallback = nativeCallback;
    }

    public void launchFileChooser(ValueCallback<Uri> callback, String acceptType) {
        if (uploadMessage != null) {
            return;
        }

        this.uploadMessage = callback;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = acceptType.split(";");
        String t = types[0];
        cameraPhotoPath = null;

        if (t.equals("image/*")) {
            // The chooser shows the camera as an extra initial option and uses the image picker as
            // its main intent.
            Intent intent = createChooserIntent(createCameraIntent());
            Intent intent2 = createGetContentIntent("image/*");
            intent.putExtra(Intent.EXTRA_INTENT, intent2);
            nativeCallback.startNative(intent, 550);
        } else if (t.equals("video/*")) {
            startVideoCapture(hostContext);
        } else {
            i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
            nativeCallback.startNative(Intent.createChooser(i, "选择要上传的文件"), 550);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        launchFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParamsWrapper fileChooserParams) {
        LogCat.info("WebChromeClient", "onShowFileChooser");

        // An earlier unanswered multi-file callback is answered with null before the new one
        // replaces it.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
        uploadMessageArray = filePathCallback;

        // Requests launch only when the host is a BaseActivity, which the permission calls below
        // need; the method returns true either way.
        if (hostContext != null && hostContext instanceof BaseActivity) {
            try {
                String[] types;
                String acceptType;
                // 获取选择器允许的文件类型(TYPE)：当有多个文件类型的时候，取第一个类型：如：*/*;video/*;audio/*
                types = fileChooserParams.getAcceptTypes();

                // An empty accept-type array becomes "", which falls through to the generic
                // picker.
                acceptType = types.length == 0 ? "" : types[0];
                cameraPhotoPath = null;

                if (acceptType.equals("image/*")) {
                    final String[] imageItemArr = new String[]{"相机", "文件"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
                    builder.setItems(imageItemArr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dialog index 0 asks for CAMERA and starts the camera intent once
                            // granted. Index 1 opens the image picker with no permission request.
                            switch (which) {
                                case 0:
                                    final BaseActivity activity = (BaseActivity) hostContext;
                                    activity.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0, new PermissionCallback() {
                                        @Override
                                        public void onGranted(int requestCode, ArrayList<String> permissions) {
                                            nativeCallback.startNative(createCameraIntent(), 551);
                                        }

                                        @Override
                                        public void onDenied(int requestCode, ArrayList<String> permissions) {
                                            uploadMessageArray.onReceiveValue(null);
                                            uploadMessageArray = null;
                                        }

                                        @Override
                                        public void onDeniedAlways(int requestCode, ArrayList<String> permissions) {
                                            PermissionUtils.showGotoSettingDialog(activity, new String[]{Manifest.permission.CAMERA});
                                        }
                                    });
                                    break;
                                case 1:
                                    nativeCallback.startNative(createGetContentIntent("image/*"), 551);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                    // Dismissing the dialog without a choice answers the callback with null and
                    // frees the field for the next request.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            uploadMessageArray.onReceiveValue(null);
                            uploadMessageArray = null;
                        }
                    });
                    builder.show();
                } else if (acceptType.equals("video/*")) {
                    startVideoCapture(hostContext);
                } else {

                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");

                    nativeCallback.startNative(Intent.createChooser(i, "选择要上传的文件"), 551);

                }

            } catch (Exception e) {
                // Any exception while building or launching answers the callback with null.
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }
        return true;
    }

    /**
     * EXTRA_INITIAL_INTENTS lists options shown beside the chooser's main EXTRA_INTENT, which the
     * caller adds.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择要上传的文件");
        return chooser;
    }

    private Intent createGetContentIntent(String acceptType) {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);
        return i;
    }

    private Intent createCameraIntent() {
        Intent takePictureIntent = takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        cameraPhotoPath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(hostContext, "com.qualerel.android.provider", new File(cameraPhotoPath));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(new File(cameraPhotoPath));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        return takePictureIntent;
    }

    //调用Camera拍摄视频
    private void startVideoCapture(Context context) {
        // The host is cast to BaseActivity for the permission request, while the context argument
        // supplies the FileProvider Uri.
        BaseActivity activity = (BaseActivity) hostContext;
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();

        File mLastMediaFile = new File(cameraDataDir, System.currentTimeMillis() + ".mp4");
        final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // M is API 23, so FileProvider is used from API 24, the same threshold as
        // createCameraIntent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri miUri = FileProvider.getUriForFile(
                    context,
                    "com.qualerel.android.provider",
                    mLastMediaFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, miUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri miUri = Uri.fromFile(mLastMediaFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, miUri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // Video capture also needs CAMERA. A denial answers the pending callback with null.
        activity.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0, new PermissionCallback() {
            @Override
            public void onGranted(int requestCode, ArrayList<String> permissions) {
                nativeCallback.startNative(intent, 552);
            }

            @Override
            public void onDenied(int requestCode, ArrayList<String> permissions) {
                answerPendingWithNull();
            }

            @Override
            public void onDeniedAlways(int requestCode, ArrayList<String> permissions) {
                PermissionUtils.showGotoSettingDialog(activity, new String[]{Manifest.permission.CAMERA});
            }
        });
    }

    /**
     * Answers and clears both pending callbacks. Clearing uploadMessage matters because
     * launchFileChooser ignores new requests while it is set.
     */
    private void answerPendingWithNull() {
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Implemented by the host; id is one of the request codes chosen here (550, 551 or 552).
     */
    public interface Callback {
        void startNative(Intent intent, int id);
    }
}
