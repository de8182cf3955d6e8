/*
 * Builds the argument object for each dialog style and shows the matching fragment. Each builder's
 * build() copies its own and inherited settings into a fresh CustomDialogArgBuilder and passes it,
 * with a style number, to showDialog. showDialog picks the fragment class, hands it the arguments
 * and shows it through the Activity's fragment manager. Several CustomDialogArgBuilder fields
 * carry settings by position rather than by name, and TELongDialogFragment.setDialogArguments
 * reads them back under the same mapping, so both sides must change together. Nothing appears
 * unless the builder was given an Activity.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.te.proxy.R;
import android.util.Log;

import com.velralio.base.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框
 *
 */
public class TELongDialog {

    /**
     * Tag for the errors logged when a button text resource id cannot be found.
     */
    private static final String LOG_TAG = TELongDialog.class.getSimpleName();

    /**
     * Maps the style number to a fragment: 0 plain, 1 and 2 confirm, 3 image info, 4 multi-button.
     * A context that is not an Activity, or any other number, yields null and nothing is shown, so
     * callers of build() must handle a null result.
     */
    private static BaseDialogFragment showDialog(Context context, CustomDialogArgBuilder dialogBuilder, int dialogType) {
        BaseDialogFragment dialogFragment = null;
        if (context instanceof Activity) {
            switch (dialogType){
                case 0:
                    //普通弹框-不带icon
                    dialogFragment = new TELongDialogFragment().setDialogArguments(dialogBuilder);
                    break;
                case 1:
                case 2:
                    //确认弹框
                    dialogFragment = new TELongConfirmFragment().setDialogArguments(dialogBuilder);
                    break;
                case 3:
                    //info样式的dialog
                    dialogFragment = new TELongImageInfoFragment().setDialogArguments(dialogBuilder);
                    break;
                case 4:
                    //多按钮的dialog
                    dialogFragment = new TEMultiButtonFragment().setDialogArguments(dialogBuilder);
                    break;
            }
            if (dialogFragment != null) {
                // Uses the framework FragmentManager from Activity.getFragmentManager(). The tag
                // is the current time in milliseconds as text, so two dialogs shown a millisecond
                // or more apart get distinct tags.
                dialogFragment.show(((Activity) context).getFragmentManager(), System.currentTimeMillis() + "");
            }
        }
        return dialogFragment;
    }

    /**
     * Declares nothing of its own beyond fixing the BaseDialogBuilder type parameter.
     */
    public static class CustomBuilder extends BaseDialogBuilder<CustomBuilder> {

    }

    /**
     * Two-button confirm dialog; build() passes style 2, which showDialog turns into a
     * TELongConfirmFragment.
     */
    public static class ConfirmBuilder extends BaseDialogBuilder<ConfirmBuilder> {

        private TELongDialogInterface.OnClickListener firstBtnListener;
        private TELongDialogInterface.OnClickListener secondBtnListener;

        private CharSequence firstBtnText;
        private CharSequence secondBtnText;

        private int firstBtnBgColor;
        private int secondBtnBgColor;
        private int firstBtnTextColor;
        private int secondBtnTextColor;

        private boolean isShowFirstBtn;
        private boolean isShowSecondBtn;

        /**
         * Private, so instances come only from create(). The close icon starts hidden, because
         * showDivider is the value the fragment later reads as isShowClose. Both buttons start
         * visible, and both labels are read from string resources, which needs a non-null context.
         */
        private ConfirmBuilder(Context context) {
            this.context = context;
            this.showDivider = false;
            isShowFirstBtn = true;
            isShowSecondBtn = true;
            firstBtnText = this.context.getResources().getString(R.string.te_dialog_confirm_first_btn_default_str);
            secondBtnText = this.context.getResources().getString(R.string.te_dialog_confirm_second_btn_default_str);
        }

        public static ConfirmBuilder create(Context context) {
            return new ConfirmBuilder(context);
        }

        public ConfirmBuilder setFirstBtnListener(TELongDialogInterface.OnClickListener firstBtnListener) {
            this.firstBtnListener = firstBtnListener;
            return this;
        }

        public ConfirmBuilder setFirstBtnText(CharSequence firstBtnText) {
            this.firstBtnText = firstBtnText;
            return this;
        }

        /**
         * Resolves the id immediately through the builder's context. On
         * Resources.NotFoundException it only logs and keeps the earlier text, which is the
         * resource default unless setFirstBtnText was called first.
         */
        public ConfirmBuilder setFirstBtnTextRes(int firstBtnTextRes) {
            try {
                this.firstBtnText = context.getResources().getString(firstBtnTextRes);
            } catch (Resources.NotFoundException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
            return this;
        }
        public ConfirmBuilder setSecondBtnListener(TELongDialogInterface.OnClickListener secondBtnListener) {
            this.secondBtnListener = secondBtnListener;
            return this;
        }

        public ConfirmBuilder setSecondBtnText(CharSequence secondBtnText) {
            this.secondBtnText = secondBtnText;
            return this;
        }

        /**
         * Works like setFirstBtnTextRes for the second button: a missing id only logs and leaves
         * the current text in place.
         */
        public ConfirmBuilder setSecondBtnTextRes(int secondBtnTextRes) {
            try {
                this.secondBtnText = context.getResources().getString(secondBtnTextRes);
            } catch (Resources.NotFoundException e) {
                Log.e(LOG_TAG, e.getMessage());
            }
            return this;
        }


        /**
         * Copies settings by position, matching TELongDialogFragment.setDialogArguments. hasTitle
         * carries cancelable, hasIcon carries canceledOnTouchOutside, and cancelable carries the
         * close-icon flag (showDivider). canceledOnTouchOutside and showDivider carry the first
         * and second button visibility flags. iconWidth, marginTop, iconHeight and marginBottom
         * carry the first background, second background, first text and second text colors. The
         * result is whatever showDialog returns, so it is null when the context is not an
         * Activity.
         */
        public BaseDialogFragment build() {
            CustomDialogArgBuilder argBuilder = new CustomDialogArgBuilder();
            argBuilder.hasTitle = this.cancelable;
            argBuilder.hasIcon = this.canceledOnTouchOutside;
            argBuilder.gravity = this.gravity;
            argBuilder.widthPercent = this.widthPercent;
            argBuilder.heightPercent = this.heightPercent;
            argBuilder.maxHeightPercent = this.maxHeightPercent;

            argBuilder.title = this.title;
            argBuilder.message = this.message;

            argBuilder.cancelable = this.showDivider;
            argBuilder.canceledOnTouchOutside = this.isShowFirstBtn;
            argBuilder.showDivider = this.isShowSecondBtn;
            argBuilder.positiveText = this.firstBtnText;
            argBuilder.negativeText = this.secondBtnText;

            argBuilder.positiveListener = this.firstBtnListener;
            argBuilder.negativeListener = this.secondBtnListener;

            argBuilder.iconWidth = this.firstBtnBgColor;
            argBuilder.marginTop = this.secondBtnBgColor;
            argBuilder.iconHeight = this.firstBtnTextColor;
            argBuilder.marginBottom = this.secondBtnTextColor;
            return showDialog(context, argBuilder, 2);
        }
    }

    public static class ImageInfoBuilder extends BaseDialogBuilder<ImageInfoBuilder> {

    }

    /**
     * One-button info dialog. infoText becomes the first button's label, not the body text; the
     * body is still the inherited message.
     */
    public static class InfoBuilder extends BaseDialogBuilder<InfoBuilder> {

        private TELongDialogInterface.OnClickListener firstBtnListener;

        private CharSequence infoText;

        private int firstBtnBgColor;
        private int firstBtnTextColor;

        private boolean isShowFirstBtn;
        private boolean isShowSecondBtn;

        /**
         * Only the first button is visible by default, so the fragment narrows it with
         * handleBtnWidth. The close icon is hidden, and the label comes from a string resource.
         */
        private InfoBuilder(Context context) {
            this.context = context;
            this.showDivider = false;
            isShowFirstBtn = true;
            isShowSecondBtn = false;
            infoText = this.context.getResources().getString(R.string.te_dialog_info_btn_default_str);
        }

        public static InfoBuilder create(Context context) {
            return new InfoBuilder(context);
        }

        public InfoBuilder setFirstBtnListener(TELongDialogInterface.OnClickListener firstBtnListener) {
            this.firstBtnListener = firstBtnListener;
            return this;
        }

        public InfoBuilder setInfoText(CharSequence firstBtnText) {
            this.infoText = firstBtnText;
            return this;
        }

        /**
         * The fragment treats a zero background as unset and keeps its own default, the
         * common_white resource color.
         */
        public InfoBuilder setFirstBtnBgColor(int firstBtnBgColor) {
            this.firstBtnBgColor = firstBtnBgColor;
            return this;
        }

        /**
         * Zero keeps the layout's text color, since the fragment calls setTextColor only for
         * non-zero values.
         */
        public InfoBuilder setFirstBtnTextColor(int firstBtnTextColor) {
            this.firstBtnTextColor = firstBtnTextColor;
            return this;
        }

        /**
         * Uses the same positional mapping as ConfirmBuilder.build, minus the second button's
         * text, listener and colors, which stay as a new CustomDialogArgBuilder has them.
         */
        public BaseDialogFragment build() {
            CustomDialogArgBuilder argBuilder = new CustomDialogArgBuilder();
            argBuilder.hasTitle = this.cancelable;
            argBuilder.hasIcon = this.canceledOnTouchOutside;
            argBuilder.gravity = this.gravity;
            argBuilder.widthPercent = this.widthPercent;
            argBuilder.heightPercent = this.heightPercent;
            argBuilder.maxHeightPercent = this.maxHeightPercent;

            argBuilder.title = this.title;
            argBuilder.message = this.message;

            argBuilder.cancelable = this.showDivider;
            argBuilder.canceledOnTouchOutside = this.isShowFirstBtn;
            argBuilder.showDivider = this.isShowSecondBtn;
            argBuilder.positiveText = this.infoText;

            argBuilder.positiveListener = this.firstBtnListener;

            argBuilder.iconWidth = this.firstBtnBgColor;
            argBuilder.iconHeight = this.firstBtnTextColor;
            // Style 1 shares the confirm fragment with style 2; the one-button look comes only
            // from isShowSecondBtn being false.
            return showDialog(context, argBuilder, 1);
        }
    }

    /**
     * Dialog with any number of buttons, listed in a RecyclerView by TEMultiButtonFragment.
     */
    public static class MultiButtonDialogBuilder extends BaseDialogBuilder<MultiButtonDialogBuilder> {

        /**
         * Starts empty, so build() without setButtons passes an empty list, and the fragment then
         * stores no button container.
         */
        private List<CusDialogButton> buttons = new ArrayList<>();

        private MultiButtonDialogBuilder(Context context) {
            this.context = context;
        }

        public static MultiButtonDialogBuilder create(Context context) {
            return new MultiButtonDialogBuilder(context);
        }



        /**
         * The list is kept by reference, not copied. Null is accepted and leads to no buttons
         * being shown.
         */
        public MultiButtonDialogBuilder setButtons(List<CusDialogButton> buttons) {
            this.buttons = buttons;
            return this;
        }


        /**
         * Passes only the common settings, the close-icon flag and the button list. No button
         * text, listener or visibility flags apply here, and style 4 selects
         * TEMultiButtonFragment.
         */
        public BaseDialogFragment build() {
            CustomDialogArgBuilder argBuilder = new CustomDialogArgBuilder();
            argBuilder.hasTitle = this.cancelable;
            argBuilder.hasIcon = this.canceledOnTouchOutside;
            argBuilder.gravity = this.gravity;
            argBuilder.widthPercent = this.widthPercent;
            argBuilder.heightPercent = this.heightPercent;
            argBuilder.maxHeightPercent = this.maxHeightPercent;

            argBuilder.title = this.title;
            argBuilder.message = this.message;

            argBuilder.cancelable = this.showDivider;

            argBuilder.buttons = this.buttons;
            return showDialog(context, argBuilder, 4);
        }
    }
}
