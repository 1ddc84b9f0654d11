// Stand-in for ExoPlayer 2.x (not served): a CueGroup, the cues shown at once.
package com.google.android.exoplayer2.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {
  public final List<Cue> cues;

  public CueGroup(List<Cue> cues) {
    this.cues = Collections.unmodifiableList(cues);
  }
}
