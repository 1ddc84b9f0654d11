// Stand-in for play-services-ads 19.x (not served): hears how an ad load ended.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {}

  public void onAdFailedToLoad(int errorCode) {}
}
