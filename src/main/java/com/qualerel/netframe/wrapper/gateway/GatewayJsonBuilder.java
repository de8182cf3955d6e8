/*
 * Turns a Requester whose service is a GatewayService into a JSON POST request for the gateway. A
 * data factory serializes the payload: null becomes an empty object, a Map is used as the body
 * directly, and any other object is flattened by reflection into a map of its non-empty fields.
 * The body is wrapped with a newly signed RequestHead and the configured client info.
 */
package com.qualerel.netframe.wrapper.gateway;

import com.qualerel.lib.core.encode.json.IgnoreField;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.net.CacheConfig;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.netframe.engine.RealBuilder;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;
import com.qualerel.netframe.wrapper.gateway.entity.RequestJson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 网关Wrapper化请求Builder
 */
public class GatewayJsonBuilder extends RealBuilder {

    private final WrapperConfig config;

    public GatewayJsonBuilder(WrapperConfig mConfig) {
        this.config = mConfig;
    }

    @Override
    public RealRequest build(final Requester requester) {
        // Throws ClassCastException if the requester's service is not a GatewayService.
        final GatewayService service = (GatewayService) requester.getService();

        RealRequestBody.DataFactory factory = new RealRequestBody.DataFactory() {

            @Override
            public String create(Object data) {
                if (data == null) {
                    // An empty class flattens to an empty map, so a null payload still yields a
                    // body holding only clientInfo.
                    data = new Empty();
                }
                Map body = data instanceof Map ? (Map) data : toFieldMap(data);
                // The head is created inside the factory, so its timestamp and signature are taken
                // when the factory runs.
                RequestJson entity = new RequestJson(RequestHead.Factory.create(service.getAction(), config.getAccount()), body, config.getClientInfo().toMap());
                return JsonHelper.getInstance().toJson(entity);
            }
        };

        CacheOptions options = service.cacheOptions();
        CacheConfig cacheConfig = null;
        // Caching is set only when the service returns options and they are enabled; otherwise
        // cacheConfig stays null.
        if (options != null && options.isEnabled()) {
            cacheConfig = CacheConfig.newInstance(options.getFormat(), options.getValidTime());
        }

        return new RealRequest.Builder()
                .url(service.url())
                .headers(service.headers())
                .cacheConfig(cacheConfig)
                .post(RealRequestBody.create("application/json", factory, requester.getPayload()))
                .key(requester.getRequestId())
                .tag(service.getAction())
                .build();
    }

    /**
     * Only fields declared on the payload's own class are read, not inherited ones. IgnoreField
     * fields and null or empty-string values are skipped; since readProperty returns the empty
     * string on failure, unreadable fields are dropped too.
     */
    private static <T> HashMap<String, Object> toFieldMap(T o) {
        HashMap<String, Object> params = new HashMap<>();
        Field[] fields = o.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String property = fields[i].getName();
            Object value = readProperty(o, property);
            if (fields[i].isAnnotationPresent(IgnoreField.class)) {
                continue;
            }
            if (value == null || value.equals("")) {
                continue;
            }
            params.put(property, value);
        }
        return params;
    }


    /**
     * Tries a getter declared on the object's own class first, e.g. property userName calls
     * getUserName, then falls back to the declared field, making non-public members accessible.
     * Returns the empty string for a null object, an empty name, or when both lookups fail.
     */
    public static Object readProperty(Object o, String property) {
        if (o == null || property == null || "".equals(property))
            return "";

        Class c = o.getClass();
        Method m;
        try {
            m = c.getDeclaredMethod("get"
                    + Character.toUpperCase(property.charAt(0)) + property.substring(1));
            if (!Modifier.isPublic(m.getModifiers())) {
                m.setAccessible(true);
            }
            Object value = m.invoke(o);
            return value;
        } catch (Exception e) {
            try {
                Field f = c.getDeclaredField(property);
                if (!Modifier.isPublic(f.getModifiers())) {
                    f.setAccessible(true);
                }
                Object value = f.get(o);
                return value;
            } catch (Exception e1) {
                return "";
            }
        }
    }

    static class Empty {
    }
}
