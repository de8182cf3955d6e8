package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class IHotelFastFilter implements Serializable {

    private static final long serialVersionUID = 1L;
    private String filterItemResults;
    private boolean name;
    private String original;
    private List<Object> selectItemResultList;
    private int type;
    private boolean checked;

    public String getFilterItemResults() {
        return filterItemResults;
    }

    public boolean getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public List<Object> getSelectItemResultList() {
        return selectItemResultList;
    }

    public void setSelectItemResultList(List<Object> selectItemResultList) {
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
