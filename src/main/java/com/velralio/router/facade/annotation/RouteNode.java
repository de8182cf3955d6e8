/*
 * Annotation giving a type a route path and optional description, kept in class files but not
 * visible at runtime; priority is deprecated and defaults to -1.
 */
package com.velralio.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface RouteNode {

    /**
     * Route Path.
     */
    String path();

    /**
     * Used to describe this route.
     */
    String desc() default "";

    @Deprecated
    int priority() default -1;
}
