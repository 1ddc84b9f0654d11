// Stand-in for play-services-ads 19.x (not served): an Ad Manager ad request.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
  private AdManagerAdRequest() {}

  public static final class Builder {
    public AdManagerAdRequest build() {
      return new AdManagerAdRequest();
    }
  }
}
