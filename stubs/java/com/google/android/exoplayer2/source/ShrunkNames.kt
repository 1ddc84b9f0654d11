// Stand-in for ExoPlayer 2.x (not served): `h0` is the shrunk name of MediaSource.
package com.google.android.exoplayer2.source

typealias h0 = MediaSource
