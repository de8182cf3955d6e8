/*
 * Declares an empty class with no fields, methods or constructor logic.
 */
package com.velralio.framework.net.dns;

public class DNSConfig {
}
