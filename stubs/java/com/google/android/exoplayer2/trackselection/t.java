// Stand-in for ExoPlayer 2.x (not served): `t` is the shrunk name of DefaultTrackSelector (the
// real-named class extends it). v() = buildUponParameters(), X(builder) and Y(parameters) =
// setParameters(...); `d` is its ParametersBuilder (p0 = setRendererDisabled, q0 =
// setSelectionOverride, A = build), `c` its Parameters and `e` a SelectionOverride.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class t extends MappingTrackSelector {
  private c parameters = new c(new HashSet<>(), new HashMap<>());

  public d v() {
    return new d(parameters);
  }

  public void X(d builder) {
    parameters = builder.A();
  }

  public void Y(c parameters) {
    this.parameters = parameters;
  }

  public c getParameters() {
    return parameters;
  }

  public static final class c {
    private final Set<Integer> disabledRenderers;
    private final Map<Integer, e> overrides;

    c(Set<Integer> disabledRenderers, Map<Integer, e> overrides) {
      this.disabledRenderers = disabledRenderers;
      this.overrides = overrides;
    }

    public boolean getRendererDisabled(int rendererIndex) {
      return disabledRenderers.contains(rendererIndex);
    }

    public e getSelectionOverride(int rendererIndex) {
      return overrides.get(rendererIndex);
    }
  }

  public static final class d {
    private final Set<Integer> disabledRenderers;
    private final Map<Integer, e> overrides;

    d(c from) {
      disabledRenderers = new HashSet<>(from.disabledRenderers);
      overrides = new HashMap<>(from.overrides);
    }

    public d p0(int rendererIndex, boolean disabled) {
      if (disabled) disabledRenderers.add(rendererIndex);
      else disabledRenderers.remove(rendererIndex);
      return this;
    }

    public d q0(int rendererIndex, TrackGroupArray groups, e override) {
      overrides.put(rendererIndex, override);
      return this;
    }

    public c A() {
      return new c(new HashSet<>(disabledRenderers), new HashMap<>(overrides));
    }
  }

  public static final class e {
    public final int groupIndex;
    public final int[] tracks;

    public e(int groupIndex, int... tracks) {
      this.groupIndex = groupIndex;
      this.tracks = tracks;
    }
  }
}
