/*
 * Item options as a list of untyped Objects, so the shape of each element is left to the reader.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class ItemParamsObject extends BaseParamsObject {
    /**
     * 选项
     */
    public ArrayList<Object> itemList;
}
