/*
 * Read-only pair of a name and a type; with no setters or constructor, both read null unless
 * something outside the declared methods fills them.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ItemTemplate implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
