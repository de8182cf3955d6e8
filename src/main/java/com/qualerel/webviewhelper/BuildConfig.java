package com.qualerel.webviewhelper;

public final class BuildConfig {
}
