/*
 * Checks two rules of the file cache, using CacheHandler instances taken from the Cache singleton
 * on inner storage. One test saves a plain entry and a preset-forever entry, clears with
 * clearPresets(true), and expects only the preset entry to survive. The other ages the files by
 * moving their modification times back. It expects a timed entry to be dropped once it is past its
 * timeout, while a forever entry is still read.
 */
package com.qualerel.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The file cache's keep and timeout rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clearingKeepsPresetCachesOnly() {
        Cache cache = Cache.getInstance(app);
        CacheHandler plain = cache.getHandler().useInnerStorage().setPaths("group", "plain");
        // setPresetForever marks this entry as one that clearPresets(true) must leave in place.
        CacheHandler preset = cache.getHandler().useInnerStorage().setPresetForever().setPaths("group", "kept");
        plain.saveString("a");
        preset.saveString("b");

        cache.clearPresets(true);

        assertNull(plain.readString2());
        assertEquals("b", preset.readString2());
    }

    @Test
    public void readsDropEntriesOlderThanTheirTimeout() {
        CacheHandler timed = Cache.getInstance(app).getHandler().useInnerStorage().setTimeout(60_000).setFileName("timed");
        CacheHandler forever = Cache.getInstance(app).getHandler().useInnerStorage().setForever().setFileName("timed");
        forever.saveObject(new String[]{"x"});
        timed.saveString("fresh");
        assertEquals("fresh", timed.readString2());

        // Moving the time back 120,000 ms makes the entry twice its 60,000 ms timeout, so the read
        // returns null.
        timed.getFile().setLastModified(System.currentTimeMillis() - 120_000);
        // A year back: a forever entry is still returned, because age does not count for it.
        forever.getFile().setLastModified(System.currentTimeMillis() - 365L * 24 * 3600_000);
        assertNull(timed.readString2());
        assertEquals("x", forever.<String[]>readObject2(String[].class)[0]);
    }
}
