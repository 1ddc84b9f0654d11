// Stand-in for ExoPlayer 2.x (not served): the PlaybackParameters (speed and pitch).
package com.google.android.exoplayer2;

public class PlaybackParameters {}
