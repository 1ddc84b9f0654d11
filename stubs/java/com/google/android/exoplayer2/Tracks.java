// Stand-in for ExoPlayer 2.x (not served): `o3` is the shrunk name of TracksInfo.
package com.google.android.exoplayer2;

public class Tracks {}
