/*
 * One experiment assignment: ABTest matches key against the looked-up id and returns value,
 * upper-cased, as the group.
 */
package com.qualerel.abtest.entity.obj;

import java.io.Serializable;

public class ABTestResult implements Serializable {
	public String key;    //实验编号
	public String value;  //分组
}
