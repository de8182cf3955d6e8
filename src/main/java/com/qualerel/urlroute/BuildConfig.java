package com.qualerel.urlroute;

@SuppressWarnings("unused")
public final class BuildConfig {
}
