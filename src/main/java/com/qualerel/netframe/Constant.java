/*
 * Empty class with no members; nothing in the code shown reads it.
 */
package com.qualerel.netframe;

@SuppressWarnings("unused")
public class Constant {
}
