/*
 * Serializable ranking-list entry holding ids, a name, a rank, a type, level data, two icons, a
 * head picture name and a jump link. The id, level, levelId and name fields can be changed through
 * setters; the rest are read-only here.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class RankingListInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String headPictureName;
    private String icon1;
    private String icon2;
    private int id;
    private String jumpLink;
    /**
     * level and levelId are separate ints with separate setters; nothing keeps them consistent, so
     * updating one leaves the other unchanged.
     */
    private int level;
    private int levelId;
    private String name;
    private int rank;
    private int type;
    private String levelName;

    public String getHeadPictureName() {
        return headPictureName;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIcon2() {
        return icon2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
