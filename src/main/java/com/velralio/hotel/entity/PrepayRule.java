/*
 * Carries a prepayment rule's long and short text for fastjson, with @JSONField on the accessors
 * so the capitalized keys Description and ShortDescription bind to the public fields of the same
 * names.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PrepayRule implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Description;
    public String ShortDescription;

    @JSONField(name = "Description")
    public void setDescription(String description) {
        this.Description = description;
    }

    @JSONField(name = "ShortDescription")
    public String getShortDescription() {
        return ShortDescription;
    }

    @JSONField(name = "ShortDescription")
    public void setShortDescription(String shortDescription) {
        ShortDescription = shortDescription;
    }


}
