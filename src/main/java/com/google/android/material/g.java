/*
 * Holds two fixed integer identifiers as compile-time constants for callers.
 */
package com.google.android.material;

public final class g {
  public static final int a = 2131492867;
  public static final int b = 2131492919;
}
