/*
 * Holds a fragment's pending permission request; once the description dialog is confirmed, it
 * marks the permissions as asked and hands the request back to the dispatcher with the dialog flag
 * on.
 */
package com.qualerel.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The package-private fields carry no defaults, so the code that creates this listener must fill
 * all of them before the dialog can call onConfirm.
 */
class FragmentPermissionListener implements PermissionUtils.PermissionDescDialogListener {

    Fragment fragment;
    PermissionListener listener;
    String[] permissions;
    PermissionsDispatcher dispatcher;
    int requestCode;

    @Override
    public void onConfirm() {
        //标记为已经询问过，避免下次再询问
        PermissionUtils.markAsked((Context) fragment.getContext(), permissions);
        dispatcher.dispatchFragmentRequest(fragment, permissions, requestCode, listener, true);
    }
}
