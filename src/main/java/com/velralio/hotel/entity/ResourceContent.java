/*
 * Exposes a content string, a jump link and a position id through getters only, with no setters in
 * this class.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ResourceContent implements Serializable {

    private static final long serialVersionUID = 1L;
    private String content;
    private String jumpLink;
    private String positionId;

    public String getContent() {
        return content;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPositionId() {
        return positionId;
    }
}
