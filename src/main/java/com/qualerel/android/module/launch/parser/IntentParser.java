/*
 * Tries several parsers on a launch Intent and keeps the first result one of them accepts.
 * SparseArray iterates keys in ascending order, so SchemeParser (2) runs before PushParser,
 * SecKillParser and MiniProgramParser (5), and the winner's key becomes parserType.
 */
package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Intent 链接解析器
 */
public class IntentParser implements IParser {

    private SparseArray<IParser> parsers = new SparseArray<>();

    IntentParser() {
        // 键为解析类型，按键的顺序依次尝试
        parsers.put(2, new SchemeParser());
        parsers.put(3, new PushParser());
        parsers.put(4, new SecKillParser());
        parsers.put(5, new MiniProgramParser());
    }

    @Override
    public ParserInfo parse(Activity activity, Intent i) {
        ParserInfo info = new ParserInfo();
        if (activity == null || i == null) {
            return info;
        }
        final int size = parsers.size();
        // When no parser accepts, info ends as the last parser's result with parserType still 0.
        for (int j = 0; j < size; j++) {
            final int type = parsers.keyAt(j);
            final IParser p = parsers.get(type);
            if (p != null) {
                info = p.parse(activity, i);
                if (info != null && p.hasParsed(info)) {
                    info.parserType = type;
                    break;
                }
            }
        }
        // A bare client scheme with nothing after it counts as no target, so url is cleared and
        // jumpType set to "0", even for an unmatched result.
        if (info != null && (TextUtils.equals("tctclient://", info.url)
                || TextUtils.equals("tctspeed://", info.url))) {
            info.url = "";
            info.jumpType = "0";
        }
        return info;
    }

    @Override
    public boolean hasParsed(ParserInfo info) {
        // Returns false for any info; only the component parsers decide acceptance.
        return false;
    }
}
