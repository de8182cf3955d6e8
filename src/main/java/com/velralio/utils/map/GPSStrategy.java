/*
 * Declares one coordinate conversion taking longitude and latitude and returning an array.
 */
package com.velralio.utils.map;

public interface GPSStrategy {
    double[] getLngAndLat(double longitude, double latitude);
}
