package com.qualerel.android.module.qrcode;

public final class BuildConfig {
}
