// Stand-in for the FreeWheel AdManager SDK (not served): a player size in pixels.
package tv.freewheel.ad.request.config.utils;

public class Size {
  public final int width;
  public final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
