package com.velralio.hotel.utils;

/**
 * 通知栏工具类
 */
public class NotificationUtilOfPush {
}
