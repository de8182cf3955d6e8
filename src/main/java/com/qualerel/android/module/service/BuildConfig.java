package com.qualerel.android.module.service;

public final class BuildConfig {
}
