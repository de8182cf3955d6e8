package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelWendaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String moduleTitle;
    private String noQaInfo;
    private List<Object> qaList;
    private String topButton;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getNoQaInfo() {
        return noQaInfo;
    }

    public List<Object> getQaList() {
        return qaList;
    }

    public String getTopButton() {
        return topButton;
    }
}
