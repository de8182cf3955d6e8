/*
 * Runnable that fills the given object with device fields, the current page count, an optional tag
 * and the type. It then appends the object to the caller's array and sends that whole array
 * encrypted.
 */
package com.qualerel.track;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberTask implements Runnable {
    NTrack owner;
    JSONArray array;
    String tag;
    String type;
    JSONObject object;

    @Override
    public void run() {
        try {
            owner.putDeviceParams(object);
            object.put("sc", "" + owner.pageCount);

            owner.putIfNotEmpty(object, "tag", tag);
            object.put("tp", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is appended even when writing a field failed, so a partial record is still
        // sent.
        array.put(object);

        owner.sendEncryptedJsonArray("https://log.example/wireless/Trajectory/1/SDKMemberData", array);
    }
}
