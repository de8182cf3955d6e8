package com.qualerel.simplebridge;

public final class BuildConfig {}
