package com.qualerel.android.serv;

public final class BuildConfig {
}
