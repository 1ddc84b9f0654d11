// Stand-in for the FreeWheel AdManager SDK (not served): an ad request context. Its request
// completes, on the main thread, with success "false" and no slots.
package tv.freewheel.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;

class AdContext implements IAdContext {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final Constants constants = new Constants();
  private final Map<String, List<IEventListener>> listeners = new HashMap<>();

  @Override
  public IConstants getConstants() {
    return constants;
  }

  @Override
  public void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile, String defaultSiteSectionSlotProfile) {}

  @Override
  public void setSiteSection(String id, int pageViewRandom, int networkId, int idType, int fallbackId) {}

  @Override
  public void setVideoAsset(String id, double duration, String location, int autoPlayType, int videoPlayRandom, int networkId, int idType, int fallbackId, int durationType) {}

  @Override
  public void setActivity(Activity activity) {}

  @Override
  public void registerVideoDisplayBase(ViewGroup videoDisplayBase) {}

  @Override
  public void setVideoState(int videoState) {}

  @Override
  public void addEventListener(String eventType, IEventListener listener) {
    List<IEventListener> list = listeners.get(eventType);
    if (list == null) {
      list = new ArrayList<>();
      listeners.put(eventType, list);
    }
    list.add(listener);
  }

  @Override
  public void setVideoState(IConstants.VideoState videoState) {}

  @Override
  public ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
    return new ArrayList<>();
  }

  @Override
  public void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds) {
    // The configuration is dropped here. The SDK sends its site section, video asset and
    // key-values with the request.
    submitRequest(timeoutSeconds);
  }

  @Override
  public void dispose() {
    listeners.clear();
  }

  @Override
  public void submitRequest(double timeoutSeconds) {
    // Unlike the SDK, which asks the ad server and waits up to timeoutSeconds, this stub ignores
    // the timeout and every value set before. It posts the failed request-complete event to the
    // main looper at once.
    main.post(() -> {
      HashMap<String, Object> data = new HashMap<>();
      data.put(constants.INFO_KEY_SUCCESS(), "false");
      IEvent event = new IEvent() {
        @Override
        public String getType() {
          return constants.EVENT_REQUEST_COMPLETE();
        }

        @Override
        public HashMap<String, Object> getData() {
          return data;
        }
      };
      List<IEventListener> list = listeners.get(constants.EVENT_REQUEST_COMPLETE());
      if (list != null) {
        for (IEventListener listener : new ArrayList<>(list)) {
          listener.run(event);
        }
      }
    });
  }

  @Override
  public ArrayList<ISlot> getSlotsByTimePositionClass(int timePositionClass) {
    return new ArrayList<>();
  }

  @Override
  public ISlot getSlotByCustomId(String customId) {
    return null;
  }
}
