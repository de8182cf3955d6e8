/*
 * Result holding picked travelers as untyped key-value maps, one HashMap per traveler, not fixed
 * entity classes.
 */
package com.qualerel.android.module.webapp.entity.user.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

import java.util.ArrayList;
import java.util.HashMap;

public class PickCommonTravelersCBData extends BaseCBObject {
    public ArrayList<HashMap<String, Object>> travelers;
}
