// Stand-in for ExoPlayer 2.x (not served): the shrunk names that the tree's Kotlin code uses for
// the same types as the real names it also uses.
package com.google.android.exoplayer2

typealias f2 = ExoPlayer
