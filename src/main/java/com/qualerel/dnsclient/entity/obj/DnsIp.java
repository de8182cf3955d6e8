/*
 * Serializable IP entry whose recommend and carrier flags stay raw strings.
 */
package com.qualerel.dnsclient.entity.obj;

import java.io.Serializable;

/**
 * 域名的一个IP
 */
public class DnsIp implements Serializable {

    public String ip;

    /** 是否推荐（1：推荐） */
    public String r;

    /** 运营商类型 */
    public String t;
}
