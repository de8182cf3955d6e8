/*
 * Prints the stack trace of a caught exception to standard error.
 */
package com.qualerel.netframe.exception;

/**
 * 异常打印
 *
 */

public class ExceptionLogger {

    public static void logException(Exception e) {
        e.printStackTrace();
    }
}
