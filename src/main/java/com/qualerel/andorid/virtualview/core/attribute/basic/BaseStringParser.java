package com.qualerel.andorid.virtualview.core.attribute.basic;

import android.text.TextUtils;

import com.draroro.Utils;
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
                cache.a(stub, -2037919555, value, 1);
                break;
            case -1501175880:
                cache.a(stub, -1501175880, value, 1);
                break;
            case -1422950858:
                // When Utils.a accepts the value it is stored in the cache with type 2 for later
                // resolution, and the field is left untouched. Otherwise the literal is assigned
                // directly.
                if (Utils.a(value)) {
                    cache.a(stub, -1422950858, value, 2);
                }else {
                    stub.D = value;
                }
                break;
            case -1422893274:
                cache.a(stub, -1422893274, value, 0);
                break;
            case -1332194002:
                cache.a(stub, -1332194002, value, 3);
                break;
            case -1228066334:
                cache.a(stub, -1228066334, value, 1);
                break;
            case -806339567:
                cache.a(stub, -806339567, value, 1);
                break;
            case -377785597:
                if (Utils.a(value)) {
                    cache.a(stub, -377785597, value, 2);
                }else {
                    stub.y = value;
                }
                break;
            case 114586:
                if (Utils.a(value)) {
                    cache.a(stub, 114586, value, 2);
                    break;
                }
                // A value that does not parse as a JSON object is kept whole in ab. A parsed one
                // is spread key by key through stub.a, with each value read by getString. An empty
                // value changes nothing.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject json = new JSONObject(value);
                        Iterator keys = json.keys();
                        String dataKey;
                        while (keys.hasNext()) {
                            dataKey  = (String) keys.next();
                            // If a later key fails in getString, keys already passed to stub.a
                            // stay applied and ab is still set.
                            stub.a(dataKey, json.getString(dataKey));
                        }
                    } catch (JSONException e) {
                        stub.ab = value;
                    }
                }
                break;
            case 3076010:
                if (Utils.a(value)) {
                    cache.a(stub, 3076010, value, 2);
                }else {
                    stub.B = value;
                }
                break;
            case 3373707:
                if (Utils.a(value)) {
                    cache.a(stub, 3373707, value, 2);
                }else {
                    stub.aa = value;
                }
                break;
            case 62363524:
                cache.a(stub, 62363524, value, 1);
                break;
            case 90130308:
                cache.a(stub, 90130308, value, 1);
                break;
            case 92909918:
                cache.a(stub, 92909918, value, 1);
                break;
            case 94742904:
                if (Utils.a(value)) {
                    cache.a(stub, 94742904, value, 2);
                }else {
                    stub.V = value;
                }
                break;
            case 202355100:
                cache.a(stub, 202355100, value, 1);
                break;
            case 280523342:
                cache.a(stub, 280523342, value, 6);
                break;
            case 333432965:
                cache.a(stub, 333432965, value, 1);
                break;
            case 581268560:
                cache.a(stub, 581268560, value, 1);
                break;
            case 588239831:
                cache.a(stub, 588239831, value, 1);
                break;
            case 713848971:
                cache.a(stub, 713848971, value, 1);
                break;
            case 722830999:
                cache.a(stub, 722830999, value, 3);
                break;
            case 741115130:
                cache.a(stub, 741115130, value, 1);
                break;
            case 1248755103:
                cache.a(stub, 1248755103, value, 1);
                break;
            case 1292595405:
                if (Utils.a(value)) {
                    cache.a(stub, 1292595405, value, 2);
                }else {
                    stub.c(value);
                }
                break;
            case 1349188574:
                cache.a(stub, 1349188574, value, 1);
                break;
            case 1438248735:
                cache.a(stub, 1438248735, value, 1);
                break;
            case 1438248736:
                cache.a(stub, 1438248736, value, 1);
                break;
            case 1443184528:
                // Unlike the sibling cases, this key is cached with type 7 rather than 2.
                if (Utils.a(value)) {
                    cache.a(stub, 1443184528, value, 7);
                }else {
                    stub.C = value;
                }
                break;
            case 1443186021:
                if (Utils.a(value)) {
                    cache.a(stub, 1443186021, value, 2);
                }else {
                    stub.x = value;
                }
                break;
            case 1481142723:
                cache.a(stub, 1481142723, value, 1);
                break;
            // Besides caching the value, this case forces Z.b to -2 regardless of the value.
            case 1557524721:
                cache.a(stub, 1557524721, value, 1);
                stub.Z.b = -2;
                break;
            case 1569332215:
                if (Utils.a(value)) {
                    cache.a(stub, 1569332215, value, 2);
                }else {
                    stub.E = value;
                }
                break;
            case 1697244536:
                cache.a(stub, 1697244536, value, 1);
                break;
            case 1941332754:
                cache.a(stub, 1941332754, value, 5);
                break;
            // Besides caching the value, this case forces Z.a to -2 regardless of the value.
            case 2003872956:
                cache.a(stub, 2003872956, value, 1);
                stub.Z.a = -2;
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
}
