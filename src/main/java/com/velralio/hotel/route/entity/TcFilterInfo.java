/*
 * Serializable filter tag holding an id, a linked tag id and a value.
 */
package com.velralio.hotel.route.entity;

import java.io.Serializable;

public class TcFilterInfo implements Serializable {
    public String tagId;
    public String tagLinkId;
    public String tagValue;
}
