/*
 * Read-only button data: a label, a numeric id and a jump URL, with getters and no setters, so the
 * fields are filled from outside the class.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelStoreButton implements Serializable {

    private static final long serialVersionUID = 1L;
    private String buttonDesc;
    private int buttonId;
    private String buttonJumpUrl;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public int getButtonId() {
        return buttonId;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }
}
