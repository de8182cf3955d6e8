package com.velralio.sharelibrary;

public final class BuildConfig {
}
