package com.qualerel.qrcode;

public final class BuildConfig {
}
