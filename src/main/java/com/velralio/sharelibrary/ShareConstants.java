/*
 * Declares a public class with no fields or methods at all.
 */
package com.velralio.sharelibrary;

public class ShareConstants {
}
