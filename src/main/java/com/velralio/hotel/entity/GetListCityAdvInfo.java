package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetListCityAdvInfo implements Serializable {

    public static final String listCityAdvInfo = "listCityAdvInfo";
    private static final long serialVersionUID = 1L;
}
