/*
 * Contract for registering actions from a string and testing membership; ActionContainer splits
 * that string on pipes.
 */
package com.qualerel.andorid.virtualview.core.action;

public interface IActionContainer {
  /**
   * 注册action
   */
  void register(String actions);

  /**
   * 判断是否包含指定action
   */
  boolean hasAction(String action);
}
