/*
 * Mutable serializable promotion type: an int carrier code and an ArrayList of Integer method
 * codes. The setter stores the given list itself, not a copy, and because the elements are boxed,
 * entries may be null.
 */
package com.velralio.hotel.entity;

import java.util.ArrayList;

import java.io.Serializable;

public class PromotionTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int carrier;
    private ArrayList<Integer> methods;

    public int getCarrier() {
        return carrier;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public ArrayList<Integer> getMethods() {
        return methods;
    }

    public void setMethods(ArrayList<Integer> methods) {
        this.methods = methods;
    }
}
