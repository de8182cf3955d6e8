/*
 * A trend metric given by its name and default value.
 */
package com.qualerel.trend.entity;

/**
 * 趋势指标：名称与默认值
 */
public interface TrendTable {

    String name();

    String value();
}
