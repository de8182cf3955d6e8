/*
 * Supplies the secret that Generator appends to values; it cannot be instantiated.
 */
package com.qualerel.crypto;

class Keystore {

    private Keystore(){
        // NO OP
    }

    static String getSecret(){
        return "YOUR_SECRET_KEY";
    }

}
