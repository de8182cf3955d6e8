package com.velralio.hotel.entity;

import java.io.Serializable;

public class Url implements Serializable {

    private static final long serialVersionUID = 1L;

    public String replaceFirst(String regex, String replacement) {
        return null;
        // BODY
    }
}
