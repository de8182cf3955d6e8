/*
 * Describes one request to a husky endpoint and turns itself into the JSON payload that a
 * processor encrypts. process() asks ProcessManager for the processor matching the husky type and
 * lets it set the URL and post data on this object. build() supplies that payload by merging the
 * option's own serializable fields with jsonParam. Fields marked serialize = false stay out of
 * that JSON.
 */
package com.velralio.framework.netmid.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.velralio.base.service.BaseRemoteService;
import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.process.IProcess;
import com.velralio.framework.netmid.process.ProcessManager;
import com.velralio.framework.netmid.response.IResponse;

import java.io.Serializable;
import java.util.Map;

public class RequestOption extends BaseRequestOption implements Serializable {
	private static final long serialVersionUID = 1L;

	@JSONField(serialize = false)
	private Class<? extends IResponse<?>> beanClass;

	@JSONField(serialize = false)
	private IHusky husky;

	@JSONField(serialize = false)
	private Object tag;

	@JSONField(serialize = false)
	protected JSONObject jsonParam;

	/**
	 * Every option starts with gzip compression set.
	 */
	public RequestOption() {
		super();
		setCompress("gzip");
	}

	@JSONField(serialize = false)
	public IHusky getHusky() {
		return husky;
	}

	public void setHusky(IHusky husky) {
		this.husky = husky;
	}

	/**
	 * The raw cast lets a response class be stored under the wildcard-typed field.
	 */
	public <T extends IResponse> void setBeanClass(Class<T> beanClass) {
		this.beanClass = (Class) beanClass;
	}

	public Class<? extends IResponse<?>> getBeanClass() {
		return beanClass;
	}

	/**
	 * Copies query parameters from the current URL into bodyObject, overwriting keys that are
	 * already there. Example: ...x?a=1&b=&c adds only a=1, since a pair needs a non-empty name and
	 * value and exactly one '='.
	 */
	private void parseUrlParam(JSONObject bodyObject) {
		if (!TextUtils.isEmpty(getUrl())) {
			String requestURL = getUrl();
			if (requestURL.contains("?")) {
				// Only the text between the first and second '?' is read.
				String parmarsString = requestURL.split("\\?")[1];
				if (!TextUtils.isEmpty(parmarsString)) {
					if (parmarsString.contains("&")) {
						String[] parmarsArray = parmarsString.split("&");
						for (String itemStr : parmarsArray) {
							if (!TextUtils.isEmpty(itemStr) && itemStr.contains("=")) {
								String[] itemStrArray = itemStr.split("=");
								if (itemStrArray.length == 2 && !TextUtils.isEmpty(itemStrArray[0])
										&& !TextUtils.isEmpty(itemStrArray[1])) {
									bodyObject.put(itemStrArray[0], itemStrArray[1]);
								}
							}
						}
					} else {
						if (!TextUtils.isEmpty(parmarsString) && parmarsString.contains("=")) {
							String[] parmarsArray = parmarsString.split("=");
							if (parmarsArray.length == 2 && !TextUtils.isEmpty(parmarsArray[0])
									&& !TextUtils.isEmpty(parmarsArray[1])) {
								bodyObject.put(parmarsArray[0], parmarsArray[1]);
							}
						}
					}
				}
			}
		}
	}

	public String build() {
		JSONObject obj = JSONObject.parseObject(JSONObject.toJSONString(this));
		// With a body inside jsonParam, the option's fields and then the URL parameters overwrite
		// body keys, and jsonParam itself (the caller's object) becomes the payload. Without a
		// body, jsonParam keys overwrite the option's fields.
		if (jsonParam != null) {
			// 如果包含body，则把请求参数合并到body中
			JSONObject body = jsonParam.getJSONObject("body");
			if (body != null) {
				for (Map.Entry<String, Object> entry : obj.entrySet()) {
					body.put(entry.getKey(), entry.getValue());
				}
				if (BaseAppInfoUtil.isElongPackage()) {
					parseUrlParam(body);
				}
				jsonParam.put("body", body);
				obj = jsonParam;
			} else {
				for (Map.Entry<String, Object> entry : jsonParam.entrySet()) {
					obj.put(entry.getKey(), entry.getValue());
				}
			}
		}
		// Repeated object references are written out in full instead of as fastjson $ref markers.
		return JSON.toJSONString(obj,SerializerFeature.DisableCircularReferenceDetect);
	}

	@Override
	@JSONField(serialize = false)
	public String getAction() {
		if (husky == null) {
			return null;
		}
		return husky.getUrl() + husky.getName();
	}

	/**
	 * 处理Option
	 *
	 * @return RequestOption
	 */
	public RequestOption process() {
		// Requires a husky. The chosen processor mutates this option, and this is returned for
		// chaining.
		IProcess process = ProcessManager.createProcess(getHusky().getType(),
				getHusky().getUrl());
		if (process != null) {
			process.process(this);
		} else {
			BaseRemoteService.logError("RequestOption", new Exception(
					"BaseRemoteService.getProcess == null"));
		}
		return this;
	}

	@JSONField(serialize = false)
	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setJsonParam(JSONObject jsonParam) {
		this.jsonParam = jsonParam;
	}

	public JSONObject getJsonParam() {
		// The empty fallback is not stored, so writes to it are lost.
		return jsonParam == null ? new JSONObject() : jsonParam;
	}

	public void setJsonParam(org.json.JSONObject org_json) {
		// Conversion goes through the JSON text; a null argument keeps the current jsonParam.
		if (org_json != null) {
			jsonParam = JSONObject.parseObject(org_json.toString());
		}
	}

	public void addHeader(String key, String value) {
		getHttpHeader().put(key, value);
	}

	public void addHeader(Map<String, String> headers) {
		getHttpHeader().putAll(headers);
	}

	@Override
	public void reset() {
		super.reset();
	}
}
