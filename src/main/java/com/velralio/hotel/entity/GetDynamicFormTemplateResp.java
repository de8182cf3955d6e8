/*
 * Returns a contact template together with a list of resource fill-in entries; both are private,
 * getter-only and null until populated from outside this class.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetDynamicFormTemplateResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private ContactTemplate contactTemplate;
    private List<ResourceFillInInfo> resourceFillInInfos;

    public ContactTemplate getContactTemplate() {
        return contactTemplate;
    }

    public List<ResourceFillInInfo> getResourceFillInInfos() {
        return resourceFillInInfos;
    }
}
