/*
 * Extends BaseResponse with a list of ResourceContent taken from the homepage package, not the
 * same-named type in this package.
 */
package com.velralio.hotel.entity;

import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

public class ContentResourceResp extends BaseResponse {
    public List<com.velralio.hotel.tchotel.homepage.entity.ResourceContent> contentList;
}
