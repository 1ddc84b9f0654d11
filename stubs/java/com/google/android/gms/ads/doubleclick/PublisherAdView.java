// Stand-in for play-services-ads 19.x (not served): a DoubleClick banner slot; never filled.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public class PublisherAdView extends BaseAdView {
  public PublisherAdView(Context context) {
    super(context);
  }

  public void loadAd(PublisherAdRequest request) {
    noFill();
  }
}
