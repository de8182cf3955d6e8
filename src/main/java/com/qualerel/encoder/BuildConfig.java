package com.qualerel.encoder;

public final class BuildConfig {
}
