/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.velralio.hotel.ui.skeleton;

public class Skeleton {
}
