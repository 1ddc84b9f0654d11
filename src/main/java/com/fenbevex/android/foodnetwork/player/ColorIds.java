/*
 * Exposes two fixed int identifiers that are set once when the class loads.
 */
package com.fenbevex.android.foodnetwork.player;

public final class ColorIds {
    public static final int first;
    public static final int second;

    static {
        first = 2131099824;
        second = 2131099830;
    }
}
