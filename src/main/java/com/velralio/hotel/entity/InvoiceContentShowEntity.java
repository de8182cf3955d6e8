/*
 * Serializable placeholder type with no fields, carrying only a fixed serialization version.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class InvoiceContentShowEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
