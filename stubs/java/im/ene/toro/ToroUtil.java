// Stand-in for Toro 3.x (not served): visibleAreaOffset, the share (0..1) of the player's view
// that is visible inside its parent.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {
  private ToroUtil() {}

  public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
    View view = player.getPlayerView();
    if (view == null || view.getHeight() <= 0 || !(parent instanceof View)) {
      return 0f;
    }
    Rect visible = new Rect();
    if (!view.getGlobalVisibleRect(visible)) {
      return 0f;
    }
    return visible.height() / (float) view.getHeight();
  }
}
