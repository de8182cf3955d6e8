package com.velralio.hotel.entity.sheshi;

import java.io.Serializable;

/**
 * What the facilities web page hands back when it closes: scrollToProduct is "True" when the
 * detail page should scroll to its room list.
 */
public class CloseBackResult implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A string, not a boolean. Test it against "True" as sent: equals is case-sensitive,
     * equalsIgnoreCase is not.
     */
    private String scrollToProduct;

    public String getScrollToProduct() {
        return scrollToProduct;
    }

    public void setScrollToProduct(String scrollToProduct) {
        this.scrollToProduct = scrollToProduct;
    }
}
