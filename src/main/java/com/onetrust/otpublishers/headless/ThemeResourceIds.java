/*
 * Exposes one fixed int constant for static reads.
 */
package com.onetrust.otpublishers.headless;

public final class ThemeResourceIds {

    /**
     * Being static final, it is inlined into code that reads it.
     */
    public static final int themeResId = 2132083577;
}
