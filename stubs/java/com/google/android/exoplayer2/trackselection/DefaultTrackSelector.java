// Stand-in for ExoPlayer 2.x (not served): the default track selector, with its Parameters,
// ParametersBuilder and SelectionOverride; there are no tracks to pick.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector extends MappingTrackSelector {
  private Parameters parameters = new Parameters(new HashSet<>(), new HashMap<>());

  public DefaultTrackSelector(Context context) {}

  public ParametersBuilder buildUponParameters() {
    return new ParametersBuilder(parameters);
  }

  public void setParameters(ParametersBuilder builder) {
    parameters = builder.build();
  }

  public void setParameters(Parameters parameters) {
    this.parameters = parameters;
  }

  public Parameters getParameters() {
    return parameters;
  }

  public static final class Parameters {
    private final Set<Integer> disabledRenderers;
    private final Map<Integer, SelectionOverride> overrides;

    Parameters(Set<Integer> disabledRenderers, Map<Integer, SelectionOverride> overrides) {
      this.disabledRenderers = disabledRenderers;
      this.overrides = overrides;
    }

    public boolean getRendererDisabled(int rendererIndex) {
      return disabledRenderers.contains(rendererIndex);
    }

    public SelectionOverride getSelectionOverride(int rendererIndex) {
      return overrides.get(rendererIndex);
    }
  }

  public static final class ParametersBuilder {
    private final Set<Integer> disabledRenderers;
    private final Map<Integer, SelectionOverride> overrides;

    ParametersBuilder(Parameters from) {
      disabledRenderers = new HashSet<>(from.disabledRenderers);
      overrides = new HashMap<>(from.overrides);
    }

    public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
      if (disabled) disabledRenderers.add(rendererIndex);
      else disabledRenderers.remove(rendererIndex);
      return this;
    }

    /**
     * The groups argument is ignored, so an override is keyed by renderer index alone; ExoPlayer
     * keys it by renderer and track groups.
     */
    public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
      overrides.put(rendererIndex, override);
      return this;
    }

    public Parameters build() {
      return new Parameters(new HashSet<>(disabledRenderers), new HashMap<>(overrides));
    }
  }

  public static final class SelectionOverride {
    public final int groupIndex;
    public final int[] tracks;

    public SelectionOverride(int groupIndex, int... tracks) {
      this.groupIndex = groupIndex;
      // Keeps the caller's array as given; ExoPlayer's SelectionOverride stores a sorted copy.
      this.tracks = tracks;
    }
  }
}
