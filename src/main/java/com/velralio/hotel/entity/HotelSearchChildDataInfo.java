/*
 * Node of a selectable option tree, holding a child list, a parent back-link, name and nameEN,
 * detail text, a FilterItemResult tag, transfer stations, a select type, and leaf and select
 * flags. The only logic is hasSelectedLeaf, which searches down through childDataInfos
 * depth-first.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelSearchChildDataInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<HotelSearchChildDataInfo> childDataInfos;
    private String detailInfo;
    private String name;
    private String nameEN;
    /**
     * setChildDataInfos does not set parent on the children, so a caller building the tree must
     * link both sides.
     */
    private HotelSearchChildDataInfo parent;
    private String parentName;
    private int selectType;
    private FilterItemResult tag;
    private List<String> transferStation;
    /**
     * Decides how hasSelectedLeaf treats the node: a leaf answers with its own select flag, and
     * any other node answers from its children.
     */
    private boolean leaf;
    private boolean select;

    public List<HotelSearchChildDataInfo> getChildDataInfos() {
        return childDataInfos;
    }

    public void setChildDataInfos(List<HotelSearchChildDataInfo> childDataInfos) {
        this.childDataInfos = childDataInfos;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public HotelSearchChildDataInfo getParent() {
        return parent;
    }

    public void setParent(HotelSearchChildDataInfo parent) {
        this.parent = parent;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public FilterItemResult getTag() {
        return tag;
    }

    public void setTag(FilterItemResult tag) {
        this.tag = tag;
    }

    public List<String> getTransferStation() {
        return transferStation;
    }

    public void setTransferStation(List<String> transferStation) {
        this.transferStation = transferStation;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Whether this node, or any node below it, is a selected leaf. */
    public boolean hasSelectedLeaf() {
        if (leaf) {
            return select;
        }
        // An inner node with a null or empty child list yields false, and its own select flag is
        // never read.
        if (childDataInfos != null) {
            for (HotelSearchChildDataInfo child : childDataInfos) {
                // Null children are skipped and the loop stops at the first hit. Example: root has
                // A (unselected leaf) and B (inner) with child C (selected leaf); A gives false, B
                // recurses to C, which gives true, so root returns true. A child list that leads
                // back to an ancestor recurses until StackOverflowError.
                if (child != null && child.hasSelectedLeaf()) {
                    return true;
                }
            }
        }
        return false;
    }
}
