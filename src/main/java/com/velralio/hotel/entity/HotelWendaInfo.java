/*
 * Q&A module holding a title, a NoQaInfo for the empty state, the question list and a top button,
 * all read through getters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelWendaInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String moduleTitle;
    private NoQaInfo noQaInfo;
    /**
     * Elements are typed Object, so a reader must check and cast each one.
     */
    private List<Object> qaList;
    private TopButton topButton;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public NoQaInfo getNoQaInfo() {
        return noQaInfo;
    }

    public List<Object> getQaList() {
        return qaList;
    }

    public TopButton getTopButton() {
        return topButton;
    }
}
