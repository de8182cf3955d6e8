package com.qualerel.base;

public final class BuildConfig {
}
