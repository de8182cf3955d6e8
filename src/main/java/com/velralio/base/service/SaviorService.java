/*
 * Holds no members, and the private constructor prevents any instance.
 */
package com.velralio.base.service;

/**
 * 数据追踪服务
 *
 */
public class SaviorService {

    private SaviorService() {

    }

}
