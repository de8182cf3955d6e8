/*
 * Hashes a value joined to the Keystore secret through a caller-supplied handler; a null handler
 * yields an empty string.
 */
package com.qualerel.crypto;

public class Generator {

    public static String hashWithSecret(String value, Handler handler){
        if(handler == null){
            return "";
        }
        return handler.hash(value + Keystore.getSecret());
    }

    public interface Handler{
        String hash(String value);
    }

}
