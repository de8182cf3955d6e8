/*
 * Empty holder class whose private constructor blocks instantiation from outside.
 */
package com.velralio.hotel.constans;

public class MVTConstants {

    private MVTConstants() {
    }
}
