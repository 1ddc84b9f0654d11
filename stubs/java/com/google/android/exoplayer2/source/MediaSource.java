// Stand-in for ExoPlayer 2.x (not served): a source of media for the player: here just the
// item it plays.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
  MediaItem getMediaItem();
}
