package com.qualerel.android.module.trace;

public final class BuildConfig {
}
