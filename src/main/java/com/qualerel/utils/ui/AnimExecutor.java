/*
 * Declares an empty public class that defines no members.
 */
package com.qualerel.utils.ui;

public class AnimExecutor {
}
