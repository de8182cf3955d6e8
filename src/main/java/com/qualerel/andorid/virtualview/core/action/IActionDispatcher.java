/*
 * Joins accepting and emitting into one type; ActionDispatcher implements it and also takes one as
 * its forwarding target.
 */
package com.qualerel.andorid.virtualview.core.action;

public interface IActionDispatcher extends IActionAccept, IActionEmit {
  
}
