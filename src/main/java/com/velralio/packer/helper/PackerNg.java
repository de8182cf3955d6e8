/*
 * Supplies a fixed application name string through one static getter.
 */
package com.velralio.packer.helper;

public class PackerNg {

    public static String getAppName() {
        return "tcspeedandroid";
    }
}
