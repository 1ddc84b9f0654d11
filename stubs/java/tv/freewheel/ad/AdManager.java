// Stand-in for the FreeWheel AdManager SDK (vendor-distributed, not served): no ad server is
// reachable, so no ad is ever filled: every request completes unsuccessfully with no slots.
package tv.freewheel.ad;

import android.content.Context;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
  private static AdManager instance;

  private AdManager(Context context) {}

  public static synchronized IAdManager getInstance(Context context) {
    if (instance == null) {
      instance = new AdManager(context);
    }
    return instance;
  }

  @Override
  public void setServer(String serverUrl) {}

  @Override
  public void setNetwork(int networkId) {}

  @Override
  public IAdContext newContext() {
    return new AdContext();
  }
}
