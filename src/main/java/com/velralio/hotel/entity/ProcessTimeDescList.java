/*
 * Holds a list of info strings together with an int Position, both plain bean properties; Position
 * reads 0 and Infos null until set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class ProcessTimeDescList implements Serializable {


    private static final long serialVersionUID = 1L;
    private List<String> Infos;
    private int Position;


    public List<String> getInfos() {
        return Infos;
    }

    public void setInfos(List<String> infos) {
        Infos = infos;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }


}
