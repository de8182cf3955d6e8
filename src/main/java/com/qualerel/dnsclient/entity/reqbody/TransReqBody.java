/*
 * Request body carrying the DNS process log as a single string field.
 */
package com.qualerel.dnsclient.entity.reqbody;

/**
 * DNS过程日志上报
 */
public class TransReqBody {

    public String trans;
}
