/*
 * Preset IP record; type and recommend are kept as raw strings, not parsed.
 */
package com.qualerel.dnsclient.preset;

/**
 * 域名映射的一个IP
 */
public class DnsPatch {

    /** 运营商类型 */
    public String type;

    /** 是否推荐（1：推荐） */
    public String recommend;

    public String ip;
}
