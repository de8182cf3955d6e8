/*
 * Pairs a list of ProductTagInfo entitlement tags with a theme string, both public fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class EntitlementCloudTags implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<ProductTagInfo> entitlementTags;
    public String theme;
}
