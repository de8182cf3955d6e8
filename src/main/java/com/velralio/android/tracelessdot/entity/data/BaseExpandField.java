package com.velralio.android.tracelessdot.entity.data;

/**
 * 扩展字段,作为基类，子类可以添加扩展字段
 * 
 */
public class BaseExpandField {
}
