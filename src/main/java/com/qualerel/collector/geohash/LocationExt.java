package com.qualerel.collector.geohash;

import android.location.Location;

final class LocationExt {

    /**
     * Returns a new location object with the given latitude and longitude
     *
     * @param latitude
     *            the latitude of the location
     * @param longitude
     *            the longitude of the location
     *
     * @return a new location object
     */
    static Location makeLocation(double latitude, double longitude) {
        // The provider name only labels these computed points; a new object is returned on every
        // call.
        Location location = new Location("geohash");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
