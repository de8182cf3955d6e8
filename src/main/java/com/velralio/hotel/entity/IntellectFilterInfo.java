package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class IntellectFilterInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Object> intellectFilter;

    public List<Object> getIntellectFilter() {
        return intellectFilter;
    }
}
