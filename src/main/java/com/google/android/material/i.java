/*
 * Holds one fixed integer identifier, inlined by callers at compile time.
 */
package com.google.android.material;

public final class i {
  public static final int a = 2131886113;
}
