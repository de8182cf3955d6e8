/*
 * Resolves a route URI to its registered router event and exposes that event's target, type,
 * interceptors and visibility, together with the URI's Bundle parameters. Construction camel-cases
 * the URI's module and action into project and module names, writes them and a flag into the
 * Bundle, and asks BridgeManager for the matching event. The parameter getters and removeParam all
 * act on the Bundle from uri.getBundle.
 */
package com.qualerel.urlroute.core.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.check.IValid;
import com.qualerel.urlroute.check.ValidChecker;
import com.qualerel.urlroute.core.BridgeManager;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.GenRouterInterceptor;
import com.qualerel.urlroute.interfaces.router.RouterType;
import com.qualerel.urlroute.utils.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BridgeData implements IValid {
    private final URI uri;
    private final GenRouterEvent routerEvent;

    /**
     * Only the URI is checked here. Whether a complete router event was found is reported
     * separately by isValid.
     */
    public static BridgeData create(URI uri){
        return ValidChecker.isAllValid(uri)?new BridgeData(uri):null;
    }

    private BridgeData(URI uri) {
        this.uri = uri;

        String project = StringUtils.toCamelCase(this.uri.getModule());
        String module = StringUtils.toCamelCase(this.uri.getAction());
        // These keys can then be read back through getBundle, hasParam and getParam.
        Bundle bundle = this.uri.getBundle();
        bundle.putString("urlBridgeProject", project);
        bundle.putString("urlBridgeModule", module);
        bundle.putString("urlBridgeFlag", "true");
        // The lookup uses the camel-cased names. Because the getters below dereference
        // routerEvent, they need isValid to be true.
        routerEvent = BridgeManager.getInstance().getEvent(project, module);
    }

    @Override
    public boolean isValid() {
        return routerEvent !=null
                && routerEvent.getProject() !=null
                && routerEvent.getModule() != null
                && routerEvent.getTarget() != null;
    }

    public String getTarget() {
        return routerEvent.getTarget();
    }

    public RouterType getRouterType() {
        return routerEvent.getType();
    }

    public List<GenRouterInterceptor> getInterceptors(){
        return routerEvent.getInterceptors();
    }

    public Visibility getVisibility() {
        return routerEvent.getVisibility();
    }

    public URI getUri() {
        return uri;
    }

    public Bundle getBundle(){
        return uri.getBundle();
    }

    public boolean hasParam(String key){
        return getBundle().containsKey(key);
    }

    public String getParam(String key){
        return getBundle().getString(key);
    }


    /**
     * 忽略key大小写判断
     */
    public String getParamIgnoreCase(String key){
        // Scans every key. A match whose value is null or not a String is passed over, so a later
        // case variant can supply one. For example, keys "ID" mapped to null and "id" mapped to
        // "7" give "7" for "Id".
        if (key == null){
            return null;
        }
        String result = null;
        Bundle bundle = getBundle();
        Set<String> keySet = bundle.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()){
            String temp = (String) iterator.next();
            if (key.equalsIgnoreCase(temp)){
                result = bundle.getString(temp);
                if (result != null){
                    break;
                }
            }
        }
        return result;
    }

    public void removeParam(String key){
        getBundle().remove(key);
    }

    /**
     * "12" yields 12, while "", "abc" or a missing key yields defValue. When removeAfterSuccess is
     * true and the key exists, it is removed even if parsing failed.
     */
    public int getIntParam(String key, int defValue, boolean removeAfterSuccess){
        if (hasParam(key)){
            String value = getParam(key);
            if (!TextUtils.isEmpty(value)){
                try {
                    defValue = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                }
            }
            if (removeAfterSuccess){
                removeParam(key);
            }
        }
        return defValue;
    }
}
