/*
 * Pairs an int id with a display name; both are public fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ModuleButton implements Serializable {
    public int id;
    public String name;
}
