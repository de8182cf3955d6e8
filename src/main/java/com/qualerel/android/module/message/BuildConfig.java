package com.qualerel.android.module.message;

public final class BuildConfig {
}
