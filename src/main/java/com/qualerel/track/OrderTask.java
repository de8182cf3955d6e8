/*
 * Runnable that builds a one-element array holding an order record with device fields, the page
 * count, the current time, an optional tag and three order identifiers. It sends the array
 * unencrypted through sendJsonArray.
 */
package com.qualerel.track;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderTask implements Runnable {
    NTrack owner;
    String tag;
    String pid;
    String srid;
    String src;

    @Override
    public void run() {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            owner.putDeviceParams(object);
            object.put("sc", "" + owner.pageCount);
            // Unlike the NTrack track methods, the timestamp is taken when the task runs rather
            // than when it was created.
            object.put("ct", TrackUtil.formatNow());
            owner.putIfNotEmpty(object, "tag", tag);
            object.put("pid", pid);
            object.put("srid", srid);
            object.put("src", src);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(object);

        owner.sendJsonArray("https://log.example/wireless/Trajectory/1/SDKOrderData", array);
    }
}
