/*
 * Background style exposed through getters: a single color string, a list of gradient color
 * strings, and a flag for whether gradients are supported.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;
import java.util.List;

public class OperationBackGroundElement implements Serializable {

    private static final long serialVersionUID = 1L;
    private String backGroundColor;
    /**
     * Null when absent, so a reader that checks the flag still needs a null check on this list.
     */
    private List<String> backGroundGradientColors;
    private boolean supportGroundGradientColors;

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public List<String> getBackGroundGradientColors() {
        return backGroundGradientColors;
    }

    public boolean isSupportGroundGradientColors() {
        return supportGroundGradientColors;
    }
}
