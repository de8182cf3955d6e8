/*
 * Runnable that builds one location record on top of the base fields. It adds the given
 * coordinates and position time, the current page count, and the country, province, city and
 * county with their stored fallbacks. The record is sent encrypted as a single object rather than
 * as an array.
 */
package com.qualerel.track;

import org.json.JSONException;
import org.json.JSONObject;

class LocationTask implements Runnable {
    NTrack owner;
    JSONObject object;
    String longitude;
    String latitude;
    String positionTime;

    @Override
    public void run() {
        try {
            // Only base fields are added, not putDeviceParams, so ip, icc and the provider's own
            // coordinates are absent and lon and lat come from this task's fields.
            owner.putBaseParams(object);
            object.put("sc", "" + owner.pageCount);
            object.put("lon", longitude);
            object.put("lat", latitude);
            object.put("pt", positionTime);

            owner.putIfNotEmpty(object, "coty", owner.infoProvider.getCountryWithFallback(owner.context));
            owner.putIfNotEmpty(object, "prv", owner.infoProvider.getProvinceWithFallback(owner.context));
            owner.putIfNotEmpty(object, "cty", owner.infoProvider.getCityWithFallback(owner.context));
            owner.putIfNotEmpty(object, "cont", owner.infoProvider.getCountyWithFallback(owner.context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.sendPayload("https://log.example/htbt/__ubt.gif", object.toString(), true);
    }
}
