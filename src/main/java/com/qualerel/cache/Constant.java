/*
 * Declares no members and holds no state.
 */
package com.qualerel.cache;

public class Constant {
}
