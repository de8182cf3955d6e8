/*
 * Abstract Serializable root for parameter classes, holding only the serialization version id.
 */
package com.velralio.entity;

import java.io.Serializable;

public abstract class BaseParam implements Serializable{
    private static final long serialVersionUID = 1L;
}
