/*
 * A response holding the statutory holidays and adjusted workdays that DatePickerRecyclerView
 * marks.
 */
package com.velralio.lib.ui.view.calendar;

import com.velralio.framework.netmid.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 法定节假日与调休上班日
 */
public class GetStatutoryHoliday extends BaseResponse<String> {
    private static final long serialVersionUID = 1L;

    /**
     * Each entry is keyed by its day in DatePickerRecyclerView.setRestWorkDayList. A null list
     * clears all marks.
     */
    public List<StatutoryHoliday> data;

    public static class StatutoryHoliday implements Serializable {
        private static final long serialVersionUID = 1L;
        /** 休息日 */
        public static final int TYPE_REST = 1;
        /** 调休上班日 */
        public static final int TYPE_WORK = 2;

        /** yyyy-MM-dd */
        public String day;
        /** TYPE_REST 或 TYPE_WORK */
        public int type;
        /** 节日名 */
        public String name;
    }
}
