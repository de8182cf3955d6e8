/*
 * Maps each request style to a network-layer method number; JAVA_POST_BODY, JAVA_POST_URL and
 * DOTNET_POST all share number 1.
 */
package com.velralio.framework.netmid.api;

/**
 * 请求方式；getMethod 为网络层的方法号：0 GET, 1 POST, 2 PUT, 3 DELETE
 */
public enum ReqType {
    JAVA_GET(0),
    JAVA_POST_BODY(1),
    JAVA_POST_URL(1),
    JAVA_PUT(2),
    JAVA_DELETE(3),
    DOTNET_POST(1);

    private final int method;

    ReqType(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }
}
