/*
 * Decides from the page url and the call content whether that page may call the bridge method.
 */
package com.qualerel.simplebridge;

import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 页面地址是否允许调用该bridge方法
 */
public interface WhiteListChecker {

    boolean check(String url, H5CallContentWrapper wrapper);
}
