package com.velralio.lib.ui.view.dialog.te;

/**
 * TELongDialog
 */
public class TEDialogConfig {
}
