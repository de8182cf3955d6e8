package com.velralio.framework.net.dns;

/**
 * Declares a single method that returns a configuration string from whatever implements it.
 */
public interface DNSInterface {
    
    String getDNSConfig();
}
