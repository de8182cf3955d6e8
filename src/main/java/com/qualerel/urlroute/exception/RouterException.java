/*
 * Checked base exception extended by the router error types, each of which adds the invoker, URI
 * or route data involved.
 */
package com.qualerel.urlroute.exception;

public class RouterException extends Exception {
    public RouterException() {
    }

    public RouterException(String message) {
        super(message);
    }

    public RouterException(Throwable cause) {
        super(cause);
    }

    public RouterException(String message, Throwable cause) {
        super(message, cause);
    }
}
