/*
 * Holds a host string plus keyed lists of strings.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class ThirdWebTrustHost implements Serializable {

    public String hosts;
    public ArrayList<ConfigObject> config = new ArrayList<>();

    /**
     * Non-static inner class, so each ConfigObject keeps a reference to its enclosing object.
     */
    public class ConfigObject implements Serializable {
        public String key;
        public ArrayList<String> value = new ArrayList<>();
    }

}
