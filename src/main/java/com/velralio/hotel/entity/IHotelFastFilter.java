package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class IHotelFastFilter implements Serializable {

    private static final long serialVersionUID = 1L;
    private int filterItemResults;
    private String name;
    private FilterItemResult original;
    private List<FilterItemResult> selectItemResultList;
    private int type;
    private boolean checked;

    public IHotelFastFilter() {
    }

    public IHotelFastFilter(String arg0, int arg1, Object arg2, List<FilterItemResult> arg3, List<FilterItemResult> arg4) {
        // CTOR
    }

    public IHotelFastFilter(String arg0, int arg1, FilterItemResult arg2, List<FilterItemResult> arg3, List<FilterItemResult> arg4) {
        // CTOR
    }

    public IHotelFastFilter(String arg0, int arg1, FilterItemResult arg2, Object arg3, List<FilterItemResult> arg4) {
        // CTOR
    }

    public IHotelFastFilter(String arg0, int arg1, FilterItemResult arg2, Object arg3, Object arg4) {
        // CTOR
    }

    public int getFilterItemResults() {
        return filterItemResults;
    }

    public String getName() {
        return name;
    }

    public FilterItemResult getOriginal() {
        return original;
    }

    public List<FilterItemResult> getSelectItemResultList() {
        return selectItemResultList;
    }

    public void setSelectItemResultList(List<FilterItemResult> selectItemResultList) {
        this.selectItemResultList = selectItemResultList;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
