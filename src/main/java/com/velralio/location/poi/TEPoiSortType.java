/*
 * Chooses whether PoiResultHandler keeps points in reply order or sorts them by ascending
 * distance.
 */
package com.velralio.location.poi;

public enum TEPoiSortType {

    NONE,
    /**
     * 按照距离由近到远排序
     */
    DISTANCE_NEAR_TO_FAR

}
