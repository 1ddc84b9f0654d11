// Stand-in for ExoPlayer 2.x (not served): the default track selector under its real name (`t`
// holds what it does); there are no tracks to pick.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends t {
  public DefaultTrackSelector(Context context) {}
}
