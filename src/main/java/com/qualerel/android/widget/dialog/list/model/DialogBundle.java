/*
 * Plain public-field holder for a dialog entry's title, subtitle, icon URL and URI.
 */
package com.qualerel.android.widget.dialog.list.model;

public class DialogBundle {

    public String title;
    public String subtitle;
    public URI uri;
    public String iconUrl;

}
