package com.velralio.common.view.bangscreen;

/**
 * 控制状态栏显示
 */
public class SystemStatusBarManager {

}
