/*
 * Declares a single onRestart callback that takes no arguments.
 */
package com.velralio.interfaces;

public interface FragmentOnRestartListener {
	public void onRestart();
}
