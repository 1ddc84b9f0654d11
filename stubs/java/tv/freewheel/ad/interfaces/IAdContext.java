// Stand-in for the FreeWheel AdManager SDK (not served): one ad request and its slots.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.ArrayList;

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
}
