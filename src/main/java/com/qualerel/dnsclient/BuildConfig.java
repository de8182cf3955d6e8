package com.qualerel.dnsclient;

public final class BuildConfig {
}
