/*
 * Holds one global, mutable flag that starts as false.
 */
package com.velralio;

public class LbsConstants {
	public static boolean enabled = false;
}
