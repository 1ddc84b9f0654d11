// Stand-in for play-services-ads 19.x (not served): an ad slot view. No ad server is reachable,
// so no ad is ever filled: each load answers the listener with onAdFailedToLoad(ERROR_CODE_NO_FILL)
// and the slot stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
  public static final int ERROR_CODE_NO_FILL = 3;

  private String adUnitId;
  private AdSize[] adSizes = new AdSize[0];
  private AdListener adListener;

  public BaseAdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSizes(AdSize... adSizes) {
    this.adSizes = adSizes;
  }

  public AdSize getAdSize() {
    return adSizes.length == 0 ? null : adSizes[0];
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  protected void noFill() {
    final AdListener listener = adListener;
    if (listener != null) {
      post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
    }
  }

  public void pause() {}

  public void resume() {}

  public void destroy() {
    adListener = null;
  }
}
