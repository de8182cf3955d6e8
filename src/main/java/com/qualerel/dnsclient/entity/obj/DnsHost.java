/*
 * Serializable pairing of one domain with its list of DnsIp entries.
 */
package com.qualerel.dnsclient.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个域名及其可用IP
 */
public class DnsHost implements Serializable {

    public String domain;

    public ArrayList<DnsIp> ipList;
}
