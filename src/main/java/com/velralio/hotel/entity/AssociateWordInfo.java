package com.velralio.hotel.entity;

import java.io.Serializable;

public class AssociateWordInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String associateWords;
    public String recommendDesc;

    public static class AssociateWord implements Serializable {
    }
}
