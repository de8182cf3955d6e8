/*
 * Serializable advantage reminder with two public lists of multi-colour text segments, main
 * content and description.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.entity.GlobalOldEntity.IHotelListV2Result;

import java.io.Serializable;
import java.util.List;

public class AdvantageReminder implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 优势提醒的正文与说明，每段带自己的颜色 */
    public List<IHotelListV2Result.MultiColorText> content;
    public List<IHotelListV2Result.MultiColorText> desc;
}
