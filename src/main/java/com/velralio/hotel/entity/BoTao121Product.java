/*
 * Serializable pair of public fields: a flag and its description text.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class BoTao121Product implements Serializable {

    private static final long serialVersionUID = 1L;
    public String boTao121RpDescription;
    public boolean isBoTao121Product;
}
