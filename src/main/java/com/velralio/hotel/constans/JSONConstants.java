/*
 * Empty holder class with a public no-argument constructor and no members.
 */
package com.velralio.hotel.constans;

public class JSONConstants {

    public JSONConstants() {
        super();
    }
}
