/*
 * Read-only tag holding text content and a jump URL string; with no setters, both stay null unless
 * filled externally.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class NoQaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tagContent;
    private String tagJumpUrl;

    public String getTagContent() {
        return tagContent;
    }

    public String getTagJumpUrl() {
        return tagJumpUrl;
    }
}
