package com.qualerel.android.module.launch.parser;

import android.app.Activity;
import android.content.Intent;

/**
 * 解析器
 */
public interface IParser {
    /**
     * 根据Intent解析出数据
     *
     * @param activity Activity
     * @param i        Intent
     * @return infos
     */
    ParserInfo parse(Activity activity, Intent i);

    /**
     * 是否解析到数据
     *
     * @param info info
     * @return true表示解析到数据
     */
    boolean hasParsed(ParserInfo info);
}
