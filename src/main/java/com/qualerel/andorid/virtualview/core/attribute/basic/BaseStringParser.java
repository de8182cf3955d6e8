package com.qualerel.andorid.virtualview.core.attribute.basic;

import android.text.TextUtils;

import com.libra.Utils;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.qualerel.andorid.virtualview.core.attribute.IAttributeParser;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps string-valued attributes, keyed by name hash, onto the view, or defers them to the cache.
 * The return value is always false, even for keys handled here.
 */
public class BaseStringParser implements IAttributeParser
{

    // keys are the hash codes of the attribute names
    @Override
    public boolean setAttribute(int key, String value, ViewBase stub, ViewCache cache) {
        switch(key)
        {
            case -2037919555:
                cache.put(stub, -2037919555, value, 1);
                break;
            case -1501175880:
                cache.put(stub, -1501175880, value, 1);
                break;
            case -1422950858:
                // When Utils.isEL accepts the value it is stored in the cache with type 2 for later
                // resolution, and the field is left untouched. Otherwise the literal is assigned
                // directly.
                if (Utils.isEL(value)) {
                    cache.put(stub, -1422950858, value, 2);
                }else {
                    setField(stub, "mAction", value);
                }
                break;
            case -1422893274:
                cache.put(stub, -1422893274, value, 0);
                break;
            case -1332194002:
                cache.put(stub, -1332194002, value, 3);
                break;
            case -1228066334:
                cache.put(stub, -1228066334, value, 1);
                break;
            case -806339567:
                cache.put(stub, -806339567, value, 1);
                break;
            case -377785597:
                if (Utils.isEL(value)) {
                    cache.put(stub, -377785597, value, 2);
                }else {
                    setField(stub, "mDataParam", value);
                }
                break;
            case 114586:
                if (Utils.isEL(value)) {
                    cache.put(stub, 114586, value, 2);
                    break;
                }
                // A value that does not parse as a JSON object is kept whole as the tag. A parsed one
                // is spread key by key through stub.setTag, with each value read by getString. An empty
                // value changes nothing.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject json = new JSONObject(value);
                        Iterator keys = json.keys();
                        String dataKey;
                        while (keys.hasNext()) {
                            dataKey  = (String) keys.next();
                            // If a later key fails in getString, keys already passed to stub.setTag
                            // stay applied and the tag is still set.
                            stub.setTag(dataKey, json.getString(dataKey));
                        }
                    } catch (JSONException e) {
                        stub.setTag(value);
                    }
                }
                break;
            case 3076010:
                if (Utils.isEL(value)) {
                    cache.put(stub, 3076010, value, 2);
                }else {
                    setField(stub, "mData", value);
                }
                break;
            case 3373707:
                if (Utils.isEL(value)) {
                    cache.put(stub, 3373707, value, 2);
                }else {
                    stub.setName(value);
                }
                break;
            case 62363524:
                cache.put(stub, 62363524, value, 1);
                break;
            case 90130308:
                cache.put(stub, 90130308, value, 1);
                break;
            case 92909918:
                cache.put(stub, 92909918, value, 1);
                break;
            case 94742904:
                if (Utils.isEL(value)) {
                    cache.put(stub, 94742904, value, 2);
                }else {
                    setField(stub, "mClass", value);
                }
                break;
            case 202355100:
                cache.put(stub, 202355100, value, 1);
                break;
            case 280523342:
                cache.put(stub, 280523342, value, 6);
                break;
            case 333432965:
                cache.put(stub, 333432965, value, 1);
                break;
            case 581268560:
                cache.put(stub, 581268560, value, 1);
                break;
            case 588239831:
                cache.put(stub, 588239831, value, 1);
                break;
            case 713848971:
                cache.put(stub, 713848971, value, 1);
                break;
            case 722830999:
                cache.put(stub, 722830999, value, 3);
                break;
            case 741115130:
                cache.put(stub, 741115130, value, 1);
                break;
            case 1248755103:
                cache.put(stub, 1248755103, value, 1);
                break;
            case 1292595405:
                if (Utils.isEL(value)) {
                    cache.put(stub, 1292595405, value, 2);
                }else {
                    stub.setBackgroundImage(value);
                }
                break;
            case 1349188574:
                cache.put(stub, 1349188574, value, 1);
                break;
            case 1438248735:
                cache.put(stub, 1438248735, value, 1);
                break;
            case 1438248736:
                cache.put(stub, 1438248736, value, 1);
                break;
            case 1443184528:
                // Unlike the sibling cases, this key is cached with type 7 rather than 2.
                if (Utils.isEL(value)) {
                    cache.put(stub, 1443184528, value, 7);
                }else {
                    setField(stub, "mDataTag", value);
                }
                break;
            case 1443186021:
                if (Utils.isEL(value)) {
                    cache.put(stub, 1443186021, value, 2);
                }else {
                    setField(stub, "mDataUrl", value);
                }
                break;
            case 1481142723:
                cache.put(stub, 1481142723, value, 1);
                break;
            // Besides caching the value, this case forces the layout height to -2 regardless of the value.
            case 1557524721:
                cache.put(stub, 1557524721, value, 1);
                stub.getComLayoutParams().mLayoutHeight = -2;
                break;
            case 1569332215:
                if (Utils.isEL(value)) {
                    cache.put(stub, 1569332215, value, 2);
                }else {
                    setField(stub, "mActionParam", value);
                }
                break;
            case 1697244536:
                cache.put(stub, 1697244536, value, 1);
                break;
            case 1941332754:
                cache.put(stub, 1941332754, value, 5);
                break;
            // Besides caching the value, this case forces the layout width to -2 regardless of the value.
            case 2003872956:
                cache.put(stub, 2003872956, value, 1);
                stub.getComLayoutParams().mLayoutWidth = -2;
                break;

            // Unknown keys are ignored silently.
            default:
                break;
        }

        return false;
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
        return false;
    }

    @Override
    public boolean setRPAttribute(int key, float value, ViewBase stub, ViewCache cache) {
        return false;
    }

    @Override
    public boolean setRPAttribute(int key, int value, ViewBase stub, ViewCache cache) {
        return false;
    }

    /**
     * The served ViewBase keeps these attribute fields protected; they are set by name.
     */
    private static void setField(ViewBase stub, String name, String value) {
        try {
            java.lang.reflect.Field field = ViewBase.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(stub, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
