/*
 * Empty class with no members; it carries no data and serves only as a type.
 */
package com.velralio.base.entity;

public class WeatherResult {
	/**
	 * 空实体
	 */
}
