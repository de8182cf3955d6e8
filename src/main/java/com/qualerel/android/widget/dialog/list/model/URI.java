/*
 * Mutable pair of an int type code and an untyped value object; the nested Scheme class is empty.
 */
package com.qualerel.android.widget.dialog.list.model;

public class URI {

    public URI() {
    }

    public URI(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int type;
    public Object value;

    public static class Scheme {
    }
}
