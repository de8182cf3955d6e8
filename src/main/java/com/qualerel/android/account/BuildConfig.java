package com.qualerel.android.account;

public final class BuildConfig {
}
