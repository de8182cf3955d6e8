/*
 * Serializable pair of a tag's jump name and jump URL, exposed read-only through getters, with no
 * setters declared here.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class TopButton implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tagJumpName;
    private String tagJumpUrl;

    public String getTagJumpName() {
        return tagJumpName;
    }

    public String getTagJumpUrl() {
        return tagJumpUrl;
    }
}
