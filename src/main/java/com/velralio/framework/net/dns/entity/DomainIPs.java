/*
 * Holds one domain and its candidate IPs, filled by fastjson through the JSONField names. pingTest
 * pings each IP, sorts them fastest first and sets bestResult to the fastest reachable IP, or to
 * the domain itself when the last HTTP status was 699. httpTest probes the domain and pins
 * bestResult to the domain on 699. The bestResult accessors are synchronized because the ping
 * thread and DomainHttpTestTask write the field while DNSParseManager.resolveDomain reads it.
 */
package com.velralio.framework.net.dns.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.net.dns.HttpTest;
import com.velralio.framework.net.dns.PingTest;
import com.velralio.lib.net.RemoteService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DomainIPs implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 『HTTP』头返回的Status值
     */
    private final static int HTTP_STATUS_SWITCH2DOMAIN = 699;
    @JSONField(name = "Domain")
    private String domain;
    /**
     * Written by httpTest, which stores -1 on failure, and read by pingTest to decide between an
     * IP and the domain.
     */
    @JSONField(name = "HttpStatus")
    private int httpStatus;
    @JSONField(name = "PingTestResult")
    private DomainTestResult pingTestResult;
    @JSONField(name = "IPS")
    private List<IP> ips;
    @JSONField(name = "BestResult")
    private String bestResult;

    @JSONField(name = "PingTestResult")
    public DomainTestResult getPingTestResult() {
        return pingTestResult;
    }

    /**
     * @return the bestResult
     */
    @JSONField(name = "BestResult")
    public synchronized String getBestResult() {
        return bestResult;
    }

    /**
     * @param bestResult the bestResult to set
     */
    @JSONField(name = "BestResult")
    public synchronized void setBestResult(String bestResult) {
        this.bestResult = bestResult;
    }

    /**
     * @return the domain
     */
    @JSONField(name = "Domain")
    public String getDomain() {
        return domain;
    }

    /**
     * @param domain the domain to set
     */
    @JSONField(name = "Domain")
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @return the ips
     */
    @JSONField(name = "IPS")
    public List<IP> getIPs() {
        return ips;
    }

    /**
     * @param ips the ips to set
     */
    @JSONField(name = "IPS")
    public void setIPs(List<IP> ips) {
        this.ips = ips;
    }

    public void pingTest() {
        try {
            // Each run replaces the previous result object, even if the run later fails.
            pingTestResult = new DomainTestResult();
            pingTestResult.setDomain(domain);
            List<IPTestResult> list = new ArrayList<IPTestResult>();
            PingTest pt = new PingTest();
            // A null ips list throws here; the catch reports it and leaves bestResult as it was.
            for (IP ipE : ips) {
                list.add(pt.pingIp(ipE.getIp(), domain));
            }
            pingTestResult.setIPs(list);
            pingTestResult.sort();
            // 如果httpStatus是699，则固定用域名
            if (HTTP_STATUS_SWITCH2DOMAIN != httpStatus) {
                // After sorting, index 0 is the fastest. For example, times of 120, 45 and 9999
                // put the 45 ms IP first.
                IPTestResult iPTestResult = pingTestResult.getIPs().get(0);
                // If even the fastest IP shows 9999, none replied, and the previous bestResult is
                // kept.
                if (iPTestResult.getTtl() != 9999) {
                    setBestResult(iPTestResult.getIp());
                }
            } else {
                setBestResult(domain);
            }
        } catch (Exception e) {
            RemoteService.reportException("DomainIPs", e);
        }
    }

    public void httpTest() {
        if (ips == null || ips.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        // Once pinned to the domain, no more probes run, so the pin stays until bestResult changes
        // elsewhere.
        if (getBestResult() != null && domain.equals(getBestResult())) {
            return;
        }
        HttpTest ht = new HttpTest();
        // Probes the domain, not its IPs. Any status other than 699, including -1, is stored,
        // which lets the next pingTest pick an IP again.
        httpStatus = ht.testStatus(domain);
        if (HTTP_STATUS_SWITCH2DOMAIN == httpStatus) {
            setBestResult(domain);
        }
    }
}
