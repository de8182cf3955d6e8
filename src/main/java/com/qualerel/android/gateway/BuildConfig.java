package com.qualerel.android.gateway;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
