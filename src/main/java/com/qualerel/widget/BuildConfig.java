package com.qualerel.widget;

public final class BuildConfig {
}
