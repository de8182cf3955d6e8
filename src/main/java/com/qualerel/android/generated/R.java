package com.qualerel.android.generated;

public final class R {
    private R() {
    }
}
