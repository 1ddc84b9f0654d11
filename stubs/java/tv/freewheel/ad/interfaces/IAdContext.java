// Stand-in for the FreeWheel AdManager SDK (not served): one ad request and its slots.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.ArrayList;
import tv.freewheel.ad.request.config.AdRequestConfiguration;

public interface IAdContext {
  IConstants getConstants();

  void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile, String defaultSiteSectionSlotProfile);

  void setSiteSection(String id, int pageViewRandom, int networkId, int idType, int fallbackId);

  void setVideoAsset(String id, double duration, String location, int autoPlayType, int videoPlayRandom, int networkId, int idType, int fallbackId, int durationType);

  void setActivity(Activity activity);

  void registerVideoDisplayBase(ViewGroup videoDisplayBase);

  void setVideoState(int videoState);

  void addEventListener(String eventType, IEventListener listener);

  void submitRequest(double timeoutSeconds);

  ArrayList<ISlot> getSlotsByTimePositionClass(int timePositionClass);

  ISlot getSlotByCustomId(String customId);

  void setVideoState(IConstants.VideoState videoState);

  ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

  /** The configuration form of a request: site section, video asset and key-values in one. */
  void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);

  void dispose();
}
