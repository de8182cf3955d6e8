/*
 * Parses a dotted IPv4 string into a four-byte array and returns null for input it cannot use.
 */
package com.qualerel.dnsclient.utils;

public class IpUtils {
    private IpUtils() {}
    
    public static byte[] parseIpv4(String address) {
        if (address == null) {
            return null;
        }
        
        String[] spl = address.split("\\.");
        int split = spl.length;
        byte[] host = new byte[split];
        if (split != 4) {
            return null;
        }
        try {
            for (int i = 0; i < host.length; i++) {
                host[i] = (byte) Integer.parseInt(spl[i]);
            }
            
            return host;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
