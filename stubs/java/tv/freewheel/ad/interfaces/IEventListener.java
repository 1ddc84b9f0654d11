// Stand-in for the FreeWheel AdManager SDK (not served): hears ad events.
package tv.freewheel.ad.interfaces;

public interface IEventListener {
  void run(IEvent event);
}
