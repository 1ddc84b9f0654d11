// Stand-in for ExoPlayer 2.x (not served): `o1` is the shrunk name of AnalyticsListener.
package com.google.android.exoplayer2.analytics

typealias o1 = AnalyticsListener
