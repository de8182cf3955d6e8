/*
 * Offers a static reportEvent taking an id and a label; its body is empty.
 */
package com.velralio.countly;

public class EventReportTools {

    public final static void reportEvent(String id,
                                         String label) {
    }
}
