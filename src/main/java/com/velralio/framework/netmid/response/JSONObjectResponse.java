/*
 * Wraps a parsed JSONObject and reads the error fields straight from its ErrorCode, ErrorMessage
 * and IsError keys. setContent must be called before any getter.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JSONObjectResponse implements IResponse<JSONObject> {
    private static final long serialVersionUID = 1L;
    private JSONObject content;

    @Override
    public String getErrorCode() {
        return content.getString("ErrorCode");
    }

    @Override
    public String getErrorMessage() {
        return content.getString("ErrorMessage");
    }

    @Override
    public boolean isValid() {
        // A missing IsError key reads as false, so the response counts as valid.
        return !content.getBooleanValue("IsError");
    }

    @Override
    public void setContent(JSONObject data) {
        content = data;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(content);
    }
}
