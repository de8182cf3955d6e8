/*
 * Groups a duplicate order's id, a description string and a list of Op actions, all as public
 * fields.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class DupOrderOp implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<Op> actions;
    public String des;
    public String duplicateOrderId;
}
