// Stand-in for Toro 3.x (not served): a RecyclerView whose items may be ToroPlayers. When
// scrolling settles, the selector picks which of the players that want to play do play; the
// others pause.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Container extends RecyclerView {
  /**
   * Starts as NONE, so nothing plays until a selector is set; Toro's Container starts with
   * DEFAULT.
   */
  private PlayerSelector playerSelector = PlayerSelector.NONE;

  public Container(Context context) {
    super(context);
  }

  public Container(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Container(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public PlayerSelector getPlayerSelector() {
    return playerSelector;
  }

  public void setPlayerSelector(PlayerSelector playerSelector) {
    this.playerSelector = playerSelector == null ? PlayerSelector.NONE : playerSelector;
    dispatchPlayers();
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == SCROLL_STATE_IDLE) {
      dispatchPlayers();
    }
  }

  private void dispatchPlayers() {
    List<ToroPlayer> players = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      Object holder = getChildViewHolder(getChildAt(i));
      if (holder instanceof ToroPlayer) {
        players.add((ToroPlayer) holder);
      }
    }
    List<ToroPlayer> wanting = new ArrayList<>();
    for (ToroPlayer player : players) {
      player.onSettled(this);
      if (player.wantsToPlay()) {
        wanting.add(player);
      }
    }
    Collection<ToroPlayer> chosen = playerSelector.select(wanting);
    for (ToroPlayer player : players) {
      if (chosen.contains(player)) {
        if (!player.isPlaying()) {
          player.initialize(this, player.getCurrentPlaybackInfo());
          player.play();
        }
      } else if (player.isPlaying()) {
        player.pause();
      }
    }
  }
}
