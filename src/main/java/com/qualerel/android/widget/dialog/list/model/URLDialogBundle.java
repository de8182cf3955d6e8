/*
 * A DialogBundle that adds one public url string field.
 */
package com.qualerel.android.widget.dialog.list.model;

public class URLDialogBundle extends DialogBundle {
    public String url;
}
