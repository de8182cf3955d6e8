/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.velralio.hotel.utils;

public class ABTConstants {
}
