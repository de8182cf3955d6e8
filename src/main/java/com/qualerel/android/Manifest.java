/*
 * Declares a final class holding an empty nested permission class.
 */
package com.qualerel.android;

public final class Manifest {
  public static final class permission {
  }
}
