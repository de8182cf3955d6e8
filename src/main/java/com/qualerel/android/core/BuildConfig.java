package com.qualerel.android.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
