// Stand-in for Toro 3.x (not served): chooses which players of a container play. DEFAULT
// plays the first player that wants to; NONE plays none.
package im.ene.toro;

import java.util.Collection;
import java.util.Collections;

public abstract class PlayerSelector {
  public static final PlayerSelector DEFAULT = new PlayerSelector() {
    @Override
    public Collection<ToroPlayer> select(Collection<ToroPlayer> candidates) {
      return candidates.isEmpty() ? Collections.emptyList()
          : Collections.singletonList(candidates.iterator().next());
    }
  };

  public static final PlayerSelector NONE = new PlayerSelector() {
    @Override
    public Collection<ToroPlayer> select(Collection<ToroPlayer> candidates) {
      return Collections.emptyList();
    }
  };

  public abstract Collection<ToroPlayer> select(Collection<ToroPlayer> candidates);
}
