package com.qualerel.url3.match;

/**
 * 单条Url映射匹配器
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public class UrlMatcher {
}
