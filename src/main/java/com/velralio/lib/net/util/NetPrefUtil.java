/*
 * Network-library subclass of BasePrefUtil with an empty nested PrefKey class.
 */
package com.velralio.lib.net.util;

import com.velralio.base.utils.BasePrefUtil;

public class NetPrefUtil extends BasePrefUtil {

    public static class PrefKey {
    }
}
