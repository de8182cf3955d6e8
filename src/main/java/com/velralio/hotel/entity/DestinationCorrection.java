package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 目的地纠错: the destinations the server suggests when the searched one looks mistyped.
 */
public class DestinationCorrection implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Public and null unless assigned; nothing here copies or checks the list.
     */
    public List<RegionResult> CorrectItems;
}
