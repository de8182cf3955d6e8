/*
 * Declares an empty package-private class with no members.
 */
package com.qualerel.track;

class TrackConstants {

}
