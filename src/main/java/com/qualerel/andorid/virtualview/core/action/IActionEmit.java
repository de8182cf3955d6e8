/*
 * Emitting side of the action contract; each implementation decides what the returned boolean
 * means.
 */
package com.qualerel.andorid.virtualview.core.action;

public interface IActionEmit {
  boolean emit(String action);
}
