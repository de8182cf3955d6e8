/*
 * Request carrying a public list of ticket number strings.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetHotelRechargePopupsReq implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<String> ticketNoList;
}
