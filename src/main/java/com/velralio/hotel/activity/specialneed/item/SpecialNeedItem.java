/*
 * One titled section of option groups in the preference list; its callback lets a row refresh the
 * list after a click and hand back the typed special-needs text.
 */
package com.velralio.hotel.activity.specialneed.item;

import com.velralio.hotel.entity.HotelSpecialNeed;

import java.io.Serializable;
import java.util.List;

public class SpecialNeedItem implements Serializable {
    public String title;//可选框标题那一行

    public String des;

    public List<HotelSpecialNeed> list;

    public CheckSpecailNeed specailNeed;

    public interface CheckSpecailNeed {
        /**
         * 点击某个选项，刷新列表
         */
        void oncheckSpecailNeed();

        /**
         * 设置特殊要求
         */
        void setSpecialNeedsContent(String specialNeedsContent);
    }
}
