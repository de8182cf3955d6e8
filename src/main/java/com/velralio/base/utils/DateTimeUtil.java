/*
 * Declares an empty class whose only member is a public no-argument constructor.
 */
package com.velralio.base.utils;

public class DateTimeUtil {
    public DateTimeUtil() {
    }

}
