// Stand-in for ExoPlayer 2.x (not served): hears a player's analytics events (the tree names it
// also `o1`, a Kotlin alias of this).
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {}
