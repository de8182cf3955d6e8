/*
 * Wraps a target dispatcher with two action lists. emit only reports whether an action is in the
 * emit list, and accept forwards to the target only actions in the accept list. Until a setter
 * runs, its container is null and the matching method rejects every action.
 */
package com.qualerel.andorid.virtualview.core.action;

/**
 *  事件处理器
 */
public class ActionDispatcher implements IActionDispatcher {

  private IActionDispatcher target;
  public ActionContainer emitContainer;
  public ActionContainer acceptContainer;

  public ActionDispatcher(IActionDispatcher dispatcher) {
    this.target = dispatcher;
  }

  public void setEmitActions(String actions) {
    this.emitContainer = new ActionContainer(actions);
  }

  public void setAcceptActions(String actions) {
    this.acceptContainer = new ActionContainer(actions);
  }

  @Override public boolean emit(String action) {
    return emitContainer != null && emitContainer.hasAction(action);
  }

  @Override public void accept(String action) {
    if (acceptContainer != null && acceptContainer.hasAction(action)) {
      target.accept(action);
    }
  }
}
