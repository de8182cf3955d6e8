/*
 * A class with a private constructor and a volatile static instance field.
 */
package com.velralio.common.view.bangscreen;

/**
 * 屏幕工具类
 */
public class NotchManage {
    private static volatile NotchManage instance;
    private NotchManage(){}
}
