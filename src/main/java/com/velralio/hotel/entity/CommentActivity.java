/*
 * Holds a review activity's id, name, description, batch numbers and picture url as public fields,
 * read and written directly.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 点评抵扣活动
 *
 */
public class CommentActivity implements Serializable{

    /**
     * 点评活动id
     */
    public String activityId;

    /**
     * 点评活动名字
     */
    public String activityName;

    /**
     * 点评活动描述
     */
    public String activityDesc;


    /**
     * A list of batch number strings, null until assigned.
     */
    public List<String> batchNoList;

    /**
     * 活动图片url
     */
    public String activityPicUrl;

}
