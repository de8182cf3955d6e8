/*
 * TimerTask that, on each run, HTTP-probes every domain entry of the shared DNS table so entries
 * answering 699 get pinned to their domain name.
 */
package com.velralio.framework.net.dns;

import com.velralio.framework.net.dns.entity.DomainIPs;

import java.util.TimerTask;

final class DomainHttpTestTask extends TimerTask {
    @Override
    public void run() {
        if (DNSParseManager.getDomainRoot() == null) {
            return;
        }
        for (DomainIPs domainIPs : DNSParseManager.getDomainRoot().getIPLists()) {
            domainIPs.httpTest();
        }
    }
}
