/*
 * Reads a target URL and an optional jump type from extras when the "handleWx" flag is set.
 */
package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * H5跳转小程序
 */

public class MiniProgramParser implements IParser {
    /**
     * hasParsed returns this flag and ignores its argument; IntentHandler.parseIntent creates a
     * new instance for each parse.
     */
    private boolean handled = false;

    @Override
    public ParserInfo parse(Activity activity, Intent intent) {
        ParserInfo parserInfo = new ParserInfo();

        // The intent must be non-null, which IntentParser checks; a set flag counts as parsed even
        // when wxJumpUrl is absent.
        if (intent.getBooleanExtra("handleWx", false)) {
            handled = true;
            parserInfo.url = intent.getStringExtra("wxJumpUrl");
            String wxJumpType = intent.getStringExtra("wxJumpType");
            if (!TextUtils.isEmpty(wxJumpType)) {
                parserInfo.jumpType = wxJumpType;
            }
        }

        return parserInfo;
    }

    @Override
    public boolean hasParsed(ParserInfo info) {
        return handled;
    }
}
