/*
 * Records a hotel's place in a ranking as three ints: level, level id and rank-list id. There are
 * setters and no getters, so the values are read back by whatever serializes the object.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelRankListInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int level;
    private int levelId;
    private int rankListId;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setRankListId(int rankListId) {
        this.rankListId = rankListId;
    }
}
