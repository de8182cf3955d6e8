/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.qualerel.android.module.webapp.plugin.share;

public class WebViewShareEntity {
}
