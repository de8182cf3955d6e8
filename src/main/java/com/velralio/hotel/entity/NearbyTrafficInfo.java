/*
 * Describes one nearby place with an id, a type, a name and a description text.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class NearbyTrafficInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The type codes run from 1 to 7. setType stores any int without checking it against them, and
     * type is 0 until it is set.
     */
    public static final int TYPE_JICHANG_1 = 1;
    public static final int TYPE_HUOCHEZHAN_2 = 2;
    public static final int TYPE_GONGJIAOZHAN_3 = 3;
    public static final int TYPE_DITIE_4 = 4;
    public static final int TYPE_QITA_5 = 5;
    public static final int TYPE_DAXUE_6 = 6;
    public static final int TYPE_YIYUAN_7 = 7;

    /**
     * id and type default to 0, and name and trafficDesc default to null.
     */
    private int id;
    private int type;
    private String name;
    private String trafficDesc;

    public int getType(){
        return this.type;
    }
    public void setType(int type){
        this.type = type;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTrafficDesc() {
        return trafficDesc;
    }
    public void setTrafficDesc(String trafficDesc) {
        this.trafficDesc = trafficDesc;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
}
