/*
 * Holds only a private constant set to this class's simple name.
 */
package com.qualerel.utils.file;

public class AndroidQUtils {
    private static final String className = AndroidQUtils.class.getSimpleName();
}
