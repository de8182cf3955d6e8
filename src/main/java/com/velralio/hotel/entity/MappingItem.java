package com.velralio.hotel.entity;

import com.velralio.router.facade.enums.Type;
import java.io.Serializable;

public class MappingItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public String domesticGAT;
    public String flag;
    public String originId;
    public String regionId;
    public Type type;
}
