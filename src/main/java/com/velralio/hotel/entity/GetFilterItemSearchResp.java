/*
 * Groups three public FilterItemResult lists; only region also has a getter, so filter and
 * priceStar are read directly as fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetFilterItemSearchResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<FilterItemResult> filter;
    public List<FilterItemResult> priceStar;
    public List<FilterItemResult> region;

    public List<FilterItemResult> getRegion() {
        return region;
    }
}
