/*
 * Has no members; its private constructor means it cannot be instantiated.
 */
package com.velralio.base.service;

/**
 * 加解密服务
 *
 */
public class SecurityService {

    private SecurityService() {
    }
}
