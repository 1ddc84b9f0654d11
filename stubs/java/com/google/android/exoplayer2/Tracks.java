// Stand-in for ExoPlayer 2.x (not served): the Tracks of the media played.
package com.google.android.exoplayer2;

public class Tracks {}
