/*
 * Envelope pairing a UUID with the batch JSON string.
 */
package com.qualerel.logsender.trace.entity;

public class ReqData {
    public String uuid;
    public String data;
}
