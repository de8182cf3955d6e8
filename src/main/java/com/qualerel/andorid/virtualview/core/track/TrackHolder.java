/*
 * Holds a track id and a JSONObject of data, both filled through the attribute-parser interface.
 * The Object overload takes the data directly for key 975486711. The string overload stores the id
 * for key 31430900, and for key 975486711 it defers an EL value to the cache as an object.
 * Returning true marks a key as consumed.
 */
package com.qualerel.andorid.virtualview.core.track;

import com.libra.Utils;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;
import com.qualerel.andorid.virtualview.core.attribute.IAttributeParser;

import org.json.JSONObject;

public class TrackHolder implements IAttributeParser {

    private String trackId; // 追踪id
    private JSONObject data; // 数据

    public void setData(Object o){
        // The cast throws ClassCastException for anything other than a JSONObject; a null value
        // passes and clears the data.
        this.data = (JSONObject) o;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public JSONObject getData(){
        return data;
    }

    public String getTrackId(){
        return trackId;
    }

    @Override
    public boolean setAttribute(int key, float value, ViewBase stub, ViewCache cache) {
        return false;
    }

    @Override
    public boolean setAttribute(int key, int value, ViewBase stub, ViewCache cache) {
        return false;
    }

    @Override
    public boolean setAttribute(int key, Object value, ViewBase stub, ViewCache cache) {
        switch (key) {
            case 975486711:
                setData(value);
                // Data arriving as an already-resolved object is stored without any EL check.
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttribute(int key, String value, ViewBase stub, ViewCache cache) {
        switch (key) {
            case 31430900:
                // Any string, including null or empty, replaces the id; control then falls through
                // to return true.
                setTrackId(value);
                break;
            // For the string form, the data is only deferred to the cache with Item.TYPE_OBJECT when Utils.isEL
            // accepts it. Otherwise it returns false and stores nothing.
            case 975486711:
                if (Utils.isEL(value)) {
                    cache.put(stub, 975486711, value, Item.TYPE_OBJECT);
                    return true;
                }
                return false;
            default:
                return false;
        }
        // Only the track id case reaches this line.
        return true;
    }

    @Override
    public boolean setRPAttribute(int key, float value, ViewBase stub, ViewCache cache) {
        return false;
    }

    @Override
    public boolean setRPAttribute(int key, int value, ViewBase stub, ViewCache cache) {
        return false;
    }

}
