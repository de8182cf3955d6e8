package com.qualerel.crypto;

public final class BuildConfig {
}
