package com.qualerel.url3.entity.obj;

/**
 * One entry of the mapping table, pairing the web address with the app address.
 */
public class RedirectPattern {
    public String webUrl;//web组件 通用Url
    public String appUrl;//移动端  通用Url
}
