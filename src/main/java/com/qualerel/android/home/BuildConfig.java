package com.qualerel.android.home;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
