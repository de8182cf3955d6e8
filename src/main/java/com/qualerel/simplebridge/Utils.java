/*
 * Upper-cases a string's first character; an empty string gives an empty string.
 */
package com.qualerel.simplebridge;

public class Utils {
    public static String capitalize(String text){
        return text.length() == 0?"":"" + Character.toUpperCase(text.charAt(0)) + text.subSequence(1, text.length());
    }
}
