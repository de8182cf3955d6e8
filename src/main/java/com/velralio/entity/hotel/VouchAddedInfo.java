/*
 * Serializable type with no fields, declaring only a fixed serialVersionUID of 1.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * 担保的附加说明
 */
public class VouchAddedInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
