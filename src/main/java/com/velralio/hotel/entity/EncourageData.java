package com.velralio.hotel.entity;

import com.velralio.router.facade.enums.Type;
import java.io.Serializable;

public class EncourageData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String desc;
    public boolean title;
    public boolean titleColor;
    public Type type;
}
