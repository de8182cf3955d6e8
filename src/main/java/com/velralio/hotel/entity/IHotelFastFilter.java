/*
 * One quick-filter entry: a display name, a type code, an optional first-level FilterItemResult,
 * its child items, the selected children and a checked flag. The five-argument constructor fixes
 * the name, type, original and option list. After that, only the selection list and the checked
 * flag change, through their setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class IHotelFastFilter implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<FilterItemResult> filterItemResults;
    private String name;
    private FilterItemResult original;
    private List<FilterItemResult> selectItemResultList;
    private int type;
    /**
     * No constructor sets this flag, so every new filter starts unchecked.
     */
    private boolean checked;

    /**
     * Leaves every field null, false or 0; since 0 is a real type code, a default instance looks
     * like a type-0 filter.
     */
    public IHotelFastFilter() {
    }

    /**
     * @param name                 展示名称
     * @param type                 快筛类型（0 二级，2 二级列表，3 单项，4 三级，5 商务/休闲）
     * @param original             对应的一级筛选项，可为 null
     * @param filterItemResults    子筛选项
     * @param selectItemResultList 已选中的子筛选项
     */
    public IHotelFastFilter(String name, int type, FilterItemResult original, List<FilterItemResult> filterItemResults, List<FilterItemResult> selectItemResultList) {
        this.name = name;
        this.type = type;
        this.original = original;
        // The lists are stored as passed, not copied, so later edits by the caller change this
        // filter.
        this.filterItemResults = filterItemResults;
        this.selectItemResultList = selectItemResultList;
    }

    public List<FilterItemResult> getFilterItemResults() {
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

    /**
     * Replaces the whole selection; nothing checks that the new items come from filterItemResults.
     */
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
