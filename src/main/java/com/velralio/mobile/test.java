/*
 * Declares an empty class with no fields or methods.
 */
package com.velralio.mobile;

public class test {

}
