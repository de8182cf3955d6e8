/*
 * Follows the HTTP DNS client's cached host mapping through its life. With the mapping cache
 * deleted, an update is due and the loader answers from the preset table. After saveMapping stores
 * a body for the same domain, no update is due, and the loader returns the saved IP and recommend
 * value. Moving the mapping file's time 25 hours back makes an update due again.
 */
package com.qualerel.dnsclient.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qualerel.dnsclient.DnsClient;
import com.qualerel.dnsclient.entity.obj.DnsHost;
import com.qualerel.dnsclient.entity.obj.DnsIp;
import com.qualerel.dnsclient.entity.resbody.DnsBody;
import com.qualerel.dnsclient.preset.DnsPatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The HTTP DNS cache: its mapping replaces the preset table and is due for refresh after a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsUpdaterTest {

    @Test
    public void savedMappingReplacesPresetsAndExpiresAfterADay() {
        DnsClient client = DnsClient.getInstance();
        client.init(RuntimeEnvironment.getApplication());
        DnsUpdater updater = new DnsUpdater(client);
        // Deleting first starts the test with no saved mapping, whatever an earlier use of the
        // singleton left behind.
        client.getCache().getMappingHandler().deleteCache();
        assertTrue(updater.isUpdateNeeded());
        // With no mapping saved, the first patch for the host comes from the preset table.
        assertEquals("203.0.113.1", client.getLoader().load().getPatches().get("api-primary.example").get(0).ip);

        DnsIp ip = new DnsIp();
        ip.ip = "10.0.0.7";
        // The r field is what the loader later exposes as the patch's recommend value, "1".
        ip.r = "1";
        DnsHost host = new DnsHost();
        host.domain = "api-primary.example";
        // ArrayList wraps List.of so the body holds mutable lists, which List.of alone would not
        // give.
        host.ipList = new ArrayList<>(List.of(ip));
        DnsBody body = new DnsBody();
        body.hostList = new ArrayList<>(List.of(host));
        client.getCache().saveMapping(body);

        // A freshly saved mapping is within its day, so no refresh is due.
        assertFalse(updater.isUpdateNeeded());
        DnsPatch patch = client.getLoader().load().getPatches().get("api-primary.example").get(0);
        assertEquals("10.0.0.7", patch.ip);
        assertEquals("1", patch.recommend);

        File mapping = client.getCache().getMappingHandler().getFile();
        // 25 hours is one hour past the day-long window, so the updater asks for a refresh again.
        mapping.setLastModified(System.currentTimeMillis() - 25L * 3600_000);
        assertTrue(updater.isUpdateNeeded());
    }
}
