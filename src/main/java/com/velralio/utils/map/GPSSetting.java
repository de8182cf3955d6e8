/*
 * Wraps a GPSStrategy chosen at construction and forwards every convert call to its getLngAndLat.
 */
package com.velralio.utils.map;

public class GPSSetting {
    private GPSStrategy strategy;

    /***
     * @param newStrategy the implement of GPSStrategy
     */
    public GPSSetting(GPSStrategy newStrategy){ this.strategy = newStrategy; }

    public double[] convert(double longitude, double latitude) {
        return this.strategy.getLngAndLat(longitude, latitude);
    }
}
