package com.qualerel.immersion;

public final class BuildConfig {
}
