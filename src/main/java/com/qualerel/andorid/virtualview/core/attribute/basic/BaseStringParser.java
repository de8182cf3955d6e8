/*
 * Routes a string attribute, picked by integer key, either into ViewCache or straight onto the
 * ViewBase. Layout, padding, border, colour, gravity and visibility keys are never checked for
 * Utils.isEL. They are stored raw in the cache with an Item type tag, so the conversion happens
 * there and not here. Text-like keys check Utils.isEL first and otherwise apply the literal
 * through a public setter or through setField. Whatever the key, the string overload returns
 * false, and the numeric and Object overloads do nothing.
 */
package com.qualerel.andorid.virtualview.core.attribute.basic;

import android.text.TextUtils;

import com.libra.Utils;
import com.libra.virtualview.common.LayoutCommon;
import com.libra.virtualview.common.StringBase;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;
import com.qualerel.andorid.virtualview.core.attribute.IAttributeParser;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseStringParser implements IAttributeParser
{

    // keys are the hash codes of the attribute names
    @Override
    public boolean setAttribute(int key, String value, ViewBase stub, ViewCache cache) {
        // Every case ends in break, so control always reaches the final return false, and a caller
        // cannot tell a handled key from an unknown one by the result.
        switch(key)
        {
            case StringBase.STR_ID_layoutMarginTop:
                // Nothing on stub changes for cached keys. The string stays as written until the
                // cache converts it to the tagged type.
                cache.put(stub, StringBase.STR_ID_layoutMarginTop, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_paddingLeft:
                cache.put(stub, StringBase.STR_ID_paddingLeft, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_action:
                // When Utils.isEL accepts the value it is stored in the cache with Item.TYPE_STRING for later
                // resolution, and the field is left untouched. Otherwise the literal is assigned
                // directly.
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_action, value, Item.TYPE_STRING);
                }else {
                    // A literal goes straight into the named ViewBase field. If that field name is
                    // absent, the IllegalStateException from setField propagates out of
                    // setAttribute.
                    setField(stub, "mAction", value);
                }
                break;
            case StringBase.STR_ID_autoDimDirection:
                cache.put(stub, StringBase.STR_ID_autoDimDirection, value, Item.TYPE_INT);
                break;
            case StringBase.STR_ID_background:
                cache.put(stub, StringBase.STR_ID_background, value, Item.TYPE_COLOR);
                break;
            case StringBase.STR_ID_borderTopLeftRadius:
                cache.put(stub, StringBase.STR_ID_borderTopLeftRadius, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_padding:
                cache.put(stub, StringBase.STR_ID_padding, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_dataParam:
                // Same split as action: an isEL value is cached as a string, and any other value
                // is written into mDataParam.
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_dataParam, value, Item.TYPE_STRING);
                }else {
                    setField(stub, "mDataParam", value);
                }
                break;
            case StringBase.STR_ID_tag:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_tag, value, Item.TYPE_STRING);
                    // An EL tag stops here, so it is never parsed as JSON and never passed to
                    // setTag.
                    break;
                }
                // A value that does not parse as a JSON object is kept whole as the tag. A parsed one
                // is spread key by key through stub.setTag, with each value read by getString. An empty
                // value changes nothing.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // For example, {"a":"1","b":"2"} gives setTag("a","1") and
                        // setTag("b","2"). The value hello, or an array such as [1], is not a JSON
                        // object, so the constructor throws and the catch sets the whole text.
                        JSONObject json = new JSONObject(value);
                        Iterator keys = json.keys();
                        String dataKey;
                        while (keys.hasNext()) {
                            // json.keys() is a raw Iterator, so the cast is needed; org.json keys
                            // are always strings.
                            dataKey  = (String) keys.next();
                            // If a later key fails in getString, keys already passed to stub.setTag
                            // stay applied and the tag is still set.
                            stub.setTag(dataKey, json.getString(dataKey));
                        }
                    } catch (JSONException e) {
                        // The one-argument setTag is used here, unlike the keyed setTag in the
                        // loop above.
                        stub.setTag(value);
                    }
                }
                break;
            case StringBase.STR_ID_data:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_data, value, Item.TYPE_STRING);
                }else {
                    setField(stub, "mData", value);
                }
                break;
            case StringBase.STR_ID_name:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_name, value, Item.TYPE_STRING);
                }else {
                    // name and backgroundImage go through public setters rather than reflection.
                    stub.setName(value);
                }
                break;
            case StringBase.STR_ID_layoutMarginRight:
                cache.put(stub, StringBase.STR_ID_layoutMarginRight, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_paddingTop:
                cache.put(stub, StringBase.STR_ID_paddingTop, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_alpha:
                cache.put(stub, StringBase.STR_ID_alpha, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_class:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_class, value, Item.TYPE_STRING);
                }else {
                    setField(stub, "mClass", value);
                }
                break;
            case StringBase.STR_ID_paddingBottom:
                cache.put(stub, StringBase.STR_ID_paddingBottom, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_gravity:
                cache.put(stub, StringBase.STR_ID_gravity, value, Item.TYPE_GRAVITY);
                break;
            case StringBase.STR_ID_borderTopRightRadius:
                cache.put(stub, StringBase.STR_ID_borderTopRightRadius, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_borderBottomLeftRadius:
                cache.put(stub, StringBase.STR_ID_borderBottomLeftRadius, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_borderBottomRightRadius:
                cache.put(stub, StringBase.STR_ID_borderBottomRightRadius, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_paddingRight:
                cache.put(stub, StringBase.STR_ID_paddingRight, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_borderColor:
                cache.put(stub, StringBase.STR_ID_borderColor, value, Item.TYPE_COLOR);
                break;
            case StringBase.STR_ID_borderWidth:
                cache.put(stub, StringBase.STR_ID_borderWidth, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_layoutMarginLeft:
                cache.put(stub, StringBase.STR_ID_layoutMarginLeft, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_backgroundImage:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_backgroundImage, value, Item.TYPE_STRING);
                }else {
                    // A literal image reference is applied at once; only an EL value is left for
                    // the cache to resolve.
                    stub.setBackgroundImage(value);
                }
                break;
            case StringBase.STR_ID_borderRadius:
                cache.put(stub, StringBase.STR_ID_borderRadius, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_autoDimX:
                cache.put(stub, StringBase.STR_ID_autoDimX, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_autoDimY:
                cache.put(stub, StringBase.STR_ID_autoDimY, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_dataTag:
                // Unlike the sibling cases, this key is cached with Item.TYPE_OBJECT rather than Item.TYPE_STRING.
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_dataTag, value, Item.TYPE_OBJECT);
                }else {
                    setField(stub, "mDataTag", value);
                }
                break;
            case StringBase.STR_ID_dataUrl:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_dataUrl, value, Item.TYPE_STRING);
                }else {
                    setField(stub, "mDataUrl", value);
                }
                break;
            case StringBase.STR_ID_layoutMarginBottom:
                cache.put(stub, StringBase.STR_ID_layoutMarginBottom, value, Item.TYPE_FLOAT);
                break;
            // Besides caching the value, this case forces the layout height to WRAP_CONTENT regardless of the value.
            case StringBase.STR_ID_layoutHeight:
                cache.put(stub, StringBase.STR_ID_layoutHeight, value, Item.TYPE_FLOAT);
                stub.getComLayoutParams().mLayoutHeight = LayoutCommon.WRAP_CONTENT;
                break;
            case StringBase.STR_ID_actionParam:
                if (Utils.isEL(value)) {
                    cache.put(stub, StringBase.STR_ID_actionParam, value, Item.TYPE_STRING);
                }else {
                    setField(stub, "mActionParam", value);
                }
                break;
            case StringBase.STR_ID_layoutMargin:
                cache.put(stub, StringBase.STR_ID_layoutMargin, value, Item.TYPE_FLOAT);
                break;
            case StringBase.STR_ID_visibility:
                cache.put(stub, StringBase.STR_ID_visibility, value, Item.TYPE_VISIBILITY);
                break;
            // Besides caching the value, this case forces the layout width to WRAP_CONTENT regardless of the value.
            case StringBase.STR_ID_layoutWidth:
                cache.put(stub, StringBase.STR_ID_layoutWidth, value, Item.TYPE_FLOAT);
                stub.getComLayoutParams().mLayoutWidth = LayoutCommon.WRAP_CONTENT;
                break;

            // Keys meant for other parsers land here and are ignored without any error.
            default:
                break;
        }

        // A handled key and an unhandled key return the same value.
        return false;
    }

    /**
     * The same keys arriving as float, int or Object are not handled by this parser; only the
     * string form is.
     */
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
            // The lookup is made on ViewBase.class, not stub.getClass(), so it finds only fields
            // declared directly on ViewBase, whatever subclass stub is.
            java.lang.reflect.Field field = ViewBase.class.getDeclaredField(name);
            // Without setAccessible(true), writing to a non-public field throws
            // IllegalAccessException.
            field.setAccessible(true);
            field.set(stub, value);
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException are both
            // ReflectiveOperationException, so they leave as an unchecked exception with the cause
            // attached.
            throw new IllegalStateException(e);
        }
    }
}
