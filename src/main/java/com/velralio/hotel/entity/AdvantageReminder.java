package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdvantageReminder implements Serializable {

    private static final long serialVersionUID = 1L;
    public String content;
    public String desc;
}
