package com.qualerel.urlroute.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由信息
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Router {
	/**
	 * UrlRoute中使用的程序逻辑分类
	 * 例如home
	 */
	String module();

	/**
	 * UrlRoute中具体的页面
	 * 例如index
	 */
	String project();

	/**
	 * 目标可见性
	 */
	Visibility visibility() default Visibility.INNER;
}
