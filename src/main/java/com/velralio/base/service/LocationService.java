/*
 * Holds no members; the private constructor keeps it from being instantiated.
 */
package com.velralio.base.service;

/**
 * 定位服务
 *
 */
public class LocationService {

    private LocationService() {
    }

}
