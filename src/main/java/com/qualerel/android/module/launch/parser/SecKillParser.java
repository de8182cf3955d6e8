/*
 * Returns a ParserInfo whose url is always empty, so hasParsed never accepts it and IntentParser
 * continues past key 4 to MiniProgramParser.
 */
package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 秒杀解析器
 */
public class SecKillParser implements IParser {

    @Override
    public ParserInfo parse(Activity activity, Intent i) {
        ParserInfo parserInfo = new ParserInfo();
        parserInfo.url = extractSecKillUrl(i);
        return parserInfo;
    }

    @Override
    public boolean hasParsed(ParserInfo info) {
        // Accepts only a non-null, non-empty url.
        return info != null && !TextUtils.isEmpty(info.url);
    }

    /**
     * 秒杀跳转地址，目前不解析，始终为空
     */
    private String extractSecKillUrl(Intent i) {
        String url = "";
        return url;
    }
}
