// Stand-in for the FreeWheel AdManager SDK (not served): the constant names and values.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IConstants;

class Constants implements IConstants {
  @Override public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
  @Override public String EVENT_AD_IMPRESSION() { return "defaultImpression"; }
  @Override public String EVENT_AD_IMPRESSION_END() { return "adEnd"; }
  @Override public String EVENT_AD_MIDPOINT() { return "midPoint"; }
  @Override public String EVENT_SLOT_ENDED() { return "slotEnded"; }
  @Override public String INFO_KEY_SUCCESS() { return "success"; }
  @Override public String INFO_KEY_CUSTOM_ID() { return "customId"; }
  @Override public int ID_TYPE_CUSTOM() { return 1; }
  @Override public int TIME_POSITION_CLASS_PREROLL() { return 1; }
  @Override public int VIDEO_STATE_PLAYING() { return 1; }
  @Override public int VIDEO_STATE_PAUSED() { return 2; }
  @Override public int VIDEO_STATE_COMPLETED() { return 4; }
  @Override public int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED() { return 0; }
  @Override public int VIDEO_ASSET_DURATION_TYPE_EXACT() { return 0; }
  @Override public String EVENT_TYPE_CLICK() { return "click"; }
  @Override public String EVENT_AD_CLICK() { return "defaultClick"; }
}
