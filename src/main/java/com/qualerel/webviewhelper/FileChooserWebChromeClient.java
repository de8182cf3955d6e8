/*
 * Answers page file-upload requests from both the older single-Uri entry (openFileChooser) and the
 * newer Uri-array entry (onShowFileChooser). It does so by launching picker, camera or
 * video-capture intents through the host's Callback. Request code 550 serves the single-Uri path,
 * 551 the array path and 552 video capture. The host must pass each activity result back to
 * handleActivityResult, which turns it into Uris and answers the pending callback. Camera and
 * video intents are pointed at a timestamped file under the public DCIM directory, and its path is
 * kept in cameraFilePath so that a result with no data Uri can fall back to that file.
 */
package com.qualerel.webviewhelper;

import android.Manifest;
import android.app.Activity;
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
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import com.qualerel.permission.PermissionCallback;
import com.qualerel.permission.PermissionUtils;
import com.qualerel.utils.LogCat;
import com.qualerel.webview.FileChooserParamsWrapper;
import com.qualerel.webview.WebView;

import java.io.File;
import java.util.ArrayList;

public class FileChooserWebChromeClient extends VideoEnabledWebChromeClient {
    /**
     * Pending single-Uri callback; while it is set, startFileChooser ignores new requests.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array callback; onShowFileChooser answers an older one with null before replacing
     * it.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private Context context;
    /**
     * Used to ask for CAMERA before a camera or video intent is launched. When it is null, neither
     * the camera nor video capture is launched.
     */
    private PermissionRequester permissionRequester;
    /**
     * Launches intents under the request codes used here; their results must come back through
     * handleActivityResult.
     */
    private Callback callback;
    /**
     * Target file of the last camera intent. It is reset before each request and set by
     * createCameraIntent or startVideoCapture, then read when a result comes back without a data Uri.
     */
    private String cameraFilePath;

    public FileChooserWebChromeClient(Context context, PermissionRequester permissionRequester
            , Callback callback) {
        this.context = context;
        this.permissionRequester = permissionRequester;
        this.callback = callback;
    }

    public void startFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (uploadMessage != null) return;
        uploadMessage = uploadFile;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        String mainType = acceptType.split(";")[0];
        // Cleared so that a path left from an earlier capture cannot be taken as this request's
        // result.
        cameraFilePath = null;
        if(mainType.equals("image/*")){
            Intent cameraIntent = createCameraIntent();
            Intent chooserIntent = createChooserIntent(cameraIntent);
            // EXTRA_INTENT, the image picker, is the chooser's main target; the camera intent
            // appears as an extra initial option.
            chooserIntent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("image/*"));
            callback.startNative(chooserIntent,550);
        }else if(mainType.equals("video/*")){
            startVideoCapture(context);
        } else {
            i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
            callback.startNative(Intent.createChooser(i, "选择要上传的文件"), 550);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        startFileChooser(uploadFile,acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParamsWrapper fileChooserParams) {
        LogCat.info("WebChromeClient","onShowFileChooser");
        // A still-pending earlier request is answered with null so it is not left waiting.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
        uploadMessageArray = filePathCallback;

        // Only an Activity context shows the dialog or launches anything; otherwise the callback
        // is only stored.
        if(context!=null && context instanceof Activity){
            try{
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // Only the first accept type is used. An empty array maps to "", which takes the
                // generic-picker branch.
                String acceptType = acceptTypes.length==0?"":acceptTypes[0];
                cameraFilePath = null;
                if(acceptType.equals("image/*")){
                    // Item 0 asks for CAMERA and then launches the camera intent; item 1 launches
                    // an image picker. Both report under request code 551.
                    String[] items = {"相机", "文件"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case 0:
                                    Activity activity = (Activity) context;
                                    if (permissionRequester != null) {
                                        permissionRequester.requestPermissions(new String[]{ Manifest.permission.CAMERA }, 0, new PermissionCallback() {
                                            @Override
                                            public void onGranted(int requestCode, ArrayList<String> token) {
                                                // createCameraIntent runs only after the grant, so
                                                // cameraFilePath is set just before the capture
                                                // starts.
                                                callback.startNative(createCameraIntent(), 551);
                                            }
                                            @Override
                                            public void onDenied(int requestCode, ArrayList<String> token) {
                                                // A denial answers the page with null.
                                                uploadMessageArray.onReceiveValue(null);
                                                uploadMessageArray = null;
                                            }

                                            @Override
                                            public void onDeniedAlways(int requestCode, ArrayList<String> token) {
                                                PermissionUtils.showGotoSettingDialog(activity, new String[]{ Manifest.permission.CAMERA });
                                            }
                                        });
                                    }
                                    break;
                                case 1:
                                    callback.startNative(createGetContentIntent("image/*"), 551);
                                    break;
                            }
                        }
                    });
                    // Dismissing the dialog without a choice answers the page with null.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            uploadMessageArray.onReceiveValue(null);
                            uploadMessageArray = null;
                        }
                    });
                    builder.show();
                }else if(acceptType.equals("video/*")){
                    startVideoCapture(context);
                }else{
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    callback.startNative(Intent.createChooser(i, "选择要上传的文件"), 551);
                }
            }catch(Exception e){
                // Any exception while reading params or building and launching an intent answers
                // the page with null.
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }
        // Returns true on every path, including when context is not an Activity and nothing was
        // launched.
        return true;
    }

    /**
     * Dispatches on the request code, and codes other than 550, 551 and 552 are ignored. A result
     * whose matching pending callback is already null is dropped.
     */
    public void handleActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        if (requestCode == 550) {
            if(this.uploadMessage==null){
                return ;
            }
            // A Uri is taken from the intent only on RESULT_OK; a cancelled or failed result
            // yields null.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // RESULT_OK with no intent at all is treated as a camera capture. The file at
            // cameraFilePath is used if it exists, and it is announced to the media scanner so it
            // appears in media listings.
            if(result==null && intent==null && resultCode == Activity.RESULT_OK){
                File capturedFile = new File(cameraFilePath);
                if (capturedFile.exists()) {
                    result = Uri.fromFile(capturedFile);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }else if (requestCode == 551) {
            if(uploadMessageArray==null){
                return ;
            }
            // Any non-OK result, including a cancel, answers null.
            if (resultCode != Activity.RESULT_OK) {
                LogCat.info("WebChromeClient","receiveResult not RESULT_OK");
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
                return;
            }

            Uri[] results = null;
            // parseResult is called only on API 21 and above. When it gives null, for example
            // because the intent has no data Uri, the captured file is tried instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            }
            if (results == null && cameraFilePath != null) {
                File capturedFile = new File(cameraFilePath);
                if (capturedFile.exists()) {
                    Uri imageUri = Uri.fromFile(capturedFile);
                    results = new Uri[]{imageUri};
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                }
            }
            // Logs the first Uri, "uris==null" for null, or an empty string for an empty array.
            LogCat.info("WebChromeClient",results==null?"uris==null":(results.length>0?results[0].toString():""));
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }else if (requestCode == 552) {
            if (resultCode == Activity.RESULT_OK){
                Uri uri = intent == null ? null : intent.getData();
                // With no data Uri, the .mp4 path recorded by startVideoCapture is used if the
                // file exists.
                if (uri == null && cameraFilePath != null) {
                    File capturedFile = new File(cameraFilePath);
                    if (capturedFile.exists()) {
                        uri = Uri.fromFile(capturedFile);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if(uploadMessageArray==null){
                        return ;
                    }
                    if(uri != null) {
                        Uri[] result = new Uri[]{uri};
                        uploadMessageArray.onReceiveValue(result);
                    } else {
                        uploadMessageArray.onReceiveValue(null);
                    }
                    uploadMessageArray = null;
                } else {
                    if(uploadMessage == null){
                        return ;
                    }
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
            } else {
                answerPendingWithNull();
            }
        }
    }

    /**
     * Answers each pending callback with null and clears it; does nothing if none is pending.
     */
    private void answerPendingWithNull() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }

    /**
     * The given intents become extra initial options; the caller still has to set EXTRA_INTENT as
     * the main target.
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

    /**
     * Records the target path in cameraFilePath as a side effect, in the form
     * DCIM/browser-photos/<current millis>.jpg, so it must run for the same request whose result
     * is read later. On API 24 and above the file is shared through FileProvider with the
     * authority string shown, which must match a provider the app declares; older devices get a
     * file Uri.
     */
    private Intent createCameraIntent(){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        Uri takePictureUri = Build.VERSION.SDK_INT>=Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.qualerel.android.provider" , new File(cameraFilePath)) : Uri.fromFile(new File(cameraFilePath));
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri);
        return takePictureIntent;
    }
    /**
     * Builds a video-capture intent aimed at a new timestamped .mp4 in the same directory. It
     * records that path before asking for CAMERA, so cameraFilePath is set even if the permission
     * is refused. The intent is launched under 552 only after a grant.
     */
    private void startVideoCapture(final Context context){
        Activity activity = (Activity) this.context;
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        File videoF = new File(cameraDataDir, System.currentTimeMillis() + ".mp4");
        cameraFilePath = videoF.getAbsolutePath();
        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // SDK > 23 means API 24 and above, the same cut-over as the FileProvider switch in
        // createCameraIntent.
        if(Build.VERSION.SDK_INT > 23){
            videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,"com.qualerel.android.provider", videoF));
            videoCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            videoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoF));
            videoCaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        if (permissionRequester == null) return;
        permissionRequester.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0,
                new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, ArrayList<String> token) {
                        callback.startNative(videoCaptureIntent, 552);
                    }
                    @Override
                    public void onDenied(int requestCode, ArrayList<String> token) {
                        // A denial answers whichever callback is pending.
                        answerPendingWithNull();
                    }

                    @Override
                    public void onDeniedAlways(int requestCode, ArrayList<String> token) {
                        PermissionUtils.showGotoSettingDialog(activity, new String[]{Manifest.permission.CAMERA});
                    }
        });
    }

    /**
     * The host is expected to start the intent for a result under the given request code, then
     * pass that result to handleActivityResult.
     */
    public interface Callback{
        void startNative(Intent intent, int requestCode);
    }
}
