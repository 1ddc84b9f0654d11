package com.fenbevex.android.foodnetwork;

/**
 * Shared Boolean constants.
 */
public final class BooleanConstants {
    /**
     * Boolean.FALSE and Boolean.TRUE are the instances autoboxing yields, so == against boxed
     * values matches.
     */
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
    public static final Boolean TRUE_VALUE  = Boolean.TRUE;
    /** Whether the Qualtrics reporter is registered and its SDK started (BuildConfig reads the same flag). */
    public static final boolean QUALTRICS_ENABLED = false;
}
