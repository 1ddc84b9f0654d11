// Stand-in for Toro's ExoPlayer extension (not served): how a helper builds a media source;
// `b` is the shrunk name of its DEFAULT builder.
package im.ene.toro.exoplayer;

import android.net.Uri;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public interface MediaSourceBuilder {
  MediaSourceBuilder b = uri -> new ProgressiveMediaSource.Factory(null).createMediaSource(MediaItem.fromUri(uri));

  MediaSource build(Uri uri);
}
