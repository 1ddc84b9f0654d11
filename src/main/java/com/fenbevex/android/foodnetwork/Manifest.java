/*
 * Holds the app's custom permission name as a string constant for use in code.
 */
package com.fenbevex.android.foodnetwork;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE =
                "com.fenbevex.android.foodnetwork.permission.C2D_MESSAGE";
    }
}
