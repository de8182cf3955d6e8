/*
 * Serializable contact template that exposes a list of ID card type items.
 */
package com.velralio.hotel.entity;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

public class ContactTemplate implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The getter returns the list itself, or null when it was never filled.
     */
    private ArrayList<ItemTemplate> idCardTypeList;

    public ArrayList<ItemTemplate> getIdCardTypeList() {
        return idCardTypeList;
    }
}
