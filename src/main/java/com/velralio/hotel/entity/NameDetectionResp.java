/*
 * Carries the single tip string of a name check, with a plain getter and setter and nothing else.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class NameDetectionResp implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 入住人姓名检测的提示文案，姓名无问题时为空 */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
