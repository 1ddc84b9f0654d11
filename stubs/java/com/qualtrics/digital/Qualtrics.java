// Stand-in for the Qualtrics digital feedback SDK (not served): initialisation is accepted and
// nothing is sent.
package com.qualtrics.digital;

import android.content.Context;

public final class Qualtrics {
  private static final Qualtrics INSTANCE = new Qualtrics();

  private Qualtrics() {}

  public static Qualtrics instance() {
    return INSTANCE;
  }

  public void initialize(String brandId, String zoneId, String interceptId, Context context) {}
}
