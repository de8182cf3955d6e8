/*
 * Plain data holder whose public fields are read and written directly, with no accessors.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class MappingItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean domesticGAT;
    public String flag;
    public String originId;
    public String regionId;
    public String type;
}
