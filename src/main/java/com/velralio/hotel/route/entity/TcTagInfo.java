/*
 * Serializable tag with id, name, type and type key, and its latitude and longitude kept as
 * strings.
 */
package com.velralio.hotel.route.entity;

import java.io.Serializable;

public class TcTagInfo implements Serializable {
    public String tagId;// 标签ID
    public String tagLat;// 标签纬度
    public String tagLon;// 标签经度
    public String tagName;// 标签名字
    public String tagType;
    public String tagTypeKey;

}
