/*
 * Creates its single instance eagerly at class load; the private constructor blocks others.
 */
package com.velralio.utils;

public class SingleDialog {
	private SingleDialog() {
	}

	private static final SingleDialog instance = new SingleDialog();
}
