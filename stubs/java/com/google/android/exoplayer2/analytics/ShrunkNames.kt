// Stand-in for ExoPlayer 2.x (not served): the Kotlin code names `o1` also by its real name.
package com.google.android.exoplayer2.analytics

typealias AnalyticsListener = o1
