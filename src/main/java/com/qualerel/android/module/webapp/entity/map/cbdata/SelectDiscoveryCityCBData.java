/*
 * Callback data for the discovery city picker: the chosen tab type and city.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class SelectDiscoveryCityCBData extends BaseCBObject {

    public String tabType;

    public DiscoveryCityObject discoveryCity;
}
