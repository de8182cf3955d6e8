/*
 * Declares an empty constants class with no members.
 */
package com.velralio.cloud;

public class CloudConstants {
}
