/*
 * Marks a field with an optional name, which defaults to empty; kept in class files but not
 * readable by runtime reflection.
 */
package com.qualerel.android.virtualview.processor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface VVCommon {
    String name() default "";
}
