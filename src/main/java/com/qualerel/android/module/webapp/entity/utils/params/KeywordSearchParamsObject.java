/*
 * Keyword search parameters wrapping a single CityInfoObject.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class KeywordSearchParamsObject extends BaseParamsObject {
    public CityInfoObject cityInfo;
}
