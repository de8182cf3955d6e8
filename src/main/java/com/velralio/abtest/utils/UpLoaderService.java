/*
 * Declares a class with no fields or methods.
 */
package com.velralio.abtest.utils;

public class UpLoaderService {
}
