/*
 * Keeps one shared, static table of domains and their candidate IPs, loaded once when the class
 * first loads. The table is parsed as JSON from the NetConfig DNS service string, or from a
 * built-in default when that string is empty. resolveDomain swaps a domain for its entry's best
 * result. reset and startPingTest start a background thread that pings every entry to choose that
 * result. recordFailure counts failures, and after two of them isAvailable reports false until
 * reset is called. All state is static, so every caller shares it.
 */
package com.velralio.framework.net.dns;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.dns.entity.DomainIPs;
import com.velralio.framework.net.dns.entity.DomainRoot;
import com.velralio.framework.netmid.NetConfig;

public class DNSParseManager {

    /**
     * Volatile because the ping thread and DomainHttpTestTask read this while other threads call
     * resolveDomain.
     */
    private static volatile DomainRoot domainRoot;
    private static int failCount;
    private static boolean dnsEnabled = true;
    private static boolean httpTestEnabled = true;

    static {
        // Builds an instance only so that the constructor runs loadConfig, which sets domainRoot
        // before any static method is used.
        new DNSParseManager();
    }

    private DNSParseManager() {
        loadConfig();
        // This JDK property permits restricted request headers such as Host, which HttpTest.Http
        // sets when probing an IP for a named host.
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    private void loadConfig() {
        // With no DNS service, domainRoot stays null, so isAvailable returns false and
        // resolveDomain returns domains unchanged.
        if (NetConfig.getDnsService() != null) {
            domainRoot = parseRoot(NetConfig.getDnsService().getDNSConfig());

        }

    }

    public static DomainRoot getDomainRoot() {
        return domainRoot;
    }

    public static void reset() {
        httpTestEnabled = true;
        failCount = 0;
        startPingTest();
    }


    public static void recordFailure() {
        if (!httpTestEnabled) {
            return;
        }
        failCount++;
        // The second failure turns HTTP testing off. Later calls then return early, so the count
        // stops at 2 until reset clears it.
        if (failCount >= 2) {
            httpTestEnabled = false;
        }
    }

    public static void startPingTest() {
        runPingTests();
    }


    public static boolean isAvailable() {
        if (!dnsEnabled || !httpTestEnabled) {
            return false;
        }
        // A root whose list is empty but not null still counts as available.
        return !(getDomainRoot() == null || getDomainRoot().getIPLists() == null);
    }

    private static void runPingTests() {
        final DomainRoot root = getDomainRoot();
        if (root == null || root.getIPLists() == null || root.getIPLists().isEmpty()) {
            return;
        }
        // Pings block on external processes, so they run off the caller's thread; the loop uses
        // the root captured above.
        new Thread() {

            @Override
            public void run() {
                for (DomainIPs domainIPs : root.getIPLists()) {
                    domainIPs.pingTest();
                }
            }

        }.start();
    }


    /**
     * Returns null for an empty domain. A matching entry with a best result, such as an IP chosen
     * by pingTest, replaces the domain. Every other case returns the input unchanged.
     */
    public static String resolveDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        DomainRoot root = getDomainRoot();
        if (root == null) {
            return domain;
        }
        if (root.getIPLists() == null || root.getIPLists().isEmpty()) {
            return domain;
        }
        if (Tools.shouldBypassDns(domain)) {
            return domain;
        }
        for (DomainIPs ips : root.getIPLists()) {
            if (domain.equals(ips.getDomain())) {
                if (TextUtils.isEmpty(ips.getBestResult())) {
                    return domain;
                }
                domain = ips.getBestResult();
                return domain;
            }
        }
        return domain;
    }

    /**
     * Empty input falls back to defaultRoot; malformed JSON is logged and yields null, which
     * leaves resolving inactive.
     */
    private static DomainRoot parseRoot(String json) {
        if (TextUtils.isEmpty(json)) {
            return defaultRoot();
        }
        try {
            return JSON.parseObject(json, DomainRoot.class);
        } catch (Exception e) {
            Log.e("DNSParseManager", e.getMessage());
        }
        return null;
    }

    private static DomainRoot defaultRoot() {
        try {
            // The built-in table holds a single domain with two candidate IPs and no best result
            // until pings run.
            return JSON.parseObject("{\"IPLists\":[{\"Domain\":\"mobile-api.example\",\"IPS\":[{\"IP\":\"203.0.113.10\",\"SwitchStatus\":601},{\"IP\":\"203.0.113.20\",\"SwitchStatus\":602}]}]}",
                          DomainRoot.class);
        } catch (Exception e) {
            Log.e("DNSParseManager", e.getMessage());
        }
        return null;
    }

}
