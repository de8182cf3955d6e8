/*
 * Read-only view of a point of interest: an id, a name and a double rank.
 */
package com.velralio.base.interfaces.location;

public interface IPoi {
    public String getId();

    public String getName();

    public double getRank();
}
