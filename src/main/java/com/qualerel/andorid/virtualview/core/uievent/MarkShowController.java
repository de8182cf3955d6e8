/*
 * Decides whether a view should be hidden from a stored mark. setAttribute fills markKey from key
 * -1081306936, or leaves an EL value to the cache as a string. hideIfMarked then reads the view's
 * tag under markKey, looks that tag's text up through VVSPUtil, and sets the view to GONE when a
 * non-empty value is found. The attribute therefore has to be set before hideIfMarked can act, and
 * the lookup needs the view's display container to give a context.
 */
package com.qualerel.andorid.virtualview.core.uievent;

import android.text.TextUtils;

import com.libra.Utils;
import com.libra.virtualview.common.ViewBaseCommon;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.core.ViewCache;
import com.tmall.wireless.vaf.virtualview.core.ViewCache.Item;
import com.qualerel.andorid.virtualview.core.attribute.IAttributeParser;
import com.qualerel.andorid.virtualview.utils.VVSPUtil;

/**
 * description：标记隐藏控制类
 */
public class MarkShowController implements IAttributeParser {

    private String markKey; // 如果不需要隐藏，传null；
    private ViewBase view;

    public MarkShowController(ViewBase view){
        this.view = view;
    }

    @Override
    public boolean setAttribute(int key, String value, ViewBase stub, ViewCache cache) {
        boolean result = false;
        switch(key){
            case -1081306936:
                if (Utils.isEL(value)) {
                    cache.put(stub, -1081306936, value, Item.TYPE_STRING);
                }else {
                    // An empty literal leaves markKey empty, so hideIfMarked then does nothing.
                    markKey = value;
                }
                // The key counts as handled whether the value was cached or stored.
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    public String getMarkKey(){
        return markKey;
    }

    /**
     * Sets view visibility ViewBaseCommon.GONE only when markKey is non-empty and a non-empty value is stored
     * under view.getTag(markKey). It never makes the view visible again.
     */
    public void hideIfMarked(){
        if (!TextUtils.isEmpty(markKey)) {
            // This is a two-step lookup. For example, with markKey "k" and the tag "k" equal to
            // "b1", the value stored under "b1" decides visibility. A tag that is not a String
            // makes the cast throw ClassCastException.
            String markValue = VVSPUtil.getString(view.getDisplayViewContainer().getContext().getApplicationContext(), (String) view.getTag(markKey));
            if (!TextUtils.isEmpty(markValue)) {
                view.setVisibility(ViewBaseCommon.GONE);
            }
        }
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
}
