/*
 * Marks a type for bridge registration; CLASS retention keeps it in class files but hides it from
 * runtime reflection.
 */
package com.qualerel.simplebridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TcBridge {
	/**
	 * 命令名称
	 */
	String func() default "";

	/**
	 * api类型
	 */
	String obj() default "";

}
