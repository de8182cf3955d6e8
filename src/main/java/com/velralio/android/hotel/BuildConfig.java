package com.velralio.android.hotel;

public final class BuildConfig
{
}
