/*
 * Holds a string-to-string room id map and a room id list, each starting as an empty mutable
 * collection; the getters return these same objects, so changes made through them change this
 * holder.
 */
package com.velralio.hotel.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareRoomIdKeyMap {
    private Map<String,String> roomIdMap=new HashMap<>();

    public Map<String, String> getRoomIdMap() {
        return roomIdMap;
    }

    public void setRoomIdMap(Map<String, String> roomIdMap) {
        this.roomIdMap = roomIdMap;
    }

    private List<String> roomIdList=new ArrayList<>();

    public List<String> getRoomIdList() {
        return roomIdList;
    }

    public void setRoomIdList(List<String> roomIdList) {
        this.roomIdList = roomIdList;
    }
}
