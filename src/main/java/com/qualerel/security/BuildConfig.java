package com.qualerel.security;

public final class BuildConfig {}
