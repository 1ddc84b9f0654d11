// Stand-in for play-services-ads 19.x (not served): an Ad Manager banner slot; never filled.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public class AdManagerAdView extends BaseAdView {
  public AdManagerAdView(Context context) {
    super(context);
  }

  public void loadAd(AdManagerAdRequest request) {
    noFill();
  }
}
