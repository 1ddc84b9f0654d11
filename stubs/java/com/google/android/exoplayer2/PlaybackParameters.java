// Stand-in for ExoPlayer 2.x (not served): `x2` is the shrunk name of PlaybackParameters.
package com.google.android.exoplayer2;

public class PlaybackParameters {}
