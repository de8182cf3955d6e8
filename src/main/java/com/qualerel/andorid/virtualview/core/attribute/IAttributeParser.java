package com.qualerel.andorid.virtualview.core.attribute;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;

/**
 * Parses template attributes of a view, keyed by the hash of the attribute name, one method per
 * value type. Returns true when the key was taken; the non-string forms take nothing by default.
 */
public interface IAttributeParser {

    /**
     * The only form without a default, so every parser must handle string values and return false
     * for keys it does not take.
     */
    boolean setAttribute(int key, String value, ViewBase stub, ViewCache cache);

    default boolean setAttribute(int key, float value, ViewBase stub, ViewCache cache) {
        return false;
    }

    default boolean setAttribute(int key, int value, ViewBase stub, ViewCache cache) {
        return false;
    }

    default boolean setAttribute(int key, Object value, ViewBase stub, ViewCache cache) {
        return false;
    }

    /**
     * The RP forms also default to false, so a parser accepts them only by overriding.
     */
    default boolean setRPAttribute(int key, float value, ViewBase stub, ViewCache cache) {
        return false;
    }

    default boolean setRPAttribute(int key, int value, ViewBase stub, ViewCache cache) {
        return false;
    }
}
