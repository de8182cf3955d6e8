/*
 * Serializable holder for a name-edit content string and its tips text.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessEditNameInfoObject implements Serializable {

    public String content;
    public String tips;
}
