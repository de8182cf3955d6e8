/*
 * An empty class with no fields or methods.
 */
package com.qualerel.simplebridge;

public class Constans {
}
