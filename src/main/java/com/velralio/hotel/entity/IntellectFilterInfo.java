/*
 * Wraps the intellectFilter list of FilterItemResult entries, read through one getter; the list is
 * null when absent.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class IntellectFilterInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<FilterItemResult> intellectFilter;

    public List<FilterItemResult> getIntellectFilter() {
        return intellectFilter;
    }
}
