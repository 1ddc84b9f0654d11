// Stand-in for the FreeWheel AdManager SDK (not served): an ad slot (never filled here).
package tv.freewheel.ad.interfaces;

import java.util.ArrayList;

public interface ISlot {
  void play();

  int getTimePositionClass();

  void preload();

  void pause();

  void resume();

  void stop();

  String getCustomId();

  /** Where the slot plays in the content, in seconds. */
  double getTimePosition();

  ArrayList<IAdInstance> getAdInstances();
}
