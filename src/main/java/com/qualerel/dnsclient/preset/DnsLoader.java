/*
 * Builds the DnsPack that drives DnsProcessor: a fixed list of domains to probe, plus a map from
 * each domain to its candidate IP entries. The map comes from the mapping in the client's DnsCache
 * when one exists, otherwise from a built-in preset with four entries per domain. The domain list
 * is the same preset in both cases, so mapped domains outside it are never probed.
 */
package com.qualerel.dnsclient.preset;

import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.cache.DnsCache;
import com.qualerel.dnsclient.entity.obj.DnsHost;
import com.qualerel.dnsclient.entity.obj.DnsIp;
import com.qualerel.dnsclient.entity.resbody.DnsBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DnsLoader {

    /**
     * Queried on every load call rather than once at construction.
     */
    private final DnsCache cache;

    public DnsLoader(DnsClient client) {
        this.cache = client.getCache();
    }

    /**
     * Never returns null and always passes DnsPack.isComplete, since both parts are either newly
     * built or preset.
     */
    public DnsPack load() {
        return new DnsPack(loadPresetDomains(), loadPatches());
    }

    /**
     * 加载需要请求状态接口的域名
     */
    private List<String> loadPresetDomains() {
        // DnsProcessor tries domains in list order, so the first entry is preferred.
        List<String> domains = new ArrayList<>();
        domains.add("api-primary.example");
        domains.add("api-secondary.example");
        return domains;
    }

    /**
     * 预设映射关系
     */
    private HashMap<String, List<DnsPatch>> loadPresetPatches() {

        HashMap<String, List<DnsPatch>> patches = new HashMap<>();

        // Every preset entry has recommend "0", so RecommendIpPlugin never accepts a preset IP.
        // Only the local DNS comparison and the carrier and pool checks can use them.
        List<DnsPatch> dnsIPs = new ArrayList<>();
        {
            DnsPatch DnsIP1 = new DnsPatch();
            DnsIP1.type = "1";
            DnsIP1.recommend = "0";
            DnsIP1.ip = "203.0.113.1";

            DnsPatch DnsIP2 = new DnsPatch();
            DnsIP2.type = "1";
            DnsIP2.recommend = "0";
            DnsIP2.ip = "203.0.113.2";

            DnsPatch DnsIP3 = new DnsPatch();
            DnsIP3.type = "1";
            DnsIP3.recommend = "0";
            DnsIP3.ip = "203.0.113.3";

            DnsPatch DnsIP4 = new DnsPatch();
            DnsIP4.type = "1";
            DnsIP4.recommend = "0";
            DnsIP4.ip = "203.0.113.4";

            dnsIPs.add(DnsIP1);
            dnsIPs.add(DnsIP2);
            dnsIPs.add(DnsIP3);
            dnsIPs.add(DnsIP4);
        }


        // A separate list of separate objects, so the two domains never share DnsPatch instances.
        List<DnsPatch> dnsIPs2 = new ArrayList<>();
        {
            DnsPatch DnsIP1 = new DnsPatch();
            DnsIP1.type = "1";
            DnsIP1.recommend = "0";
            DnsIP1.ip = "203.0.113.1";

            DnsPatch DnsIP2 = new DnsPatch();
            DnsIP2.type = "1";
            DnsIP2.recommend = "0";
            DnsIP2.ip = "203.0.113.2";

            DnsPatch DnsIP3 = new DnsPatch();
            DnsIP3.type = "1";
            DnsIP3.recommend = "0";
            DnsIP3.ip = "203.0.113.3";

            DnsPatch DnsIP4 = new DnsPatch();
            DnsIP4.type = "1";
            DnsIP4.recommend = "0";
            DnsIP4.ip = "203.0.113.4";

            dnsIPs2.add(DnsIP1);
            dnsIPs2.add(DnsIP2);
            dnsIPs2.add(DnsIP3);
            dnsIPs2.add(DnsIP4);
        }


        patches.put("api-primary.example", dnsIPs);
        patches.put("api-secondary.example", dnsIPs2);

        return patches;
    }

    private HashMap<String, List<DnsPatch>> loadPatches() {
        HashMap<String, List<DnsPatch>> patchList = new HashMap<>();
        DnsBody body = cache.getMapping();
        // Only a missing mapping falls back to presets. A mapping whose host list is null or empty
        // yields an empty map, which leaves the IP plugins nothing to try.
        if (body == null) {
            // 注入预设映射关系
            return loadPresetPatches();
        }
        ArrayList<DnsHost> hosts = body.hostList;
        int hostSize = hosts == null ? 0 : hosts.size();
        for (int i = 0; i < hostSize; i++) {
            DnsHost host = hosts.get(i);
            if (host == null) {
                continue;
            }
            String domain = host.domain;
            List<DnsPatch> dnsPatches = new ArrayList<>();
            // The list is put in the map before it is filled, so a host with no usable IPs still
            // maps to an empty list. A later host with the same domain replaces the earlier list.
            patchList.put(domain, dnsPatches);

            ArrayList<DnsIp> ips = host.ipList;
            int ipSize = ips == null ? 0 : ips.size();
            for (int j = 0; j < ipSize; j++) {
                DnsIp ip = ips.get(j);
                if (ip == null) {
                    continue;
                }
                DnsPatch patch = new DnsPatch();
                patch.recommend = ip.r;     // 是否推荐（1：推荐）
                patch.ip = ip.ip;           // ip
                patch.type = ip.t;          // 运营商类型
                dnsPatches.add(patch);
            }
        }
        return patchList;
    }


}
