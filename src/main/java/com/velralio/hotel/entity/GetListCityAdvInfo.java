/*
 * Wraps one public ListCityAdvInfo field, null until a caller assigns it.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetListCityAdvInfo implements Serializable {

    public ListCityAdvInfo listCityAdvInfo;
    private static final long serialVersionUID = 1L;
}
