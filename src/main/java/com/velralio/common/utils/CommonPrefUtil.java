package com.velralio.common.utils;

import com.velralio.base.utils.BasePrefUtil;

/**
 * PrefKey currently declares no keys.
 */
public class CommonPrefUtil extends BasePrefUtil {

    public static class PrefKey {
    }
}
