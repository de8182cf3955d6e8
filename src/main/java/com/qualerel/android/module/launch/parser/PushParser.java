/*
 * Always yields an empty URL, so hasParsed is false for its output and IntentParser moves on to
 * the next parser.
 */
package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Push解析器
 */
public class PushParser implements IParser {

    @Override
    public ParserInfo parse(Activity activity, Intent i) {
        ParserInfo parserInfo = new ParserInfo();
        parserInfo.url = extractPushUrl(activity, i);
        return parserInfo;
    }

    @Override
    public boolean hasParsed(ParserInfo info) {
        // A null or empty url counts as not parsed.
        return info != null && !TextUtils.isEmpty(info.url);
    }

    /**
     * Push携带的跳转地址，目前不解析，始终为空
     */
    private String extractPushUrl(Activity activity, Intent i) {
        String url = "";
        return url;
    }
}
