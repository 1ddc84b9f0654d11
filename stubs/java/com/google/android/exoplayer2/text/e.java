// Stand-in for ExoPlayer 2.x (not served): `e` is the shrunk name of CueGroup; `a` holds its cues.
package com.google.android.exoplayer2.text;

import java.util.Collections;
import java.util.List;

public final class e {
  public final List<Cue> a;

  public e(List<Cue> cues) {
    a = Collections.unmodifiableList(cues);
  }
}
