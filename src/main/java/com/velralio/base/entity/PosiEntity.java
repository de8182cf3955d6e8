/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.velralio.base.entity;

public class PosiEntity {
    /**
     * 空实体
     */
}
