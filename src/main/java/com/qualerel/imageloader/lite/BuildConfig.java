package com.qualerel.imageloader.lite;

public final class BuildConfig {
}
