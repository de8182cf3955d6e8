/*
 * A single click event whose name string keys the event containers' maps.
 */
package com.qualerel.andorid.virtualview.core.uievent;

public enum EventEnum {
    CLICK("click");
    public String name;
    EventEnum(String name){
        this.name = name;
    }
}
