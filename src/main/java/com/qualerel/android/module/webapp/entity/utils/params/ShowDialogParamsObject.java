/*
 * Dialog request: a title and a list of ShowInfoObject rows.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class ShowDialogParamsObject extends BaseParamsObject {
    public String title;
    public ArrayList<ShowInfoObject> showList;
}
