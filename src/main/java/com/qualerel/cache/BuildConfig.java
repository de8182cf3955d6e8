package com.qualerel.cache;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
