// Stand-in for the FreeWheel AdManager SDK (not served): one ad of a slot (never filled here).
package tv.freewheel.ad.interfaces;

import java.util.ArrayList;

public interface IAdInstance {
  /** The callback URLs of one event, e.g. the click-through of EVENT_AD_CLICK / EVENT_TYPE_CLICK. */
  ArrayList<String> getEventCallbackURLs(String eventName, String eventType);
}
