/*
 * Serializable visa price list item whose age value is a string code paired with a display name.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import java.io.Serializable;

public class BusinessVisaPriceListItemObject implements Serializable {


    /**
     * visaPriceAge : 1
     * visaPriceAgeName : 告知护照签发日期,到签证官处现加签费用
     */

    public String visaPriceAge;
    public String visaPriceAgeName;
}
