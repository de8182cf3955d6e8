/*
 * Contains no members; the private constructor blocks instantiation.
 */
package com.velralio.base.service;

/**
 * cps追踪、track权限等
 */
public class TrackService {

    private TrackService() {
    }

}
