package com.qualerel.android.module.database;

public final class BuildConfig {
}
