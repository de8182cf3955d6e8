/*
 * Lists the two HTTP methods a service can declare.
 */
package com.qualerel.netframe.serv;

/**
 * 支持的请求类型
 *
 */

public enum RequestType {

    GET, POST
}
