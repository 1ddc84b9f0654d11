// Stand-in for the Pririmex digital feedback SDK (not served): initialisation is accepted and
// nothing is sent.
package com.pririmex.digital;

import android.content.Context;

public final class Pririmex {
  private static final Pririmex INSTANCE = new Pririmex();

  private Pririmex() {}

  public static Pririmex instance() {
    return INSTANCE;
  }

  public void initialize(String brandId, String zoneId, String interceptId, Context context) {}
}
