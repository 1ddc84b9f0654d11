// Stand-in for ExoPlayer 2.x (not served): a CueGroup; `a` holds its cues.
package com.google.android.exoplayer2.text;

import java.util.Collections;
import java.util.List;

public final class CueGroup {
  public final List<Cue> a;

  public CueGroup(List<Cue> cues) {
    a = Collections.unmodifiableList(cues);
  }
}
