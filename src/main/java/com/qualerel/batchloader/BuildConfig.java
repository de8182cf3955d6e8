package com.qualerel.batchloader;

public final class BuildConfig {
}
