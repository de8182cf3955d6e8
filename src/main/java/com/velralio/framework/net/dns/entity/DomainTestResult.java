/*
 * Collects the ping outcomes for one domain as a list of IPTestResult. sort orders the list by
 * ascending ttl, so index 0 holds the fastest address and unreachable entries at 9999 sink to the
 * end. DomainIPs.pingTest builds one of these on each run and reads its first entry.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DomainTestResult implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "LocalIP")
    private String localIP;

    @JSONField(name = "Domain")
    private String domain;

    @JSONField(name = "IPS")
    private List<IPTestResult> ips;

    /**
     * @return the localIP
     */
    @JSONField(name = "LocalIP")
    public String getLocalIP() {
        return localIP;
    }

    /**
     * @param localIP the localIP to set
     */
    @JSONField(name = "LocalIP")
    public void setLocalIP(String localIP) {
        this.localIP = localIP;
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
    public List<IPTestResult> getIPs() {
        return ips;
    }

    /**
     * @param ips the ips to set
     */
    @JSONField(name = "IPS")
    public void setIPs(List<IPTestResult> ips) {
        this.ips = ips;
    }

    public void sort() {
        if (ips == null || ips.isEmpty()) {
            return;
        }
        // Sorts in place, so the list passed to setIPs is itself reordered.
        Collections.sort(ips, new Comparator<IPTestResult>() {

            @Override
            public int compare(IPTestResult lhs, IPTestResult rhs) {
                // A null element compares as equal to anything instead of throwing during the
                // sort.
                if (lhs == null || rhs == null) {
                    return 0;
                }

                // ttl values lie between 0 and 9999, so the subtraction cannot overflow. For
                // example, 45 - 9999 is negative, which puts 45 first.
                return lhs.getTtl() - rhs.getTtl();
            }
        });
    }
}
