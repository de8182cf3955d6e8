/*
 * Serializable name-and-type pair describing one configurable traveler field.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessTravelerConfigFieldObject implements Serializable {
    /**
     * name : consumerTitle
     * type : select
     */

    public String name;
    public String type;

}
