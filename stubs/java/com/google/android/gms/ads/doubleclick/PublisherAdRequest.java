// Stand-in for play-services-ads 19.x (not served): a DoubleClick ad request.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
  private PublisherAdRequest() {}

  public static final class Builder {
    public PublisherAdRequest build() {
      return new PublisherAdRequest();
    }
  }
}
