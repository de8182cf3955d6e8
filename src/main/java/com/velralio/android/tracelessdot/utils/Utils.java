/*
 * Returns a random version-4 UUID in uppercase, 36 characters including hyphens.
 */
package com.velralio.android.tracelessdot.utils;

import java.util.UUID;

public class Utils {
    public static String generateUuid() {
        return (UUID.randomUUID().toString() + "").toUpperCase();
    }
}
