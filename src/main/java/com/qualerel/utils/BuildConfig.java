package com.qualerel.utils;

public final class BuildConfig {
}
