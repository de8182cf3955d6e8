package com.qualerel.android.account.track
