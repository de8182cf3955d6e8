/*
 * Builds an alert whose positive button opens this app's system details settings page, for use
 * after a permission was denied for good. The Builder collects the text, theme and button labels.
 * build creates the AlertDialog once in the constructor, and show displays that same dialog.
 */
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被永久拒绝后，引导用户去应用设置页打开权限
 */
public class AppSettingsDialog {
    private final AlertDialog dialog;

    private AppSettingsDialog(final Builder builder) {
        // A theme of 0 or less means none was set, so the platform's default dialog theme is used.
        AlertDialog.Builder alert = builder.themeResId > 0
                ? new AlertDialog.Builder(builder.activity, builder.themeResId)
                : new AlertDialog.Builder(builder.activity);
        dialog = alert.setTitle(builder.title)
                .setMessage(builder.rationale)
                .setPositiveButton(builder.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The package Uri points at the settings page of the app that runs the
                        // activity.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", builder.activity.getPackageName(), null));
                        builder.activity.startActivity(intent);
                    }
                })
                .setNegativeButton(builder.negativeButton, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        /**
         * Required, since it both creates the dialog and starts the settings screen.
         */
        private final Activity activity;
        private String rationale;
        private String title;
        private int themeResId;
        /**
         * Button labels are string resource ids that default to the platform OK and Cancel; title
         * and rationale stay null unless set.
         */
        private int positiveButton = android.R.string.ok;
        private int negativeButton = android.R.string.cancel;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setPositiveButton(int textResId) {
            this.positiveButton = textResId;
            return this;
        }

        public Builder setNegativeButton(int textResId) {
            this.negativeButton = textResId;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
