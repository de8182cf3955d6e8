/*
 * Serializable list item with a type id, a display name and an isSupport flag held as a string
 * such as 1.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessVocationTypeListItemObject implements Serializable {


    /**
     * typeId : LEISURE
     * typeName : 休闲游览
     * isSupport : 1
     */

    public String typeId;
    public String typeName;
    public String isSupport;
}
