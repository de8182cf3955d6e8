package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * Common base of the additional products sold with a hotel order (season card and the like).
 */
public class AdditionProductCommon implements Serializable {
    /**
     * Fixed at 1; changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;
}
