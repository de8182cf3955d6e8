/*
 * Static helpers for the permission flow, in three groups. Lookups map a permission name to a
 * group label and map that label to its dialog texts. Dialog helpers build a
 * PermissionDescDialogView, wrap it in a CommonDialog and show it while the activity is alive.
 * Storage helpers persist request results and "already asked" flags in SharedPreferences, keyed by
 * permission group. The label strings returned by getPermissionLabel are the keys the other
 * lookups switch on, so they must stay in step.
 */
package com.qualerel.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.utils.AppUtils;
import com.qualerel.widget.dialog.CommonDialogFactory;

import java.util.ArrayList;

/**
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * Called when the user taps the confirm button of the usage dialog.
     */
    public interface PermissionDescDialogListener {
        void onConfirm();
    }

    /**
     * Receives the cancel and go-to-settings choices from the settings dialog.
     */
    public interface GotoSettingDialogListener {
        void onCancel();
        void onGotoSetting();
    }

    private static final String[] restrictedManufacturers = new String[]{"vivo"};
    private static final String[] restrictedModels = new String[]{"vivo X9s"};

    /**
     * 根据权限名获取描述标题
     */
    public static String getPermissionLabel(String permission) {
        if (permission == null) {
            return "";
        }
        if (permission.contains("CALENDAR")) {
            return "日历";
        } else if (permission.contains("CAMERA")) {
            return "相机";
        } else if (permission.contains("CONTACTS") || permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            return "通讯录";
        } else if (permission.contains("LOCATION")) {
            return "定位";
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            return "麦克风";
        } else if (permission.contains("PHONE") || permission.contains("CALL_LOG") || permission.contains("ADD_VOICEMAIL")
                || permission.contains("USE_SIP") || permission.contains("PROCESS_OUTGOING_CALLS")) {
            return "电话";
        } else if (permission.contains("BODY_SENSORS")) {
            return "身体传感";
        } else if (permission.contains("SMS") || permission.contains("RECEIVE_WAP_PUSH") || permission.contains("RECEIVE_MMS") || permission.contains("READ_CELL_BROADCASTS")) {
            return "短信";
        } else if (permission.contains("STORAGE")) {
            return "手机存储";
        } else {
            return "";
        }
    }

    /**
     * 根据权限描述名获取权限使用描述
     */
    public static String getPermissionUsageDesc(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        String result = "";
        switch (label) {
            case "日历":
                result = "用于行程、签到、抢购等提醒";
                break;
            case "相机":
                result = "用于扫描二维码，拍照上传，AR取景等操作";
                break;
            case "通讯录":
                result = "用于旅客添加、号码填写等，便捷又准确";
                break;
            case "定位":
                result = "为您推荐身边的旅游资讯或自动设置出发/到达城市";
                break;
            case "麦克风":
                result = "用于语音聊天，语音输入等操作";
                break;
            case "电话":
                result = "用于读取本机识别码、拨打电话等操作";
                break;
            case "身体传感":
                break;
            case "短信":
                break;
            case "手机存储":
                result = "方便您进行数据缓存，图片/视频上传";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Gives the single-label INFO dialog title for a group label, or an empty string for an empty
     * or unknown label.
     */
    public static String getPermissionInfoText(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        String result = "";
        switch (label) {
            case "日历":
                result = "“示例应用”需要访问您的日历";
                break;
            case "相机":
                result = "“示例应用”需要访问您的相机";
                break;
            case "通讯录":
                result = "“示例应用”需要访问您的通讯录";
                break;
            case "定位":
                result = "您尚未开启定位服务，确定开启吗？";
                break;
            case "麦克风":
                result = "“示例应用”需要访问您的麦克风";
                break;
            case "电话":
                result = "“示例应用”需要访问您的电话权限";
                break;
            case "身体传感":
                result = "“示例应用”需要访问您的身体传感器";
                break;
            case "短信":
                result = "“示例应用”需要访问您的短信";
                break;
            case "手机存储":
                result = "您尚未开启数据存储，确定开启吗？";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 根据权限类别获取权限标题
     */
    public static String getPermissionTitle(String label) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        String result = "";
        switch (label) {
            case "日历":
                result = "日历权限：";
                break;
            case "相机":
                result = "相机权限：";
                break;
            case "通讯录":
                result = "通讯录：";
                break;
            case "定位":
                result = "定位权限：";
                break;
            case "麦克风":
                result = "麦克风：";
                break;
            case "电话":
                result = "电话权限：";
                break;
            case "身体传感":
                result = "身体传感：";
                break;
            case "短信":
                result = "短信权限：";
                break;
            case "手机存储":
                result = "手机存储：";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 弹窗引导开启权限
     */
    public static void showGotoSettingDialog(final Activity context, String[] permissions) {

        showGotoSettingDialog(context, permissions, null);
    }
    public static void showGotoSettingDialog(final Activity context, String[] permissions, final GotoSettingDialogListener gotoListener) {
        // A null or empty array shows nothing. The buttons are attached only when
        // isRestrictedDevice is true, which it is on every device.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        PermissionDescDialogView descView = new PermissionDescDialogView(context);
        descView.setContentWithPermission(permissions, PermissionDescDialogView.DialogType.SETTING);
        final CommonDialogFactory.CommonDialog dialog = CommonDialogFactory.createViewDialog(context, descView);
        if(isRestrictedDevice()){//提供取消和前往设置按钮
            dialog.left("暂不设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog before notifying the listener.
                    dialog.dismiss();
                    if(gotoListener!=null){
                        gotoListener.onCancel();
                    }
                }
            }).right("前往设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears about the settings choice before the settings screen
                    // opens. The dialog is not dismissed here, so it is still present when the
                    // user comes back.
                    if(gotoListener!=null){
                        gotoListener.onGotoSetting();
                    }
                    openAppSettings(context);

                }
            });
        }
        // With a listener, back press and outside taps cannot close the dialog, so it closes only
        // through the buttons that notify the listener.
        if(gotoListener!=null){
            dialog.setCancelable(false);
        }
        // Skips showing when the activity is finishing or gone, since a dialog needs a live
        // window.
        if(!AppUtils.isActivityFinished(context)) {
            dialog.show();
        }
    }

    /**
     * 弹窗描述权限用途
     */
    public static void showPermissionDescDialog(Activity context, String[] permissions, final PermissionDescDialogListener descListener) {
        // Builds the INFO body; a null array leaves the view's default text, because
        // setContentWithPermission returns early.
        PermissionDescDialogView descView = new PermissionDescDialogView(context);
        descView.setContentWithPermission(permissions, PermissionDescDialogView.DialogType.INFO);
        final CommonDialogFactory.CommonDialog dialog = CommonDialogFactory.createViewDialog(context, descView);
        // The button only notifies the listener; this code does not dismiss the dialog.
        dialog.right("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(descListener!=null){
                    descListener.onConfirm();
                }
            }
        });
        // Same rule as the settings dialog: a listener makes the dialog non-cancelable.
        if(descListener!=null){
            dialog.setCancelable(false);
        }
        if(!AppUtils.isActivityFinished(context)){
            dialog.show();
        }
    }

    /**
     * 应用设置
     */
    public static void openAppSettings(final Activity context) {
        // Opens the system detail screen of this app, addressed by a "package:<packageName>" URI.
        // The call needs an Activity because it starts from the caller's task.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    // 目前所有机型都按受限机型处理
    public static boolean isRestrictedDevice() {
        // Returns true on every path, so the manufacturer list only decides which return statement
        // is reached.
        String manufacturer = Build.MANUFACTURER;
        String model=Build.MODEL;
        for (String m : restrictedManufacturers) {
            if (manufacturer.equalsIgnoreCase(m)) {
                return true;
            }
        }
        return true;
    }

    /**
     * ArrayList<String> 转String[]
     */
    public static String[] toStringArray(ArrayList<String> arrayList) {
        // A null list gives a null array rather than an empty one. Otherwise the list is copied
        // into a new array in the same order.
        String[] result = null;
        if (arrayList == null) {
            return result;
        }
        return arrayList.toArray(new String[0]);
    }


    /**
     * Turns a permission into a group key by exact name match, so READ_CALENDAR and WRITE_CALENDAR
     * both give "permission_Calendar". Null, empty or unlisted names give null.
     */
    public static String getPermissionKey(String permission) {
        if (permission == null || "".equals(permission)) {
            return null;
        }
        String key;
        if (permission.equals(Manifest.permission.BODY_SENSORS)) {
            key = PermissionConfig.BodySensors.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.READ_CALENDAR) || permission.equals(Manifest.permission.WRITE_CALENDAR)) {
            key = PermissionConfig.Calendar.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            key = PermissionConfig.Camera.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.READ_CONTACTS) || permission.equals(Manifest.permission.WRITE_CONTACTS) || permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            key = PermissionConfig.Contacts.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            key = PermissionConfig.Location.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            key = PermissionConfig.RecordAudio.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE) || permission.equals(Manifest.permission.CALL_PHONE) || permission.equals(Manifest.permission.READ_CALL_LOG) || permission.equals(Manifest.permission.WRITE_CALL_LOG) || permission.equals(Manifest.permission.ADD_VOICEMAIL) || permission.equals(Manifest.permission.USE_SIP) || permission.equals(Manifest.permission.PROCESS_OUTGOING_CALLS)) {
            key = PermissionConfig.Phone.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.SEND_SMS) || permission.equals(Manifest.permission.READ_SMS) || permission.equals(Manifest.permission.RECEIVE_SMS) || permission.equals(Manifest.permission.RECEIVE_WAP_PUSH) || permission.equals(Manifest.permission.RECEIVE_MMS)) {
            key = PermissionConfig.SMS.class.getSimpleName();
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            key = PermissionConfig.Storage.class.getSimpleName();
        } else {
            return null;
        }
        return "permission_" + key;
    }

    /**
     * Saves a result code under the given key in the "sp_permission" file. apply() writes to disk
     * in the background and does not report failures.
     */
    public static void saveRequestResult(Context context, String permission, int result) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_permission", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(permission, result);
        editor.apply();

    }

    /**
     * Returns PermissionConfig.unset (-3) when nothing is stored for the key.
     */
    public static int getRequestResult(Context context, String permission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_permission", Context.MODE_PRIVATE);

        return sharedPreferences.getInt(permission, PermissionConfig.unset);
    }

    /**
     * Records that each permission was asked, under its group key, so asking READ_CONTACTS also
     * makes GET_ACCOUNTS count as asked. A null context does nothing, and all flags are written in
     * one apply.
     */
    public static void markAsked(Context context, String[] permissions) {
        if(context==null){
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_permission_ASKED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        for (String permission : permissions) {
            editor.putBoolean(getStoredKey(permission), true);
        }
        editor.apply();
    }

    /**
     * Reads the flag written by markAsked under the same group key, and gives false if it was
     * never set.
     */
    public static boolean wasAsked(Context context, String permission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("sp_permission_ASKED", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(getStoredKey(permission), false);
    }

    /**
     * Falls back to the raw permission name when no group matches, so ungrouped permissions are
     * still tracked one by one.
     */
    static String getStoredKey(String permission) {
        String key = getPermissionKey(permission);
        return key != null ? key : permission;
    }

    /**
     * Keeps, in input order, the permissions whose group has no asked flag yet. The result is
     * empty, never null, when all were asked.
     */
    public static String[] filterNotAsked(Context context,String[] permissions){
        ArrayList<String> notAskedPermissions=new ArrayList<>();
        for (String permission : permissions) {
            if(!wasAsked(context,permission)){
                notAskedPermissions.add(permission);
            }
        }
        return notAskedPermissions.toArray(new String[0]);
    }
    /**
     * Returns true if at least one element differs from value. For example {0, -1} with 0 gives
     * true, {0, 0} gives false, and a null or empty array gives false.
     */
    public static boolean anyNotEqual(int[] array, int value) {
        boolean result = false;
        if (array == null || array.length == 0) {
            return result;
        }
        for (int i : array) {
            if(i!=value){
                result=true;
            }
        }
        return result;
    }
}
