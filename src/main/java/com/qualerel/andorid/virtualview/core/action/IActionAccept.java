/*
 * Callback for handling a named action; ActionDispatcher and ActionTransmitter implement it.
 */
package com.qualerel.andorid.virtualview.core.action;

public interface IActionAccept {
  /**
   * 处理action
   */
  void accept(String action);
}
