/*
 * Read-only activity entry with an id, an image string and a jump path; having no setters, its
 * fields stay null unless filled from outside the declared methods.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ListCityAdvInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String activityId;
    private String activityImg;
    private String jumpPath;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getJumpPath() {
        return jumpPath;
    }
}
