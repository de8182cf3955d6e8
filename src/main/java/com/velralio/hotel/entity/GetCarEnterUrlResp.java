/*
 * Carries one URL string, readable by getter only and null until filled elsewhere.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetCarEnterUrlResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }
}
