package com.qualerel.andorid.virtualview.helper;

/**
 * A loaded resource handed back by the resource loader.
 */
public interface ResourceResult {

    Object getValue();

    /**
     * Untyped, so callers must cast getValue to the type that was stored.
     */
    void setValue(Object value);
}
