/*
 * Names the source a location came from, or UNKNOWN.
 */
package com.qualerel.location.entity;

/**
 * 定位方式
 */
public enum LocationType {
    GPS,
    WIFI,
    CELL,

    /**
     * 离线定位
     */
    OFFLINE,
    NETWORK,
    UNKNOWN;
}
