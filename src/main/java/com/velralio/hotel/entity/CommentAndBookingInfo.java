/*
 * Serializable holder of a single display description behind a getter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class CommentAndBookingInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String showDesc;

    public String getShowDesc() {
        return showDesc;
    }
}
