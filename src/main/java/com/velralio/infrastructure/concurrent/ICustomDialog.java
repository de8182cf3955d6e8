/*
 * A dialog that can be shown, dismissed, checked for visibility and made cancelable or not.
 */
package com.velralio.infrastructure.concurrent;

/**
 * 可显示、关闭的对话框
 */
public interface ICustomDialog {
    void show();

    void dismiss();

    boolean isShowing();

    void setCancelable(boolean flag);
}
