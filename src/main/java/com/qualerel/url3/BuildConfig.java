package com.qualerel.url3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
