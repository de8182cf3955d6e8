package com.qualerel.logsender;

public final class BuildConfig {
}
