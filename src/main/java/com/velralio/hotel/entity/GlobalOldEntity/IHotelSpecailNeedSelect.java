/*
 * A special-request option with Chinese and English labels and whether the guest has ticked it.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

public class IHotelSpecailNeedSelect implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean isChecked;

    public String cn;

    public String en;
}
