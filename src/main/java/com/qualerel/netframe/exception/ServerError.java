/*
 * Declares an empty class with no fields or methods.
 */
package com.qualerel.netframe.exception;

public class ServerError {
}
