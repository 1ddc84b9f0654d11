package com.fenbevex.android.foodnetwork;

public final class BuildConfig {
    public static final Boolean DEBUG = true;
}
