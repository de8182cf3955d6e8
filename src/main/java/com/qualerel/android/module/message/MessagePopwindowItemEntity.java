package com.qualerel.android.module.message;

import com.qualerel.android.widget.tcactionbar.PopupWindowItemEntity;

/**
 * 消息模块Popwindow
 */
public class MessagePopwindowItemEntity extends PopupWindowItemEntity {
}
