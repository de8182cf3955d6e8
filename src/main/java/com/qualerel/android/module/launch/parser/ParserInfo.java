/*
 * Result of parsing a launch Intent: parserType 0 means no parser accepted it, and jumpType
 * defaults to "1", meaning the URL is used.
 */
package com.qualerel.android.module.launch.parser;

/**
 * 启动页Intent携带的信息
 */
public class ParserInfo {
    /**
     * 解析的类型
     */
    public int parserType = 0;

    /**
     * 获取到的跳转URL
     */
    public String url;

    /**
     * 0:不使用URL跳转 1:使用URL跳转
     */
    public String jumpType = "1";

    /**
     * 是否是可用的Info
     *
     * @return true：Info可用
     */
    public boolean hasParserType() {
        return parserType != 0;
    }
}
