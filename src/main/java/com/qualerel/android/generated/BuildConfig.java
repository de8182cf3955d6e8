package com.qualerel.android.generated;

public final class BuildConfig {
}
