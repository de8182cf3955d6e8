package com.qualerel.abtest;

public final class BuildConfig {
}
