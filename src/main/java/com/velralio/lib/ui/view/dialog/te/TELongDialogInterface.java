package com.velralio.lib.ui.view.dialog.te;

/**
 * Ids passed to OnClickListener.onClick to say which button was pressed.
 */
public interface TELongDialogInterface {
    /**
     * The identifier for the first button.
     */
    int BUTTON_FIRST = -1;

    /**
     * The identifier for the second button.
     */
    int BUTTON_SECOND = -2;

    interface OnClickListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param which the button that was clicked (ex.
         *              {@link TELongDialogInterface#BUTTON_FIRST})
         */
        void onClick(int which);
    }

}
