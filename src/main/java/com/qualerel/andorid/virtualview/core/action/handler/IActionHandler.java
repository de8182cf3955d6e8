/*
 * Single-method contract for reacting to an interaction on a virtual view; the temporary and
 * permanent hide handlers implement it.
 */
package com.qualerel.andorid.virtualview.core.action.handler;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;

/**
 *交互事件处理
 */
public interface IActionHandler {

    void handle(ViewBase view);

}
