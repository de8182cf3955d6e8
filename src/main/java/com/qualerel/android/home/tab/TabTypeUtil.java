/*
 * Static lookup tables tying tab names to TabType constants, service names and DataHelper classes,
 * filled once in the static initializer. Lookups by tab name lowercase the input first; DataHelper
 * instances are created lazily and cached per name.
 */
package com.qualerel.android.home.tab;

import android.text.TextUtils;

import com.qualerel.android.home.tab.helper.CashTabHelper;
import com.qualerel.android.home.tab.helper.DataHelper;
import com.qualerel.android.home.tab.helper.WebTabHelper;

import java.util.HashMap;

public class TabTypeUtil {

    private static final HashMap<String,TabType> tabTypeByAlias = new HashMap<>();
    private static final HashMap<String,String> serviceNameByTabName = new HashMap<>();
    private static final HashMap<String,DataHelper> helperCache = new HashMap<>();
    private static final HashMap<String,Class<? extends DataHelper>> helperClassByTabName = new HashMap<>();

    /**
     * Keyed by short names; findTabTypeByAlias does not lowercase, so "orderService" matches only
     * with this exact spelling.
     */
    private static final HashMap<String,TabType> tabTypeByName = new HashMap<>();

    static {
        tabTypeByAlias.put("tab_shouye",TabType.HOME);
        tabTypeByAlias.put("tab_dingdan",TabType.ORDER);
        tabTypeByAlias.put("tab_wode",TabType.MINE);
        tabTypeByAlias.put("tab_shipinhao",TabType.CASH);

        serviceNameByTabName.put("tab_shouye","yuding");
        serviceNameByTabName.put("tab_dingdan","dingdan");
        serviceNameByTabName.put("tab_wode","wode");
        serviceNameByTabName.put("tab_shipinhao","lingxianjin");

        tabTypeByName.put("home", TabType.HOME);
        tabTypeByName.put("orderService", TabType.ORDER);
        tabTypeByName.put("mine", TabType.MINE);

        helperClassByTabName.put("tab_dingdan", WebTabHelper.class);
        helperClassByTabName.put("tab_shipinhao", CashTabHelper.class);
    }

    /**
     * Empty input falls back to HOME; other input is looked up in tabTypeByName, so an unknown
     * name gives null.
     */
    public static TabType findTabTypeByAlias(String alias){
        if(TextUtils.isEmpty(alias)){
            return TabType.HOME;
        }
        return tabTypeByName.get(alias);
    }

    /**
     * Case-insensitive: "TAB_WODE" lowercases to "tab_wode" and yields MINE; empty or unknown
     * names give null.
     */
    public static TabType findTabTypeByName(String tabName){
        if(TextUtils.isEmpty(tabName)){
            return null;
        }
        return tabTypeByAlias.get(tabName.toLowerCase());
    }

    /**
     * Empty input returns an empty string, while a non-empty unknown name returns null.
     */
    public static String findServiceName(String tabName){
        if(TextUtils.isEmpty(tabName)){
            return "";
        }
        return serviceNameByTabName.get(tabName.toLowerCase());
    }

    /**
     * Only "tab_dingdan" and "tab_shipinhao" have helper classes; other names return null. A
     * helper is built once with its no-argument constructor and then reused; if instantiation
     * throws, the error is printed, nothing is cached and the next call tries again.
     */
    public static DataHelper getDataHelper(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        DataHelper helper = helperCache.get(name.toLowerCase());
        if (helper == null) {
            Class<? extends DataHelper> dataHelperClass = helperClassByTabName.get(name.toLowerCase());
            if (dataHelperClass != null) {
                try {
                    helper = dataHelperClass.newInstance();
                    helperCache.put(name.toLowerCase(), helper);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return helper;
    }
}
