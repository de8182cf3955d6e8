package com.tmall.wireless.vaf;

public final class BuildConfig {
}
