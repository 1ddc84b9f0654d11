// Stand-in for ExoPlayer 2.x (not served): `n3` is the shrunk name of Timeline.
package com.google.android.exoplayer2;

public class Timeline {}
