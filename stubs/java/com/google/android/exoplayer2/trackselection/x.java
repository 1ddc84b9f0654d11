// Stand-in for ExoPlayer 2.x (not served): `x` is the shrunk name of MappingTrackSelector.
package com.google.android.exoplayer2.trackselection;

public abstract class x {}
