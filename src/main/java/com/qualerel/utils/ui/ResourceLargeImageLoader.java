/*
 * Declares a final public class with no members of its own.
 */
package com.qualerel.utils.ui;

public final class ResourceLargeImageLoader {
}
