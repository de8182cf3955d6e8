/*
 * Immutable cache settings made only through the create overloads: an on/off flag, a validity time
 * and a format name. The shorter overloads fill in the format as "json" and the validity time with
 * a default.
 */
package com.qualerel.netframe.cache;

@SuppressWarnings("unused")
public class CacheOptions {

    public static final CacheOptions NO_CACHE = CacheOptions.create(false);
    public static final CacheOptions CACHE = CacheOptions.create(true);

    private boolean enabled;
    private long validTime;
    private String format;

    public boolean isEnabled() {
        return enabled;
    }

    public long getValidTime() {
        return validTime;
    }

    public String getFormat() {
        return format;
    }

    public static CacheOptions create(boolean enabled,long validTime, String format) {
        CacheOptions options = new CacheOptions();
        options.enabled = enabled;
        options.validTime = validTime;
        options.format = format;

        return options;
    }

    public static CacheOptions create(boolean enabled,long validTime) {
        return create(enabled,validTime,"json");
    }

    public static CacheOptions create(boolean enabled) {
        // 5 * 60 * 1000 evaluates to 300000, so NO_CACHE and CACHE both get this validity time and
        // the "json" format.
        return create(enabled, 5 * 60 * 1000);
    }

    private CacheOptions() {

    }

}
