/*
 * One line of cash-back text: the full text, the part to highlight and its colour in
 * highlightClolor. The fields carry no JSON annotations, so their keys follow default naming from
 * the accessors, and the setters store values unchecked.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class CashBackLine implements Serializable {
    private static final long serialVersionUID = 1L;
    private String desc;
    
    private String highlightDesc;
    
    private String highlightClolor;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHighlightDesc() {
        return highlightDesc;
    }

    public void setHighlightDesc(String highlightDesc) {
        this.highlightDesc = highlightDesc;
    }

    public String getHighlightClolor() {
        return highlightClolor;
    }

    public void setHighlightClolor(String highlightClolor) {
        this.highlightClolor = highlightClolor;
    }
    
}
