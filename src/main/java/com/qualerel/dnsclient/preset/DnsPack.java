/*
 * Carries the domains to probe and each domain's IP entries from DnsLoader to DnsProcessor, which
 * skips the run unless isComplete holds.
 */
package com.qualerel.dnsclient.preset;

import java.util.HashMap;
import java.util.List;

public class DnsPack {

    private List<String> domains;
    private HashMap<String, List<DnsPatch>> patches;

    public DnsPack(List<String> domains, HashMap<String, List<DnsPatch>> patches) {
        this.domains = domains;
        this.patches = patches;
    }

    public HashMap<String, List<DnsPatch>> getPatches() {
        return patches;
    }

    public List<String> getDomains() {
        return domains;
    }

    public boolean isComplete() {
        return domains != null && patches != null;
    }
}
