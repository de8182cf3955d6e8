package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the photo-upload category tree: a name, its child categories, the upload type code
 * (e.g. "8" for rooms) and the node id (a room id, "0" for the root, "-1" for "other").
 */
public class HotelUploadImageTypeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private List<HotelUploadImageTypeEntity> types;
    private String typeCode;
    private String id;

    /**
     * The no-arg form leaves every field null, including the child list, so callers must
     * null-check getTypes().
     */
    public HotelUploadImageTypeEntity() {
    }

    /**
     * The child list is stored as given, not copied, so later changes by the caller show through
     * getTypes(). The parameter must be an ArrayList.
     */
    public HotelUploadImageTypeEntity(String name, ArrayList<HotelUploadImageTypeEntity> types, String typeCode, String id) {
        this.name = name;
        this.types = types;
        this.typeCode = typeCode;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<HotelUploadImageTypeEntity> getTypes() {
        return types;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getId() {
        return id;
    }
}
