// Stand-in for the FreeWheel AdManager SDK (not served): constants, read through methods.
package tv.freewheel.ad.interfaces;

public interface IConstants {
  String EVENT_REQUEST_COMPLETE();

  String EVENT_AD_IMPRESSION();

  String EVENT_AD_IMPRESSION_END();

  String EVENT_AD_MIDPOINT();

  String EVENT_SLOT_ENDED();

  String INFO_KEY_SUCCESS();

  String INFO_KEY_CUSTOM_ID();

  int ID_TYPE_CUSTOM();

  int TIME_POSITION_CLASS_PREROLL();

  int VIDEO_STATE_PLAYING();

  int VIDEO_STATE_PAUSED();

  int VIDEO_STATE_COMPLETED();

  int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED();

  int VIDEO_ASSET_DURATION_TYPE_EXACT();

  String EVENT_TYPE_CLICK();

  String EVENT_AD_CLICK();

  enum IdType { CUSTOM, FW }

  enum TimePositionClass { PREROLL, MIDROLL, POSTROLL, OVERLAY, DISPLAY }

  enum VideoState { PLAYING, PAUSED, STOPPED, COMPLETED }

  enum VideoAssetDurationType { EXACT, VARIABLE }

  enum VideoAssetAutoPlayType { ATTENDED, UNATTENDED, NONE }
}
