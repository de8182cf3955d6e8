package com.velralio.hotel.entity;

import com.velralio.router.facade.enums.Type;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelUploadImageTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<Type> types;

    public HotelUploadImageTypeEntity() {
    }

    public HotelUploadImageTypeEntity(String arg0, ArrayList<HotelUploadImageTypeEntity> arg1, String arg2, String arg3) {
        // CTOR
    }

    public List<Type> getTypes() {
        return types;
    }
}
