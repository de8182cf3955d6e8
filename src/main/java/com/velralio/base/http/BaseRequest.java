/*
 * Holds one request's parameters, headers and response settings, and turns the parameters into a
 * JSON body. Body values come from addParam or setJsonParam, and from this object's own
 * serializable properties, mainly subclass fields with getters. getJsonParam merges the two and
 * build writes the result as a string, while fields marked serialize=false stay out of the body.
 */
package com.velralio.base.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseRequest<T extends BaseResponse> implements Serializable {
    /**
     * 指定压缩
     * 不传此参数默认指定为gzip压缩
     */
    private String compress;
    @JSONField(serialize=false)
    private boolean updateGzip;

    public boolean isUpdateGzip() {
        return updateGzip;
    }

    public void setUpdataGzip(boolean updataGzip) {
        this.updateGzip = updataGzip;
    }

    /**
     * Defaults to gzip on first read and stores that default, so later reads agree;
     * serialize=false on this getter keeps compress out of the body.
     */
    @JSONField(serialize = false)
    public String getCompress() {
        if (compress == null)
            compress = "gzip";
        return compress;
    }

    public void setCompress(String compress) {
        this.compress = compress;
    }

    /**
     * These serialize=false fields are skipped when getJsonParam serializes this object; for
     * jsonParam this also stops serialization from calling getJsonParam again and recursing.
     */
    @JSONField(serialize=false)
    private Map<String, String> headers;
    @JSONField(serialize=false)
    private JSONObject jsonParam;
    @JSONField(serialize=false)
    private IHusky husky;
    @JSONField(serialize=false)
    private Class<? extends IResponse<?>> beanClass;
    @JSONField(serialize=false)
    private Object tag;

    public BaseRequest() {}

    public BaseRequest(Context context) {}

    public BaseRequest(IHusky husky) {
        this(husky, null);
    }

    /**
     * The raw cast lets a Class<T> fit the wider IResponse-typed field; beanClass may be null, as
     * the one-argument constructor passes.
     */
    public BaseRequest(IHusky husky, Class<T> beanClass) {
        this.husky = husky;
        this.beanClass = (Class) beanClass;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value.
     */
    public void addHeader(String key, String value) {
        if (null == headers) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }

    public void addHeader(Map<String, String> map) {
        if (null != map) {
            if (null == headers) {
                headers = new HashMap<String, String>();
            }
            headers.putAll(map);
        }
    }

    public void addParam(String key, Object value) {
        if (null == jsonParam) {
            jsonParam = new JSONObject();
        }
        jsonParam.put(key, value);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    public IHusky getHusky() {
        return husky;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    public Class<? extends IResponse<?>> getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
        this.beanClass = beanClass;
    }

    /**
     * DisableCircularReferenceDetect makes fastjson write repeated objects in full, not as $ref
     * references.
     */
    public String build() {
        return com.alibaba.fastjson.JSON.toJSONString(getJsonParam(), SerializerFeature.DisableCircularReferenceDetect);
    }

    /**
     * Serializes this object, parses it back and copies each entry into jsonParam, so a property
     * overwrites an addParam value under the same key. For example, a subclass property city="x"
     * plus addParam("page", 1) gives both page and city. jsonParam itself changes, and the result
     * is null when nothing was added and no property serializes.
     */
    public JSONObject getJsonParam() {
        String json = com.alibaba.fastjson.JSONObject.toJSONString(this);
        JSONObject tempObj = JSONObject.parseObject(json);
        if (tempObj != null && tempObj.size() > 0) {

            if (jsonParam == null) {
                jsonParam = new JSONObject();
            }
            for (Map.Entry<String, Object> entry : tempObj.entrySet()) {

                jsonParam.put(entry.getKey(), entry.getValue());
            }
        }
        return jsonParam;
    }
}
