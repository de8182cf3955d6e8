package com.qualerel.batchloader;

public final class R {
    private R() {
    }
}
