/*
 * Top-level HTTPDNS reply holding a list of DnsHost entries, left null when the field is absent.
 */
package com.qualerel.dnsclient.entity.resbody;

import com.qualerel.dnsclient.entity.obj.DnsHost;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * HTTPDNS响应：域名与其IP列表
 */
public class DnsBody implements Serializable {

    public ArrayList<DnsHost> hostList;
}
