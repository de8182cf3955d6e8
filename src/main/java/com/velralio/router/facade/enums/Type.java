/*
 * Enumerates Java value kinds, from primitives to string, parcelable, serializable and object.
 */
package com.velralio.router.facade.enums;

/**
 * Java type
 */
public enum Type {
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,
    PARCELABLE,
    OBJECT,
    SERIALIZABLE,
}
