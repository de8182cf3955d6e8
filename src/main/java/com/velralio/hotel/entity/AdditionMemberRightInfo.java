/*
 * Serializable summary of member rights for an order: the list of rights, a room ticket with its
 * display text and amount, and two public flags. The flags are read and written directly, while
 * the other fields only have getters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class AdditionMemberRightInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Public fields with no accessors, so any code holding the object can change them.
     */
    public boolean hasCanUseRoomTicket;
    public boolean selectRightExist;
    /**
     * May be null when never filled, and the getter returns the list itself.
     */
    private ArrayList<AdditionMemberRight> memberRights;
    private RoomTicket roomTicket;
    /**
     * A BigDecimal that stays null until filled.
     */
    private BigDecimal roomTicketAmount;

    public ArrayList<AdditionMemberRight> getMemberRights() {
        return memberRights;
    }

    public RoomTicket getRoomTicket() {
        return roomTicket;
    }

    public BigDecimal getRoomTicketAmount() {
        return roomTicketAmount;
    }

    /**
     * 房券抵扣项的展示信息
     */
    public static class RoomTicket implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
