/*
 * Exposes four fixed int identifiers set in a static initializer; since they are not compile-time
 * constants, callers read them at run time and cannot use them as case labels.
 */
package com.fenbevex.android.foodnetwork.player;

public final class ResourceIds {
    public static final int first;
    public static final int second;
    public static final int third;
    public static final int fourth;

    static {
        first = 2131165431;
        second = 2131165433;
        third = 2131166289;
        fourth = 2131166290;
    }
}
