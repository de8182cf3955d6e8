/*
 * Stores a low and a high index with an array of star flags, filled either through the
 * three-argument constructor or through the no-argument one plus setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceStartObj implements Serializable {

    private int lowindex;
    private int highindex;
    private boolean[] starStates;


    /**
     * Stores the array reference as given, without copying it or checking its length or that
     * lowindex is not above highindex.
     */
    public PriceStartObj(int lowindex, int highindex, boolean[] starState) {
        this.lowindex = lowindex;
        this.highindex = highindex;
        this.starStates = starState;
    }

    public PriceStartObj() {

    }

    public int getLowindex() {
        return lowindex;
    }

    public void setLowindex(int lowindex) {
        this.lowindex = lowindex;
    }

    public int getHighindex() {
        return highindex;
    }

    public void setHighindex(int highindex) {
        this.highindex = highindex;
    }

    public boolean[] getStarStates() {
        return starStates;
    }

    public void setStarStates(boolean[] starStates) {
        this.starStates = starStates;
    }

}
