// Stand-in for the FreeWheel AdManager SDK (not served): an ad slot (never filled here).
package tv.freewheel.ad.interfaces;

public interface ISlot {
  void play();

  int getTimePositionClass();
}
