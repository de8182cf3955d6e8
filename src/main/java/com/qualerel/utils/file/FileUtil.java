/*
 * Declares a public class with no fields or methods of its own.
 */
package com.qualerel.utils.file;

public class FileUtil {
}
