/*
 * Unchecked exception for params JSON conversion failures that carries an error message and a
 * suggested remedy as separate strings; the one-argument constructor leaves both null.
 */
package com.qualerel.simplebridge.base;

public class H5CallObjectJsonParseException extends RuntimeException {
    private String error;
    private String solve;

    public H5CallObjectJsonParseException(Throwable throwable) {
        super(throwable);
    }

    public H5CallObjectJsonParseException(Throwable throwable, String error, String solve) {
        super(throwable);
        this.error = error;
        this.solve = solve;
    }

    public String getError() {
        return error;
    }

    public String getSolve() {
        return solve;
    }
}
