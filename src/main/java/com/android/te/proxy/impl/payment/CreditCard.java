package com.android.te.proxy.impl.payment;

import java.io.Serializable;

/**
 * A credit card type a hotel product accepts or can be booked with (see IHotelProduct); the
 * product lists carry the cards as they come from the payment service.
 */
public class CreditCard implements Serializable {
    /**
     * Keep this fixed so cards serialized earlier still deserialize; change it only when the class
     * changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
}
