/*
 * Serializable type with no fields; it declares only a fixed serialVersionUID.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * 满减促销的说明
 */
public class FullCutDesc implements Serializable {
    private static final long serialVersionUID = 1L;
}
