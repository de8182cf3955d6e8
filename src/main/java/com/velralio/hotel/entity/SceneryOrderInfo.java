/*
 * Public fields for a ticket order: scene id, contact, ticket list, remark, cost and pay totals as
 * BigDecimal, and a ticket count.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SceneryOrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String sceneId;
    public TicketContactInfo ticketContactInfo;
    public List<Object> ticketInfoList;
    public String ticketsRemark;
    public BigDecimal totalCostSumPrice;
    public BigDecimal totalPayAmount;
    public int totalTickets;
}
