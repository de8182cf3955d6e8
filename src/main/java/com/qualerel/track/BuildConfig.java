package com.qualerel.track;

public final class BuildConfig {
}
