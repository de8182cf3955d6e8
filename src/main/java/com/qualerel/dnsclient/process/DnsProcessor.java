/*
 * Chooses which host clients should reach by running a fixed chain of domain plugins on a new
 * thread and reporting the first success to a DnsCallback. Each domain plugin walks the pack's
 * domains in order. The IP-based plugins hand each domain to an IP plugin, which walks that
 * domain's entries and accepts the first one that passes its test, mostly a heartbeat sent through
 * HeartBeat. The result is either the domain itself, reached through normal resolution, or an IP
 * bound to its domain. If nothing succeeds, the default DnsInfo is reported.
 */
package com.qualerel.dnsclient.process;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.heart.HeartBeat;
import com.qualerel.dnsclient.preset.DnsPack;
import com.qualerel.dnsclient.preset.DnsPatch;
import com.qualerel.dnsclient.utils.CarrierMatcher;
import com.qualerel.net.BackendHost;
import com.qualerel.net.exception.HttpException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class DnsProcessor {


    private final DnsClient client;

    /**
     * Not in the chain itself. LocalDnsDomainPlugin uses it to compare system resolution with the
     * known IPs.
     */
    private final HijackedPlugin hijackedPlugin;
    private final DomainPlugin[] domainPlugins;

    /**
     * Set while retrieveSync runs; retrieveAsync does nothing while it is set.
     */
    private boolean running;

    /**
     * The array order is the priority order: local DNS check, domain heartbeat, recommended IPs,
     * carrier-matched IPs, then any IP in the pool. client is assigned first because every plugin
     * constructor logs through it.
     */
    public DnsProcessor(DnsClient client) {
        this.client = client;
        this.hijackedPlugin = new HijackedPlugin("Hijacked");
        this.domainPlugins = new DomainPlugin[5];
        this.domainPlugins[0] = new LocalDnsDomainPlugin("LocalDns");
        this.domainPlugins[1] = new HeartbeatDomainPlugin("Heartbeat");
        this.domainPlugins[2] = new CommonDomainPlugin("Recommend", new RecommendIpPlugin("Recommend"));
        this.domainPlugins[3] = new CommonDomainPlugin("Carrier", new CarrierIpPlugin("Carrier"));
        this.domainPlugins[4] = new CommonDomainPlugin("Pool", new PoolIpPlugin("Pool"));
    }

    private Context getContext() {
        return client.getContext();
    }

    private void log(String log, Object... args) {
        client.getInfoCollector().log(log, args);
    }

    /**
     * Blocks on each probe in turn. The callback is reached only when a complete pack was loaded.
     */
    private void retrieveSync(DnsCallback callback) {
        running = true;

        // 加载自定义配置的映射关系
        DnsPack pack = client.getLoader().load();
        if (pack == null || !pack.isComplete()) {
            running = false;
            return;
        }

        log("====> Retrieve start !");

        DnsCallback.DnsInfo info = null;
        // Stops at the first plugin that returns a result, so later plugins probe only when
        // earlier ones failed for every domain.
        for (int i = 0; i < domainPlugins.length; i++) {
            info = domainPlugins[i].invoke(pack);
            if (info != null) {
                break;
            }
        }

        notifyCallback(callback, info == null ? DnsCallback.DnsInfo.createDefault() : info);

        running = false;
    }

    public void retrieveAsync(final DnsCallback callback) {
        if (running) {
            return;
        }

        startThread(new Runnable() {
            @Override
            public void run() {
                retrieveSync(callback);
            }
        });
    }

    private void startThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Returns null for a missing patch or an empty IP, so the domain counts as failed. Otherwise
     * the IP becomes requestHost with the domain bound to it.
     */
    private DnsCallback.DnsInfo patchInfo(DnsPatch patch, String host) {
        return patch == null || TextUtils.isEmpty(patch.ip) ? null : newInfo(patch.ip, host, true);
    }

    private DnsCallback.DnsInfo domainInfo(String host) {
        return newInfo(host, "", false);
    }

    private DnsCallback.DnsInfo newInfo(String finalHost, String bindDomain, boolean useIp) {
        return new DnsCallback.DnsInfo(finalHost, bindDomain, useIp);
    }

    /**
     * With a null callback the result is dropped after all probing is done.
     */
    private void notifyCallback(DnsCallback callback, DnsCallback.DnsInfo info) {
        if (callback == null) {
            return;
        }
        log("====> Called %s , will be saved!", info.toString());
        callback.callback(info);
    }

    //----------------------------------------------------------------------------------------------


    /**
     * 域名——插件
     */
    private abstract class DomainPlugin {

        private final String name;

        public DomainPlugin(String name) {
            this.name = "Plugin-Domain{" + name + "}";
            log("Install %s!", this.name);
        }

        abstract DnsCallback.DnsInfo lookup(String domain, DnsPack pack);

        /**
         * Returns the result for the first domain whose lookup succeeds, or null when all fail or
         * the list is null or empty.
         */
        public DnsCallback.DnsInfo invoke(DnsPack pack) {

            log("===> Invoke %s !", name);

            DnsCallback.DnsInfo info = null;

            List<String> domains = pack.getDomains();
            int size = domains == null ? 0 : domains.size();
            for (int i = 0; i < size; i++) {
                String domain = domains.get(i);
                info = lookup(domain, pack);
                if (info != null) {
                    log("--%s -> [%s] Success!", name, domain);
                    break;
                } else {
                    log("--%s -> [%s] Failed!", name, domain);
                }
            }

            return info;
        }
    }

    private class HeartbeatDomainPlugin extends DomainPlugin {

        public HeartbeatDomainPlugin(String name) {
            super(name);
        }

        @Override
        DnsCallback.DnsInfo lookup(String domain, DnsPack pack) {
            // Succeeds when a heartbeat through normal resolution of the domain throws no
            // HttpException.
            return requestDomain(domain) ? domainInfo(domain) : null;
        }
    }

    private class LocalDnsDomainPlugin extends DomainPlugin {

        public LocalDnsDomainPlugin(String name) {
            super(name);
        }

        @Override
        DnsCallback.DnsInfo lookup(String domain, DnsPack pack) {
            // Uses the domain directly when the system resolver returns an address listed among
            // its entries; the entry itself is discarded.
            return hijackedPlugin.findPatch(domain, pack) != null ? domainInfo(domain) : null;
        }
    }

    private class CommonDomainPlugin extends DomainPlugin {

        private final IpPlugin ipPlugin;

        CommonDomainPlugin(String name, IpPlugin ipPlugin) {
            super(name);
            this.ipPlugin = ipPlugin;
        }

        @Override
        DnsCallback.DnsInfo lookup(String domain, DnsPack pack) {
            // 找到可以使用的IP
            return patchInfo(ipPlugin.findPatch(domain, pack), domain);
        }
    }


    //----------------------------------------------------------------------------------------------


    /**
     * IP——插件
     */
    private abstract class IpPlugin {

        private final String name;

        IpPlugin(String name) {
            this.name = "Plugin-Ip{" + name + "}";
            log("Install %s!", this.name);
        }

        abstract boolean matches(DnsPatch patch, String domain);

        /**
         * Scans the domain's entries in stored order and returns the first match. A domain missing
         * from the map gives null. getPatches must be non-null, which the isComplete check in
         * retrieveSync ensures.
         */
        public DnsPatch findPatch(String domain, DnsPack pack) {
            DnsPatch patch = null;

            List<DnsPatch> patches = pack.getPatches().get(domain);
            int size = patches == null ? 0 : patches.size();
            for (int i = 0; i < size; i++) {
                patch = patches.get(i);
                boolean compatible = matches(patch, domain);
                if (compatible) {
                    log("----%s -> <%s> bind [%s] Success!", this.name, patch.ip, domain);
                    return patch;
                } else {
                    log("----%s -> <%s> bind [%s] failed!", this.name, patch.ip, domain);
                }
            }

            return null;
        }
    }

    /**
     * ip捕获劫持状况
     */
    private class HijackedPlugin extends IpPlugin {

        HijackedPlugin(String name) {
            super(name);
        }

        @Override
        boolean matches(DnsPatch patch, String domain) {
            // When resolveLocal fails or a backend host is set, it returns null, which never
            // equals the non-empty IP.
            return patch != null
                    && !TextUtils.isEmpty(patch.ip)
                    && TextUtils.equals(resolveLocal(domain), patch.ip);
        }
    }

    /**
     * 可使用IP池内的IP
     */
    private class PoolIpPlugin extends IpPlugin {

        PoolIpPlugin(String name) {
            super(name);
        }

        @Override
        boolean matches(DnsPatch patch, String domain) {
            // Accepts any entry whose IP answers a heartbeat. With the preset pack of two domains
            // with four entries each, this can send eight heartbeats before the default is used.
            return patch != null && requestIp(patch.ip, domain);
        }
    }

    /**
     * 后台推荐IP
     */
    private class RecommendIpPlugin extends IpPlugin {

        RecommendIpPlugin(String name) {
            super(name);
        }

        @Override
        boolean matches(DnsPatch patch, String domain) {
            // The && order sends the heartbeat only for entries marked "1".
            return patch != null && TextUtils.equals("1", patch.recommend) && requestIp(patch.ip, domain);
        }
    }

    /**
     * 运营商线路IP
     */
    private class CarrierIpPlugin extends IpPlugin {

        CarrierIpPlugin(String name) {
            super(name);
        }

        @Override
        boolean matches(DnsPatch patch, String domain) {
            // The carrier type is compared as a decimal string with the entry's type, and the IP
            // is probed only on a match.
            return patch != null
                    && TextUtils.equals(String.valueOf(CarrierMatcher.getCarrierType(getContext())), patch.type)
                    && requestIp(patch.ip, domain);
        }
    }


    /**
     * Returns the text form of the address InetAddress.getByName gives, or null when resolution
     * fails.
     */
    public String resolveLocal(String hostName) {
        // With the backend host setting every host goes to the backend: nothing is resolved here.
        if (BackendHost.base() != null) {
            return null;
        }
        try {
            String ipAddress = InetAddress.getByName(hostName).getHostAddress();
            log("------LocalDnsParser : %s -> %s", hostName, ipAddress);
            return ipAddress;
        } catch (UnknownHostException e) {
            log("------LocalDnsParser : %s -> %s", hostName, "unknownHost");
            return null;
        }
    }

    /**
     * Only HttpException counts as failure; other exceptions are not caught here.
     */
    private boolean requestIp(String ip, String host) {
        try {
            log("------ipRequest : %s bind %s", ip, host);
            HeartBeat.sendHeartbeat(ip, host);
        } catch (HttpException e) {
            return false;
        }
        return true;
    }

    /**
     * Passes the domain as the ip argument with no host, so HeartBeat resolves it normally.
     */
    private boolean requestDomain(String host) {
        try {
            log("------domainRequest : %s", host);
            HeartBeat.sendHeartbeat(host, null);
        } catch (HttpException e) {
            return false;
        }
        return true;
    }
}
