/*
 * Holds one fixed integer resource id as a shared compile-time constant.
 */
package com.veltavo.fnplus.shared.network;

public final class ResourceIds {
    public static final int themeResId = 2132017558;
}
