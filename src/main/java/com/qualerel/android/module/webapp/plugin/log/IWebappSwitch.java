/*
 * Three boolean switches, for saving logs, printing logs and Chrome debugging.
 */
package com.qualerel.android.module.webapp.plugin.log;

/**
 * webapp 日志及调试开关
 */
public interface IWebappSwitch {

    boolean bSaveLog();

    boolean bPrintLog();

    boolean bChromeDebug();
}
