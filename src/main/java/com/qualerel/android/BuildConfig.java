package com.qualerel.android;

public final class BuildConfig {
}
