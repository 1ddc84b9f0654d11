// Stand-in for play-services-ads 19.x (not served): a DoubleClick interstitial. No ad is ever
// filled, so a load answers onAdFailedToLoad and show() has nothing to show.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherInterstitialAd {
  private final Handler main = new Handler(Looper.getMainLooper());
  private String adUnitId;
  private AdListener adListener;

  public PublisherInterstitialAd(Context context) {}

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(PublisherAdRequest request) {
    main.post(() -> {
      AdListener listener = adListener;
      if (listener != null) {
        listener.onAdFailedToLoad(BaseAdView.ERROR_CODE_NO_FILL);
      }
    });
  }

  public void show() {}
}
