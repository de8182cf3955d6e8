/*
 * Routes runtime permission requests from an Activity or Fragment to the system and reports the
 * results to a PermissionListener. A request goes through requestPermissionsWithRationale or
 * dispatchFragmentRequest into handleRequest. handleRequest caches a PermissionEntity by request
 * code, answers at once when every permission is already granted, and otherwise may show a
 * description dialog before asking the system. The host must pass the system result into
 * onRequestPermissionsResult. That method takes the cached entity back out, sorts each permission
 * into granted, denied or permanently denied, and stores each result so checkPermissionStates can
 * tell the last two apart on later requests.
 */
package com.qualerel.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 权限请求分发类
 */
public final class PermissionsDispatcher {

    /**
     * 缓存权限申请Entity
     */
    private HashMap<Integer, PermissionEntity> pendingEntities = new HashMap<>();

    /**
     * 申请指定权限
     * @param activity Activity
     * @param permissions 权限列表
     * @param requestCode 请求码
     * @param listener 权限回调监听器
     */
    public void requestPermissions(
            final Activity activity,
            final String[] permissions,
            final int requestCode,
            final PermissionListener listener) {
        // Delegates with the dialog flag on, so the description dialog can appear whenever the
        // version and state checks further on allow it.
        requestPermissionsWithRationale(activity, permissions, requestCode, listener, true);
    }

    /**
     * 申请指定权限
     * @param activity Activity
     * @param permissions 权限列表
     * @param requestCode 请求码
     * @param listener 权限回调监听器
     * @param rationaleTip 是否显示权限描述提示框，如果为true，权限申请前会弹出权限说明提示
     */
    public void requestPermissionsWithRationale(
            final Activity activity,
            final String[] permissions,
            final int requestCode,
            final PermissionListener listener,
            final boolean rationaleTip) {
        // Invalid input returns silently: nothing is cached and the listener is never called.
        if(activity == null || listener == null || permissions == null || permissions.length < 1)
            return;

        //对于低版本，权限申请前会弹出权限申请提示框（需要弹出时）
        if(rationaleTip && Build.VERSION.SDK_INT < 23
                && PermissionUtils.filterNotAsked(activity, permissions).length > 0) {
            // Below API 23 permissions are granted at install time, so this dialog is the only
            // prompt; it lists only the permissions that filterNotAsked still returns and is
            // skipped once all of them have been asked.
            PermissionUtils.showPermissionDescDialog(
                    activity,
                    PermissionUtils.filterNotAsked(activity, permissions),
                    new PermissionUtils.PermissionDescDialogListener() {
                        @Override
                        public void onConfirm() {
                            //标记为已经询问过，避免下次再询问
                            PermissionUtils.markAsked(activity, permissions);
                            // All requested permissions are marked as asked, not just the listed
                            // ones; the later dialog branch in handleRequest needs API 23 or
                            // higher, so no second dialog appears here.
                            handleRequest(null, activity, listener, requestCode, true, permissions);
                        }
                    }
            );
        } else
            handleRequest(null, activity, listener, requestCode, rationaleTip, permissions);
    }

    /**
     * 申请指定权限
     * @param fragment Fragment
     * @param permissions 权限列表
     * @param requestCode 请求码
     * @param listener 权限回调监听器
     * @param rationaleTip 是否显示权限描述提示框，如果为true，权限申请前会弹出权限说明提示
     */
    void dispatchFragmentRequest(
            final Fragment fragment,
            final String[] permissions,
            final int requestCode,
            final PermissionListener listener,
            final boolean rationaleTip) {

        // Below API 23 the fragment path skips caching and dialogs and reports raw PackageManager
        // check values instead of PermissionConfig states.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            listener.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    checkPackagePermissions(fragment.getContext(), permissions)
            );
        } else {
            handleRequest(fragment, fragment.getActivity(), listener, requestCode, rationaleTip, permissions);
        }
    }

    /**
     * 权限申请处理
     * @param fragment fragment协助申请权限时此值不为空
     * @param activity Activity，如果为fragment协助申请，则此值为fragment.getActivity()
     * @param listener 申请回调
     * @param requestCode 请求码
     * @param rationaleTip 是否显示权限描述提示框，如果为true，权限申请前会弹出权限说明提示
     * @param permissions 权限列表
     */
    private void handleRequest(
            final Fragment fragment,
            final Activity activity,
            final PermissionListener listener,
            final int requestCode,
            final boolean rationaleTip,
            final String... permissions) {

        // The entity is cached before the check, so a still-pending request with the same code is
        // replaced and its listener is never called.
        final PermissionEntity temp = new PermissionEntity();
        temp.setListener(listener);
        temp.setRequestCode(requestCode);
        // The activity is kept for onRequestPermissionsResult, which needs it for rationale checks
        // and for reading and saving stored results.
        temp.setActivity(activity);
        pendingEntities.put(requestCode, temp);

        //验证是否需要申请
        temp.checkPermissions(permissions, activity);

        //如果待申请权限已经全部授权,直接回调
        if(temp.getGrantedList().size() == permissions.length) {
            // Count equality means nothing is left to request: for example, 3 permissions with 3
            // in the granted list give three granted results, and the system is never asked.
            ArrayList<String> grantedList = temp.getGrantedList();
            // Removed again because no system result will arrive for this code.
            pendingEntities.remove(requestCode);
            int[] result = new int[grantedList.size()];
            for(int i = 0;i < grantedList.size();i++) {
                result[i] = PermissionConfig.granted;
            }
            listener.onRequestPermissionsResult(
                    requestCode,
                    PermissionUtils.toStringArray(grantedList),
                    result
            );
        }
        //否则执行申请流程
        else {
            // The dialog and the state check need the host activity, which for a fragment request
            // is the fragment's own activity.
            Activity applyActivity;
            if(fragment != null) {
                applyActivity = fragment.getActivity();
            } else {
                applyActivity = activity;
            }
            // Only permissions still in the entity's denied list are sent to the system.
            final String[] requestPermissions = PermissionUtils.toStringArray(temp.getDeniedList());
            //对于高版本，权限申请前会弹出权限申请提示框（需要弹出时）
            if(rationaleTip && Build.VERSION.SDK_INT >= 23
                    && PermissionUtils.anyNotEqual(
                    checkPermissionStates(applyActivity, requestPermissions), PermissionConfig.deniedAlways)) {
                // On API 23 and higher the dialog depends on anyNotEqual comparing the current
                // states with deniedAlways; otherwise the system request goes ahead without a
                // dialog.
                PermissionUtils.showPermissionDescDialog(
                        applyActivity,
                        requestPermissions,
                        new PermissionUtils.PermissionDescDialogListener() {
                            @Override
                            public void onConfirm() {
                                // The original fragment is passed on, so a fragment request is
                                // issued by the fragment and its result reaches the fragment.
                                requestSystemPermissions(fragment, activity, requestPermissions, requestCode);
                            }
                        }
                );
            } else {
                requestSystemPermissions(fragment, activity, requestPermissions, requestCode);
            }
        }
    }

    /**
     * 申请权限
     * @param fragment fragment协助申请权限时此值不为空
     * @param activity Activity，如果为fragment协助申请，则此值为fragment.getActivity()
     * @param requestPermissions 待申请的权限列表
     * @param requestCode 请求码
     */
    private void requestSystemPermissions(
            final Fragment fragment,
            final Activity activity,
            final String[] requestPermissions, final int requestCode) {
        // The fragment path takes priority when a fragment is given, so the fragment receives the
        // result; otherwise the request is issued on the activity.
        if(fragment == null && activity != null) {
            // The result arrives in the activity's onRequestPermissionsResult, which must forward
            // it to this dispatcher with the same request code.
            ActivityCompat.requestPermissions(activity, requestPermissions, requestCode);
            return;
        }

        if(fragment != null && Build.VERSION.SDK_INT >= 23) {
            // Fragment.requestPermissions is the platform call for API 23 and higher, hence the
            // version check.
            fragment.requestPermissions(requestPermissions, requestCode);
            return;
        }
    }

    /**
     * 收到权限申请结果时需要调用此方法来处理权限申请回调
     * @param requestCode 请求码
     * @param permissions 当前待处理的权限列表
     * @param grantResults 当前待处理的权限结果列表
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Codes with no cached entity are ignored, including results that were already handled,
        // because handling removes the entity.
        PermissionEntity temp = pendingEntities.get(requestCode);
        if(temp == null) {
            return;
        }

        //如果传进来的参数有异常，也清空缓存后返回
        if(permissions == null || permissions.length == 0
                || grantResults == null || grantResults.length == 0
                || permissions.length != grantResults.length) {
            // Malformed results drop the cached entity without calling the listener.
            pendingEntities.remove(requestCode);
            return;
        }

        //缓存未授权和已经授权的权限列表
        ArrayList<String> deniedList = temp.getDeniedList();
        // The lists are read before the entity is removed; deniedAlwaysList is the entity's
        // pending list, which collects permanently denied permissions.
        ArrayList<String> grantedList = temp.getGrantedList();
        ArrayList<String> deniedAlwaysList = temp.getPendingList();
        PermissionListener listener = temp.getListener();
        pendingEntities.remove(requestCode);

        //对待处理的权限结果列表进行校验
        for(int i = 0;i < permissions.length;i++) {
            // A granted permission moves from the denied list to the granted list; permissions the
            // system did not report stay in the denied list.
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                deniedList.remove(permissions[i]);
                grantedList.add(permissions[i]);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(temp.getActivity(), permissions[i])) {
                //用户点了永久拒绝的权限，单独放到一个集合里记录
                if(PermissionUtils.getRequestResult(
                        temp.getActivity(), PermissionUtils.getStoredKey(permissions[i])) == PermissionConfig.deniedAlways) {
                    // A permission counts as permanently denied only if its stored previous result
                    // was already deniedAlways. On the first "don't ask again" it is reported as
                    // denied, but the corrected value saved below makes the next such denial
                    // report deniedAlways.
                    deniedAlwaysList.add(permissions[i]);
                }
                //结果矫正为永久拒绝状态
                grantResults[i] = PermissionConfig.deniedAlways;
            }
        }

        //保存上次的申请结果
        for(int i = 0;i < permissions.length;i++) {
            // Results are saved after correction, under getStoredKey keys, and are read back by
            // checkPermissionStates and by the check above.
            PermissionUtils.saveRequestResult(
                    temp.getActivity(), PermissionUtils.getStoredKey(permissions[i]), grantResults[i]);
        }

        //用户申请权限最终状态集合
        final String[] grantedSet = new String[grantedList.size() + deniedList.size()];
        // Granted permissions come first, then denied ones. For example, granted [A] and denied
        // [B, C], with C in deniedAlwaysList, give [A, B, C] with [granted, denied, deniedAlways].
        final int[] grantedResults = new int[grantedList.size() + deniedList.size()];

        //组织本次待处理的权限请求结果
        for(int i = 0;i < grantedList.size();i++) {
            grantedSet[i] = grantedList.get(i);
            grantedResults[i] = PermissionConfig.granted;
        }
        for(int i = 0;i < deniedList.size();i++) {
            grantedSet[grantedList.size() + i] = deniedList.get(i);
            if(deniedAlwaysList.contains(deniedList.get(i))) {
                grantedResults[grantedList.size() + i] = PermissionConfig.deniedAlways;
            } else {
                grantedResults[grantedList.size() + i] = PermissionConfig.denied;
            }
        }
        //回调
        listener.onRequestPermissionsResult(
                requestCode, grantedSet, grantedResults);
    }

    /**
     * 校验给定权限集合的当前申请状态
     * @param activity Activity
     * @param permissions 权限集合
     * @return 当前权限集合的申请状态
     */
    public int[] checkPermissionStates(final Activity activity, final String[] permissions) {
        if(permissions == null || permissions.length < 1) {
            return null;
        }
        int[] states = new int[permissions.length];
        for(int i = 0;i < permissions.length;i++) {
            // PermissionConfig.granted is compared with the checkSelfPermission result, so it must
            // match the platform's granted value.
            if(ContextCompat.checkSelfPermission(activity, permissions[i])
                    == PermissionConfig.granted) {
                //已经授权
                states[i] = PermissionConfig.granted;
            } else {
                //判断权限的申请状态是拒绝，还是永久拒绝
                //是否显示权限申请提示框
                boolean isDisplayTip = !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permissions[i]);
                //权限上次申请结果
                int lastResult = PermissionUtils.getRequestResult(
                        activity, PermissionUtils.getStoredKey(permissions[i]));
                // A permission that was never asked also shows no rationale, but it has no stored
                // deniedAlways, so it is reported as denied rather than permanently denied.
                if(isDisplayTip && lastResult == PermissionConfig.deniedAlways) {
                    states[i] = PermissionConfig.deniedAlways;
                } else {
                    //拒绝
                    states[i] = PermissionConfig.denied;
                }
            }
        }

        return states;
    }

    /**
     * 对于低版本（api 23以下），获取给定的权限组当前申请状态
     * @param context Context
     * @param permissions 给定的权限列表
     * @return 权限列表当前申请状态
     * PackageManager.PERMISSION_DENIED: 拒绝
     * PackageManager.PERMISSION_GRANTED: 同意
     */
    private int[] checkPackagePermissions(Context context, String[] permissions) {
        int[] states = new int[permissions.length];

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        //查询给定权限的授权结果
        for (int i = 0; i < permissions.length; i++) {
            // Results are PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, with no
            // permanent-denial state.
            states[i] = pm.checkPermission(permissions[i], packageName);
        }

        return states;
    }
}
