/*
 * Declares an empty public class with no fields or methods.
 */
package com.velralio.hotel.utils;

public class SmartTextUtils {
}
