/*
 * Serializable texts for a link and the alert title and body tied to it.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessTravelerEditorLinkInfoObject implements Serializable {

    public String linkText;
    public String alertTitle;
    public String alertText;
}
