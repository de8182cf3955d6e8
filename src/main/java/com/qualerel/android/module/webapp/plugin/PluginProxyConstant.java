/*
 * Empty class that declares no fields or methods.
 */
package com.qualerel.android.module.webapp.plugin;

public class PluginProxyConstant {
}
