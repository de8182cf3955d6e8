package com.qualerel.permission;

public final class BuildConfig {
}
