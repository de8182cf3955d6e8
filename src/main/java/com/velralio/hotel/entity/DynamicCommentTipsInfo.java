/*
 * Carries no instance data: only two string constants, each equal to its own name, plus the
 * serialization version.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class DynamicCommentTipsInfo implements Serializable {

    public static final String iconURL = "iconURL";
    public static final String labelContent = "labelContent";
    private static final long serialVersionUID = 1L;
}
